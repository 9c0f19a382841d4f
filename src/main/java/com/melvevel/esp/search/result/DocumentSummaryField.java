package com.melvevel.esp.search.result;

import com.melvevel.esp.search.view.FieldType;
import com.melvevel.esp.search.view.IField;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Implements the IDocumentSummaryField interface.
 */
class DocumentSummaryField implements IDocumentSummaryField, Serializable {

    private static final long serialVersionUID = -917292246605789406L;

    /**
     * @serial
     */
    private final String name;

    /**
     * @serial
     */
    private final String summary;

    /**
     * @serial
     */
    private final IField type;

    /**
     * Creates a new DocumentSummaryField of a given type from a string
     * representation of its value.
     *
     * @param name
     *            The name of this field
     * @param summary
     *            The string representation of the value.
     * @param type
     *            The type (specified as a IField).
     */
    DocumentSummaryField(String name, String summary, IField type) {

        this.name = name;
        this.summary = summary;
        this.type = type;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.melvevel.esp.search.result.IDocumentSummaryField#getName()
     */
    public String getName() {

        return name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.melvevel.esp.search.result.IDocumentSummaryField#getIntValue()
     */
    public int getIntValue() throws IllegalType, EmptyValueException {

        // The type is checked before emptiness, so a wrong-typed field throws IllegalType even
        // when it holds no value. A field without a type reports STRING and never passes this
        // check.
        if (getType() != FieldType.INTEGER)
            throw new IllegalType("DocumentSummaryField is of type" + getTypeAsString());

        // test to see if value is not empty
        if (isEmpty()) {
            // The message uses toString, which shows an empty body when the summary is null.
            throw new EmptyValueException(this + " is empty.");
        }

        try {
            // A malformed value, such as "12.5" on an INTEGER field, is reported as IllegalType,
            // the same as a wrong type.
            return Integer.parseInt(summary);
        } catch (NumberFormatException e) {
            throw new IllegalType("Unable to convert:" + summary + " to int");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.melvevel.esp.search.result.IDocumentSummaryField#getStringValue()
     */
    public String getStringValue() {

        return summary;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.melvevel.esp.search.result.IDocumentSummaryField#getSummary()
     */
    public String getSummary() {

        return getStringValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.melvevel.esp.search.result.IDocumentSummaryField#getType()
     */
    public com.melvevel.esp.search.view.FieldType getType() {

        // type is unknown if field type was not set.
        if (type != null && type.getType() != null) {
            // When either the IField or its type is null, the field is treated as STRING.
            return type.getType();
        }

        // If type is unknown, return string as default
        return FieldType.STRING;
    }

    String getTypeAsString() {

        if (type != null && type.getType() != null)
            return type.getType().toString();
        // Messages say "unknown" for an untyped field, even though getType reports STRING.
        return "unknown";
    }

    int writeToBuffer(int indent, int increment, StringBuffer b) {

        // record the buffer length
        int size = b.length();

        // A null summary writes nothing and returns 0; DocumentSummary relies on that 0 to skip
        // the newline.
        if (summary != null) {

            // policy for indenting a depth
            char[] chars = new char[indent];
            Arrays.fill(chars, ' ');
            String ind = new String(chars);

            b.append(ind);
            b.append(name + ":");

            // write the field type
            b.append(" type=" + getTypeAsString());
            // write the value (truncated after 50 characters)
            b.append(" value='"
                    + ((summary != null && summary.length() > 50) ? (summary.substring(0, 50) + "... [" + summary
                            .length() + " bytes]") : summary) + "'");
        }

        // return the difference in length
        return b.length() - size;
    }

    /**
     * Returns the String representation of this DocumentSummaryField.
     */
    public String toString() {

        StringBuffer b = new StringBuffer();
        writeToBuffer(0, 2, b);
        return "DocumentSummaryField[name=" + b.toString().trim() + "]";
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.melvevel.esp.search.result.IDocumentSummaryField#getDoubleValue()
     */
    public double getDoubleValue() throws IllegalType, EmptyValueException {

        if (getType() != FieldType.DOUBLE)
            throw new IllegalType("DocumentSummaryField is of type" + getTypeAsString());

        // test to see if value is not empty
        if (isEmpty()) {
            throw new EmptyValueException(this + " is empty.");
        }

        try {
            // Double.parseDouble ignores surrounding whitespace, which Integer.parseInt in
            // getIntValue does not.
            return Double.parseDouble(summary);
        } catch (NumberFormatException e) {
            throw new IllegalType("Unable to convert:" + summary + " to double");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.melvevel.esp.search.result.IDocumentSummaryField#getFloatValue()
     */
    public float getFloatValue() throws IllegalType, EmptyValueException {

        if (getType() != FieldType.FLOAT)
            throw new IllegalType("DocumentSummaryField is of type" + getTypeAsString());

        // test to see if value is not empty
        if (isEmpty()) {
            throw new EmptyValueException(this + " is empty.");
        }

        try {
            return Float.parseFloat(summary);
        } catch (NumberFormatException e) {
            throw new IllegalType("Unable to convert:" + summary + " to float");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.melvevel.esp.search.result.IDocumentSummaryField#isEmpty()
     */
    public boolean isEmpty() {

        // string and text fields are empty only when null.

        if (getType() == FieldType.STRING || getType() == FieldType.TEXT) {
            // a string of length 0 is a valid value
            if (summary == null) {
                return true;
            } else {
                return false;
            }
        }

        // test to see if value is not empty
        if (summary == null || summary.length() == 0) {
            // For types other than STRING and TEXT, an empty string also counts as empty. The
            // numeric getters therefore raise EmptyValueException for "" instead of attempting to
            // parse it.
            return true;
        }
        return false;
    }
}
