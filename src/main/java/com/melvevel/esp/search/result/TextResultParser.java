/*
 * Parses the line-based TEXT() search result format into a QueryResult, or into a FederatedResult
 * when a second segment line appears. The public parse methods wrap a String or an InputStream in
 * a Reader and bind it to the line reader chosen at construction. They then run one loop that
 * dispatches on each line's type to handlers for meta, query transformation, segment, document,
 * cluster, navigator and info lines. All handlers share the mutable currentLine field: readLine
 * overwrites it, and each handler leaves it either on the next unconsumed line or null, so the
 * loop knows whether to read again. A SEP meta line can change the separator partway through the
 * stream, and later cluster and navigator splitting uses the new value.
 */
package com.melvevel.esp.search.result;

import com.melvevel.esp.search.SearchEngineException;
import com.melvevel.esp.search.http.AbstractSearchEngine;
import com.melvevel.esp.search.query.IQuery;
import com.melvevel.esp.search.view.IField;
import com.melvevel.esp.search.view.IResultView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * This is a parser for FAST ESP's TEXT() search result format.
 */
public final class TextResultParser implements IResultParser {
    /**
     * Charset name for InputStream input; a null or blank argument falls back to DEFAULT_ENCODING,
     * and the literal "no encoding" makes parse use InputStreamReader's platform default.
     */
    private final String encoding;

    /**
     * True only while the separator is ";", which makes values() read integer navigator modifiers
     * as two-piece ranges.
     */
    private boolean rangeCheck;

    private static final String RANGE_SEP = ";";

    /**
     * Delimiter for cluster members and navigator names, counts and modifiers. doMeta replaces it
     * only when a SEP line carries exactly one character, and the new value stays on this instance
     * for later parses.
     */
    private String separator = "\u001e";

    /**
     * Line under examination, shared by every handler; readLine overwrites it on each call, so a
     * handler that reads ahead also moves the main loop's position.
     */
    private ResultLine currentLine;

    private IResultView resultView;

    /**
     * Rebound to a new Reader by setStreamReader at the start of every parse call.
     */
    private IFastBufferedReader fastBufferedReader;

    public String toString() {
        return "TextResultParser[" + "encoding:" + encoding + ", separator: \"" + separator + "\"" + ", current:"
                + currentLine + "]";
    }

    /**
     * Construct a TextResultParser instance.
     */
    public TextResultParser(IResultView resultView) {
        this(DEFAULT_ENCODING, resultView, false);
    }

    /**
     * Construct a TextResultParser instance.
     * 
     * @param encoding
     * @param resultView
     * @param newLineReader
     */
    public TextResultParser(String encoding, IResultView resultView, boolean newLineReader) {
    	if (newLineReader) {
            fastBufferedReader = new ResultLineReaderPassthrough();
        } else {
            fastBufferedReader = new ResultLineBufferedReader();
        }
    	
        this.encoding = (encoding == null || encoding.trim().length() == 0) ? DEFAULT_ENCODING : encoding;
        this.resultView = resultView;
    }

    /**
     * @see com.melvevel.esp.search.result.IResultParser#parse(java.lang.String)
     */
    public IQueryResult parse(String result) throws IOException, ParseException, SearchEngineException {
        Reader streamReader = new StringReader(result);
        fastBufferedReader.setStreamReader(streamReader);

        return parseInternal(fastBufferedReader);
    }

    /**
     * @see com.melvevel.esp.search.result.IResultParser#parse(InputStream result)
     */
    public IQueryResult parse(InputStream result) throws IOException, ParseException, SearchEngineException {
        Reader streamReader = "no encoding".equals(encoding) ? new InputStreamReader(result) : new InputStreamReader(
                result, encoding);
        fastBufferedReader.setStreamReader(streamReader);

        return parseInternal(fastBufferedReader);
    }

    /**
     * @see com.melvevel.esp.search.result.IResultParser#parseDocs(InputStream
     *      result)
     */
    public List parseDocs(InputStream result) throws IOException, ParseException, SearchEngineException {
        Reader streamReader = "no encoding".equals(encoding) ? new InputStreamReader(result) : new InputStreamReader(
                result, encoding);
        fastBufferedReader.setStreamReader(streamReader);

        QueryResult res = parseInternal(fastBufferedReader);
        return res.getDocSums();
    }

    /**
     * @see com.melvevel.esp.search.result.IResultParser#process(com.melvevel.esp.search.query.IQuery,
     *      com.melvevel.esp.search.result.IQueryResult,
     *      com.melvevel.esp.search.http.AbstractSearchEngine)
     */
    public void process(IQuery origin, IQueryResult result, AbstractSearchEngine se) {
        // The cast accepts only a result built by this parser. The query and engine are attached
        // before doneConstructing and initializeClusters run, so those two calls see them already
        // set.
        QueryResult res = (QueryResult) result;
        res.setOriginalQuery(origin);
        res.setRetriever(se);
        res.setSource(se);
        res.doneConstructing();
        res.initializeClusters();

    }

    private void doMeta() {
        // Identity comparison, as with every token test in this class: it matches only when the
        // line's field name is the same interned instance as the token. A SEP value that is not
        // one character long is ignored and the old separator kept.
        if (currentLine.getFieldName() == SEP_TOKEN) {
            String sep = currentLine.getValue();
            if (sep.length() == 1) {
                separator = sep;
                rangeCheck = separator.equals(RANGE_SEP);
            }
        }
    }

    /**
     * @throws ParseException
     * @throws SearchEngineException
     */
    private QueryResult parseInternal(IFastBufferedReader reader) throws IOException, ParseException,
            SearchEngineException {
        QueryResult result = new QueryResult();
        FederatedResult fedResult = null;

        // Priming read; an empty stream leaves currentLine null, and an empty result is returned.
        currentLine = readLine(reader);

        while (currentLine != null) {

            if (currentLine.getType() == ResultLine.MTA_FIELD) {
                doMeta();
                currentLine = null;

            } else if (currentLine.getType() == ResultLine.QTF_FIELD) {
                // this sets currentLine to be the next parse target.
                result.addQueryTransformation(createQTF(reader));

            } else if (currentLine.getType() == ResultLine.SEG_FIELD) {
            	// Example: segment lines "a" then "b". At "a" no name is set yet, so "a" is
            	// stored. At "b" a FederatedResult is created holding the first result under "a",
            	// and a fresh result is added under "b" and receives the following lines.
            	if (result.getSegmentName() != null) {
            		if (fedResult == null) {
            			fedResult = new FederatedResult();
            			fedResult.addSegment(result.getSegmentName(), result);
            		}

            		result = new QueryResult();
            		fedResult.addSegment(currentLine.getValue(), result);
            	}

                result.setSegmentName(currentLine.getValue());
                // The return value is unused because readLine has already moved currentLine to the
                // following line, which the check at the loop's end keeps as the next target
                // unless it is null or a separator line.
                readLine(reader);

            } else if (currentLine.getType() == ResultLine.BEGIN_DOC_FIELD) {

                // this sets currentLine to be the next parse target.
                result.addDocument(readDocument(reader));

            } else if (currentLine.getType() == ResultLine.CLU_FIELD) {

                // this sets currentLine to be the next parse target.
                readCluField(result, reader);

            } else if (currentLine.getType() == ResultLine.NAV_FIELD) {

                // An ENT navigator line is consumed on its own; other navigator lines open a block
                // that readNavField reads up to its separator line.
                if (currentLine.getFieldName() == NAV_ENT_TOKEN) {
                    currentLine = null;
                } else {
                    // this sets currentLine to be the next parse target.
                    readNavField(result, reader);
                }

            } else if (currentLine.getType() == ResultLine.NORMAL_FIELD) {
                if (currentLine.getFieldName() == QR_ERRCODE_TOKEN) {
                    // We've found an error message
                    // the error code is the current parse target.

                    int code = Integer.parseInt(currentLine.getValue());

                    // We need the next parse target
                    currentLine = readLine(reader);
                    String text;
                    if (currentLine != null && currentLine.getFieldName() == QR_ERRTEXT_TOKEN) {
                        text = currentLine.getValue();
                    } else {
                        text = "Unknown QRServer error";
                    }
                    // Example: an ERC line of 3 followed by ERT "timeout" throws with text
                    // "timeout" and code 3; any other following line, or end of stream, gives the
                    // default text.
                    throw new SearchEngineException(text, code);
                    // Normal INFO field
                } else {
                    // does not set currentLine.
                    readInfoField(result, currentLine);
                    currentLine = null;
                }

            } else {
                // This takes care of END-Types, and everything else
                currentLine = null;
            }

            // a SEP_FIELD line marks the end of a block
            if (currentLine == null || currentLine.getType() == ResultLine.SEP_FIELD) {
                // A null target means the last handler consumed its line; a SEP_FIELD line closes
                // a block and is skipped as well.
                currentLine = readLine(reader);
            }

        }
        // A FederatedResult is returned only after a second segment line has been seen; otherwise
        // the single result is returned, even if it has a segment name.
        if (fedResult != null) {
            return fedResult;
        } else {
            return result;
        }
    }

    /**
     * Every token is interned so that the == tests against ResultLine field names can match.
     */
    private static final String SEP_TOKEN = "SEP".intern();

    private static final String QR_ERRCODE_TOKEN = "ERC".intern();

    private static final String QR_ERRTEXT_TOKEN = "ERT".intern();

    private static final String CNT_TOKEN = "CNT".intern();

    private static final String MAR_TOKEN = "MAR".intern();

    private static final String TIM_TOKEN = "TIM".intern();

    private static final String CLU_NID_TOKEN = "NID".intern();

    /**
     * Same text as CNT_TOKEN, so intern() gives the very same instance; the two names only mark
     * where each is read.
     */
    private static final String CLU_CNT_TOKEN = "CNT".intern();

    private static final String CLU_LAB_TOKEN = "LAB".intern();

    private static final String CLU_MEM_TOKEN = "MEM".intern();

    private static final String CLU_EHC_TOKEN = "EHC".intern();

    private static final String NAV_ENT_TOKEN = "ENT".intern();

    private static final String NAV_NAMES_TOKEN = "NAMES".intern();

    private static final String NAV_MODS_TOKEN = "MODS".intern();

    private static final String NAV_CNTS_TOKEN = "CNTS".intern();

    /**
     * @throws ParseException
     * @throws IOException
     */
    private void readCluField(QueryResult result, IFastBufferedReader reader) throws ParseException, IOException {
        Map lines = new HashMap();
        // Collects the block into a name-to-value map up to a separator-type line, so a repeated
        // field name keeps only its last value. The block must end with such a line, because
        // currentLine is dereferenced on each pass.
        while (currentLine.getType() != ResultLine.SEP_FIELD) {
            // A SEP line inside the block updates the separator before the members below are split
            // with it.
            if (currentLine.getFieldName() == SEP_TOKEN) {
                doMeta();
            }
            lines.put(currentLine.getFieldName(), currentLine.getValue());
            readLine(reader);
        }

        String nid = (String) lines.get(CLU_NID_TOKEN);
        String countString = (String) lines.get(CLU_CNT_TOKEN);
        // A missing or blank count becomes 0; "12" becomes 12. EHC below follows the same rule.
        int count = ((countString == null) || ("".equals(countString.trim()))) ? 0 : Integer.parseInt(countString);
        String ehcString = (String) lines.get(CLU_EHC_TOKEN);
        int ehc = ((ehcString == null) || ("".equals(ehcString.trim()))) ? 0 : Integer.parseInt(ehcString);

        // A one-character NID denotes the root: a Cluster is registered only if none exists yet,
        // so a repeated root line is ignored. Longer NIDs are nodes registered into the root
        // cluster that an earlier block registered.
        if (nid.length() == 1) {
            if (result.getCluster() == null) {
                result.register(new Cluster(count));
            }
        } else {
            Cluster cluster = (Cluster) result.getCluster();
            String membersString = (String) lines.get(CLU_MEM_TOKEN);
            String name = (String) lines.get(CLU_LAB_TOKEN);
            name = (name == null) ? "" : name;
            // Members are split on the separator in force when the block ended and then parsed to
            // ints.
            String[] membersSplit = ParseUtils.split(membersString, separator);
            int[] members = ParseUtils.parseInts(membersSplit);
            String type = ParseUtils.type(nid);
            cluster.register(nid, new ClusterNode(nid, name, separator, type, members, count, ehc));
        }
    }

    private void readInfoField(QueryResult result, ResultLine line) {
        // Field names other than CNT, MAR and TIM are ignored.
        if (line.getFieldName() == CNT_TOKEN) {
            result.setDocCount(Integer.parseInt(line.getValue()));
        } else if (line.getFieldName() == MAR_TOKEN) {
            result.setMaxRank(Long.parseLong(line.getValue()));
        } else if (line.getFieldName() == TIM_TOKEN) {
            // movePointRight(3) multiplies by 1000 and longValue truncates, so "1.2345" becomes
            // 1234.5 and then 1234.
            result.setTimeUsed(new BigDecimal(line.getValue().trim()).movePointRight(3).longValue());
        }
    }

    private ResultLine readLine(IFastBufferedReader reader) throws IOException {
        ResultLine line = null;
        String[] strs = new String[3];

        boolean ok = false;
        do {
            // 0: end of stream, 1: a line was read; anything else retries
            int status = reader.readLine(strs);
            // Status 0 leaves line null to signal end of stream; status 1 builds a line from the
            // three filled slots; any other status loops and reads again.
            if (status == 0) {
                ok = true;
            } else if (status == 1) {
                line = new ResultLine(strs);
                ok = true;
            }
        } while (ok != true);

        // Setting currentLine here is how every handler advances the shared position, even where
        // the return value is ignored.
        currentLine = line;
        return currentLine;
    }

    private boolean endOfQTF(ResultLine line) {
        // A transformation ends at a line of any other type, or at the NAM line that starts the
        // next transformation. That line stays in currentLine for the main loop.
        return line.getType() != ResultLine.QTF_FIELD
                || (line.getType() == ResultLine.QTF_FIELD && line.getFieldName() == QTF_NAM_TOKEN);
    }

    private static final String QTF_NAM_TOKEN = "NAM".intern();

    /**
     * 
     * Will set currentLine to be the next parse target
     * 
     * @throws ParseException
     * @throws IOException
     */
    private IQueryTransformation createQTF(IFastBufferedReader reader) throws ParseException, IOException {
        QueryTransformation qtf = new QueryTransformation();

        // Entered with currentLine on the NAM line; any other field name here raises a
        // ParseException.
        if (currentLine != null) {
            if (currentLine.getFieldName() != QTF_NAM_TOKEN) {
                throw new ParseException("Unexpected field " + currentLine.getFieldName()
                        + " encountered during QTF parsing");
            }
            qtf.setName(currentLine.getValue());
        }

        ResultLine line;
        // Unrecognised QTF field names are skipped, and a later value for the same field
        // overwrites an earlier one; MID must be numeric or parseInt throws.
        while ((line = readLine(reader)) != null && !endOfQTF(line)) {
            if (ACT == line.getFieldName()) {
                qtf.setAction(line.getValue());
            } else if (QRY == line.getFieldName()) {
                qtf.setQuery(line.getValue());
            } else if (CUS == line.getFieldName()) {
                qtf.setCustom(line.getValue());
            } else if (MSG == line.getFieldName()) {
                qtf.setMessage(line.getValue());
            } else if (MID == line.getFieldName()) {
                qtf.setMessageID(Integer.parseInt(line.getValue()));
            }
        }

        return qtf;
    }

    private static final String ACT = "ACT".intern();

    private static final String QRY = "QRY".intern();

    private static final String CUS = "CUS".intern();

    private static final String MSG = "MSG".intern();

    private static final String MID = "MID".intern();

    /**
     * A document ends at the first line that is not a field line.
     */
    private boolean endOfDocument(ResultLine line) {
        // Any line other than a NORMAL field, such as the next document's begin line or a
        // separator, stops the loop and stays in currentLine.
        return line.getType() != ResultLine.NORMAL_FIELD;
    }

    /**
     * @throws IOException
     * @throws ParseException
     */
    private IDocumentSummary readDocument(IFastBufferedReader reader) throws IOException, ParseException {
        // The begin line's value is parsed as an integer to construct the summary.
        DocumentSummary doc = new DocumentSummary(Integer.parseInt(currentLine.getValue()));
        ResultLine line;

        // currentLine is the last thing we read when we exit the loop.
        while ((line = readLine(reader)) != null && !endOfDocument(line)) {
            DocumentSummaryField field;
            // Without a result view each field gets a null definition; with one, the definition is
            // looked up by the field's name.
            if (resultView == null) {
                field = new DocumentSummaryField(line.getFieldName(), line.getValue(), null);
            } else {
                IField summaryFieldDef = resultView.getField(line.getFieldName());
                field = new DocumentSummaryField(line.getFieldName(), line.getValue(), summaryFieldDef);
            }
            doc.addSummaryField(field);
        }

        return doc;
    }

    /**
     * @throws ParseException
     */
    private static String get(Map lines, String key) throws ParseException {
        // This map holds whole ResultLine objects, unlike the cluster map of plain values; a
        // missing key gives null.
        ResultLine line = ((ResultLine) lines.get(key));
        if (line == null) {
            return null;
        }

        return line.getValue();
    }

    /**
     * @throws ParseException
     * @throws IOException
     */
    private void readNavField(QueryResult result, IFastBufferedReader reader) throws ParseException, IOException {
        Map lines = new HashMap();
        while (currentLine.getType() != ResultLine.SEP_FIELD) {
            if (currentLine.getFieldName() == SEP_TOKEN) {
                doMeta();
            }
            // Whole lines are stored because the Navigator is built from this map.
            lines.put(currentLine.getFieldName(), currentLine);
            readLine(reader);
        }

        Navigator nav = new Navigator(lines);

        String names = get(lines, NAV_NAMES_TOKEN);
        String mods = get(lines, NAV_MODS_TOKEN);
        String counts = get(lines, NAV_CNTS_TOKEN);
        List points = points(nav, names, mods, counts, separator);
        nav.setPoints(points);

        result.register(nav);
    }

    /**
     * Splits string into name/mod/count strings, wraps them in a
     * NavigationPoint and collects them in a List.
     */
    private List points(Navigator nav, String namesStr, String modsStr, String countsStr, String separator)
            throws ParseException {
        // The number of names fixes the number of points; extra counts or modifiers beyond it are
        // not read.
        String[] names = names(namesStr, separator);
        int l = names.length;
        int[] counts = counts(countsStr, l, separator);
        String[] values = values(nav, modsStr, l, separator);

        List points = new ArrayList();
        for (int i = 0; i < l; i++) {
            String value = values[i];
            // Null values occur when MODS is missing or blank, and they become "".
            if (value == null) {
                value = "";
            }
            NavigationPoint navp = new NavigationPoint(nav, names[i], value, counts[i]);
            points.add(navp);
        }
        return points;
    }

    private String[] names(String string, String separator) throws ParseException {
        List names = new ArrayList();

        if (string != null) {
            // StringTokenizer skips empty tokens, so "a;;b" gives two names, while values() keeps
            // empty pieces; an empty name therefore shifts the pairing of names and modifiers.
            StringTokenizer tknzr = new StringTokenizer(string.trim(), separator);
            while (tknzr.hasMoreTokens()) {
                names.add(tknzr.nextToken());
            }
        }

        return (String[]) names.toArray(new String[names.size()]);
    }

    private static int[] counts(String string, int length, String separator) throws ParseException {
        int[] counts = new int[length];
        // A missing CNTS line yields a count of zero for every name.
        if (string == null) {
            return counts;
        }

        StringTokenizer tknzr = new StringTokenizer(string.trim(), separator);
        try {
            for (int i = 0; i < length; i++) {
                counts[i] = Integer.parseInt(tknzr.nextToken());
            }
        } catch (NoSuchElementException e) {
            // Fewer counts than names raises a ParseException; a non-numeric count throws
            // NumberFormatException from parseInt.
            throw new ParseException("Found too few counts in " + string + ", expected " + length, e);
        }
        return counts;
    }

    private static int index(String string, String sep, int start) {
        int index = string.indexOf(sep, start);
        // When no separator follows, the end of the string is returned, so the last piece runs to
        // the end.
        return (index == -1) ? string.length() : index;
    }

    private String[] values(Navigator nav, String mods, int length, String separator) throws ParseException {
        String[] values;

        // No mods yields a null entry for each name.
        if (mods == null || mods.trim().length() == 0) {
            values = new String[length];
            return values;
        }

        values = new String[length];
        int sepLength = separator.length();
        int index = 0;
        for (int i = 0; i < length; i++) {
            // Range mode takes two separator-delimited pieces per value. Example: mods "1;5;5;10"
            // with ";". For i=0, idx1=1 and idx2=3 give "1;5" and the next start is 4. For i=1,
            // idx1=5 and no further ";" gives idx2=8 and "5;10".
            if (rangeCheck && (nav.getType() == NavigatorType.INTEGER)) {
                int idx1 = index(mods, separator, index);
                int idx2 = index(mods, separator, idx1 + sepLength);
                values[i] = mods.substring(index, idx2);
                index = idx2 + sepLength;
            } else {
                // Example: mods "a;;b" with ";" gives "a", "" and "b", since indexOf keeps empty
                // pieces.
                int idx = index(mods, separator, index);
                values[i] = mods.substring(index, idx);
                index = idx + sepLength;
            }
        }

        return values;
    }
}
