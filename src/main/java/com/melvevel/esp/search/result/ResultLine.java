/*
 * Parses one line of a search-result stream into a typed field. A leading token such as #MTA,
 * #QTF, #### or ###/ picks one of the *_FIELD type codes, and the rest of the line becomes a field
 * name and a value. The line is either split here at its first two spaces or passed in already
 * split into at most three parts. Both paths end in init, which sets type, fieldname and value
 * once, so an instance does not change after construction.
 */
package com.melvevel.esp.search.result;

final class ResultLine {
    /**
     * The tokens are interned so that init can compare the interned prefix with == instead of
     * equals.
     */
    private static final String CAT_TOKEN = "#CAT".intern();
    private static final String MTA_TOKEN = "#MTA".intern();
    private static final String QTF_TOKEN = "#QTF".intern();
    private static final String BEGIN_TOKEN = "####".intern();
    private static final String CLU_TOKEN = "#CLU".intern();
    private static final String NAV_TOKEN = "#NAV".intern();
    private static final String SEG_TOKEN = "#SEG".intern();

    private static final String END_TOKEN = "###/".intern();

    /**
     * These are the type codes returned by getType, and each line gets exactly one of them.
     */
    final static int MTA_FIELD = 0;
    final static int NORMAL_FIELD = 1;
    final static int QTF_FIELD = 2;
    final static int SEP_FIELD = 3;
    final static int BEGIN_DOC_FIELD = 4;
    final static int END_DOC_FIELD = 5;
    final static int CLU_FIELD = 6;
    final static int NAV_FIELD = 7;
    final static int CAT_FIELD = 8;
    final static int SEG_FIELD = 9;

    private String fieldname;
    private String value;
    private int type;

    String getFieldName() {
        return fieldname;
    }

    String getValue() {
        return value;
    }

    int getType() {
        return type;
    }

    /**
     * Counts the leading non-null entries. split only leaves nulls after the last part it filled,
     * so the count equals the number of parts found.
     */
    private final static int length(String[] split) {
        final int l = split.length;
        for (int i = 0; i < l; i++) {
            if (split[i] == null)
                return i;
        }
        return l;
    }

    /**
     * Always returns a three-element array. For example, "#MTA title Big red car" gives ["#MTA",
     * "title", "Big red car"], with the third part keeping its spaces. "####" gives ["####", null,
     * null].
     */
    private final static String[] split(String line) {
        String[] strings = new String[3];
        final int maxFields = strings.length - 1;

        int index = 0;
        // Quick way of splitting a string into max 3 parts (3rd part is the
        // rest of the string).
        for (int i = 0; i < maxFields; i++) {
            int spaceAt = line.indexOf(" ", index);
            if (spaceAt == -1) {
                strings[i] = line.substring(index);
                return strings;
            }
            strings[i] = line.substring(index, spaceAt);
            index = spaceAt + 1;
        }
        strings[strings.length - 1] = line.substring(index);

        return strings;
    }

    /**
     * Expects an array of at least three entries and counts every non-null one among the first
     * three. An all-null array therefore yields a separator line.
     */
    public ResultLine(String[] split) {
        int splitlength = 0;
        for (int i = 0; i < 3; i++) {
            if (split[i] != null)
                splitlength++;
        }

        init(split, splitlength);
    }
    ResultLine(String line) {
        String[] split = split(line);

        int splitlength = length(split);

        init(split, splitlength);
    }

    /**
     * A splitlength of 0 only comes from the array constructor, because split always fills the
     * first entry.
     */
    private void init(String[] split, int splitlength) {
        if (splitlength == 0) {
            type = SEP_FIELD;
            return;
        }

        String prefix = split[0].intern();

        // For the six tagged kinds, the second part is the field name and the third part is the
        // value. The value defaults to "" when the line has no third part.
        if (prefix == MTA_TOKEN) {
            type = MTA_FIELD;
            fieldname = split[1].intern(); // The field name is the tag we have.
            value = (split[2] == null ? "" : split[2]);
        } else if (prefix == CAT_TOKEN) {
            type = CAT_FIELD;
            fieldname = split[1].intern(); // The field name is the tag we have.
            value = (split[2] == null ? "" : split[2]);
        } else if (prefix == QTF_TOKEN) {
            type = QTF_FIELD;
            fieldname = split[1].intern(); // The field name is the tag we have.
            value = (split[2] == null ? "" : split[2]);
        } else if (prefix == SEG_TOKEN) {
            type = SEG_FIELD;
            fieldname = split[1].intern(); // The field name is the tag we have.
            value = (split[2] == null ? "" : split[2]);
        } else if (prefix == CLU_TOKEN) {
            type = CLU_FIELD;
            fieldname = split[1].intern(); // The field name is the tag we have.
            value = (split[2] == null ? "" : split[2]);
        }  else if (prefix == NAV_TOKEN) {
            type = NAV_FIELD;
            fieldname = split[1].intern(); // The field name is the tag we have.
            value = (split[2] == null ? "" : split[2]);

        } else if (prefix == BEGIN_TOKEN) {
            // A bare "####" is a separator. "#### 42" starts a document whose value is "42".
            if (splitlength == 1)
                type = SEP_FIELD;
            else {
                type = BEGIN_DOC_FIELD;
                value = split[1];
            }
        } else if (prefix == END_TOKEN) {
            type = END_DOC_FIELD;
        } else {
            // Any other prefix names a document-summary field, with the prefix's first character
            // dropped. "#title Hello world" gives name "title" and value "Hello world". Both
            // "#title" and "#title " give a null value.
            type = NORMAL_FIELD;
            fieldname = prefix.substring(1).intern();
            if (split[1] == null
                    || (split[1].length() == 0 && split[2] == null))
                value = null;
            else if (split[2] == null)
                value = split[1];
            else
                value = split[1] + " " + split[2];
        }
    }

    /**
     * A SEG_FIELD line matches none of these cases and prints as "ResultLine[]".
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("ResultLine[");
        switch (type) {
            case MTA_FIELD:
                buffer.append("META Name:");
                buffer.append(fieldname + " Value:" + value);
                break;
            case NORMAL_FIELD:
                buffer.append("DocSumField Name:");
                buffer.append(fieldname + " Value:" + value);
                break;
            case QTF_FIELD:
                buffer.append("QTF Name:");
                buffer.append(fieldname + " Value:" + value);
                break;
            case SEP_FIELD:
                buffer.append("SEPARATOR");
                break;
            case BEGIN_DOC_FIELD:
                buffer.append("BEGIN FIELD DocID:" + value);
                break;
            case END_DOC_FIELD:
                buffer.append("END DOC FIELD");
                break;
            case CAT_FIELD:
                buffer.append("CAT Name:");
                buffer.append(fieldname + " Value:" + value);
                break;
            case NAV_FIELD:
                buffer.append("NAV Name:");
                buffer.append(fieldname + " Value:" + value);
                break;
            case CLU_FIELD:
                buffer.append("CLU Name:");
                buffer.append(fieldname + " Value:" + value);
                break;
        }
        buffer.append("]");
        return buffer.toString();

    }

}
