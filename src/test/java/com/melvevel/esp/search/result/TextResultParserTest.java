/*
 * Feeds hand-written result texts to TextResultParser, as strings or as a utf-8 byte stream, and
 * checks the IQueryResult it returns: counts, typed document summaries, navigators with their
 * modifiers, clusters, query transformations, federated segments and server errors. Most texts are
 * built by joining the three shared constants, so a single parse sees the documents together with
 * navigators or a cluster. Only the first parser gets field types, from the shop view's default
 * result view read through SearchViewReaderTest.shop(); every other parser gets null and the test
 * reads no typed field from it. The cluster case calls process on the parsed result before it
 * reads the cluster.
 */
package com.melvevel.esp.search.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melvevel.esp.search.SearchEngineException;
import com.melvevel.esp.search.query.Query;
import com.melvevel.esp.search.view.IResultView;
import com.melvevel.esp.search.view.SearchViewReaderTest;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.ListIterator;

import org.junit.Test;

/**
 * The parser on result texts written here, as a caller parses a saved result.
 */
public class TextResultParserTest {

    /**
     * Three documents numbered 1 to 3, each between "#### n" and "###/" with title, price and
     * genre lines. The header declares ';' as the separator and gives #CNT 3, #MAR 900 and #TIM
     * 0.25, which the first test expects back as 3, 900 and 250.
     */
    private static final String DOCS = "#MTA SEP ;\n#CNT 3\n#MAR 900\n#TIM 0.25\n"
            + "#### 1\n#title Dune\n#price 12\n#genre scifi\n###/\n"
            + "#### 2\n#title Emma\n#price 25\n#genre classic\n###/\n"
            + "#### 3\n#title Solaris\n#price 17\n#genre scifi\n###/\n";

    /**
     * Two navigator blocks, each closed by "####". NAMES, MODS and CNTS are parallel lists split
     * at ';', so in prices the name "10 - 19" pairs with the value "[10;19]" and the count 2. NAVS
     * is always appended to DOCS, whose header declares that separator. The genres block has no
     * MIN, MAX or ENT lines.
     */
    private static final String NAVS = "#NAV NAM prices\n#NAV FLD price\n#NAV TYP integer\n#NAV SCR 0.5\n#NAV HUS 3\n"
            + "#NAV MIN 12\n#NAV MAX 25\n#NAV ENT 0.9\n#NAV NAMES 10 - 19;20 - 29\n#NAV MODS [10;19];[20;29]\n#NAV CNTS 2;1\n####\n"
            + "#NAV NAM genres\n#NAV FLD genre\n#NAV TYP string\n#NAV SCR 0.8\n#NAV HUS 3\n"
            + "#NAV NAMES scifi;classic\n#NAV MODS scifi;classic\n#NAV CNTS 2;1\n####\n";

    /**
     * Three cluster nodes, each closed by "####": root c, its child c.0 labelled books, and
     * grandchild c.0.0 labelled scifi, with the nesting shown by the dotted ids. MEM lists
     * zero-based positions into the documents of DOCS, so scifi's "2;0" names the third document
     * and then the first.
     */
    private static final String CLUSTER = "#CLU NID c\n#CLU CNT 3\n####\n"
            + "#CLU NID c.0\n#CLU LAB books\n#CLU CNT 3\n#CLU MEM 0;1;2\n#CLU EHC 3\n####\n"
            + "#CLU NID c.0.0\n#CLU LAB scifi\n#CLU CNT 2\n#CLU MEM 2;0\n#CLU EHC 2\n####\n";

    /**
     * Reads the shop view from disk on every call. Its default result view types price as an
     * integer, which is what lets the first test read price with getIntValue.
     */
    private static IResultView summary() throws Exception {
        return SearchViewReaderTest.shop().getResultSpecification().getDefaultResultView();
    }

    @Test
    public void readsCountsAndTypedDocuments() throws Exception {
        IQueryResult result = new TextResultParser(summary()).parse(new ByteArrayInputStream(DOCS.getBytes("utf-8")));
        assertEquals(3, result.getDocCount());
        assertEquals(900, result.getMaxRank());
        assertEquals(250, result.getTimeUsed());
        // getDocument is zero-based here: index 1 is the second document, docNo 2.
        IDocumentSummary doc = result.getDocument(1);
        assertEquals(2, doc.getDocNo());
        assertEquals("Emma", doc.getSummaryField("title").getStringValue());
        assertEquals(25, doc.getSummaryField("price").getIntValue());
        // Reading title as an integer has to throw IllegalType; any other outcome reaches fail().
        try {
            doc.getSummaryField("title").getIntValue();
            fail();
        } catch (IllegalType e) {
            // a text field is no integer
        }
        // The list iterator yields the documents in text order, so the running counter matches
        // each docNo 1, 2, 3 and ends at 3.
        ListIterator docs = result.documents();
        int n = 0;
        while (docs.hasNext()) {
            assertEquals(++n, ((IDocumentSummary) docs.next()).getDocNo());
        }
        assertEquals(3, n);

        // a parser read to the end reads the next text from its start, with either line reader
        TextResultParser parser = new TextResultParser(null);
        // The three-argument constructor takes the encoding and a flag. Each parser is run twice
        // on different texts, and the second result must report the new count of 4 rather than the
        // earlier 3.
        TextResultParser passthrough = new TextResultParser("utf-8", null, true);
        parser.parse(DOCS);
        passthrough.parse(DOCS);
        assertEquals(4, parser.parse("#CNT 4\n").getDocCount());
        assertEquals(4, passthrough.parse("#CNT 4\n").getDocCount());
    }

    @Test
    public void readsNavigatorsAndModifiers() throws Exception {
        IQueryResult result = new TextResultParser(null).parse(DOCS + NAVS);
        assertEquals(2, result.navigatorCount());
        Iterator navs = result.navigators();
        // genres is expected first although prices comes first in the text, so the iterator does
        // not follow text order.
        assertEquals("genres", ((INavigator) navs.next()).getName());
        INavigator prices = (INavigator) navs.next();
        assertEquals("prices", prices.getName());
        assertEquals(NavigatorType.INTEGER, prices.getType());
        assertEquals(3, prices.getHits());
        // A hit ratio of 1.0 lines up with HUS 3 over the 3 documents of #CNT.
        assertEquals(1.0, prices.getHitRatio(), 0);
        assertEquals(25, prices.getMax(), 0);
        assertEquals(0.9, prices.getEntropy(), 0);
        // A modifier is looked up by its display name from NAMES. Its value is the entry at the
        // same position in MODS, and its attribute is the navigator's FLD field.
        IModifier low = prices.getModifier("10 - 19");
        assertEquals("[10;19]", low.getValue());
        assertEquals("price", low.getAttribute());
        assertTrue(low.isInterval());
        // 2/3 is the modifier's count of 2, first in CNTS, over the 3 documents of the result.
        assertEquals(2 / 3.0, low.getDocumentRatio(), 1e-9);
        IModifier scifi = result.getNavigator("genres").getModifier("scifi");
        assertFalse(scifi.isInterval());
        assertEquals(2, scifi.getCount());

        // The detached navigator keeps its field name but has no modifiers. The detached modifier
        // has no navigator yet reports the same document ratio.
        INavigator detached = prices.detach();
        assertTrue(detached.isDetached());
        assertEquals(0, detached.modifierCount());
        assertEquals("price", detached.getFieldName());
        IModifier copy = low.detach();
        assertNull(copy.getNavigator());
        assertEquals(2 / 3.0, copy.getDocumentRatio(), 1e-9);

        // a navigator with several names and no modifier values
        INavigator formats = new TextResultParser(null).parse("#MTA SEP ;\n#NAV NAM formats\n#NAV FLD format\n"
                + "#NAV TYP string\n#NAV NAMES paper;ebook\n#NAV CNTS 2;1\n####\n").getNavigator("formats");
        assertEquals(2, formats.modifierCount());
        assertEquals("", formats.getModifier("ebook").getValue());
    }

    @Test
    public void processedClusterHoldsItsMemberDocuments() throws Exception {
        TextResultParser parser = new TextResultParser(null);
        IQueryResult result = parser.parse(DOCS + CLUSTER);
        // The Query and a null third argument go to process, and the test reads the cluster only
        // after this call.
        parser.process(new Query("books"), result, null);
        ICluster cluster = result.getCluster();
        // Asking by ICluster.DEFAULT_NAME returns the same object that the no-argument getter
        // gives.
        assertSame(cluster, result.getCluster(ICluster.DEFAULT_NAME));
        assertEquals(3, cluster.nominalLeafCount());
        // getNode finds a node by its label, and that node's id is the NID c.0 from the text.
        IClusterNode books = cluster.getNode("books");
        assertEquals("c.0", books.getId());
        assertEquals(3, books.documentCount());
        assertEquals(5, books.extendedDocumentCount());
        IClusterNode scifi = books.getSubnode("scifi");
        // The full name joins the labels from the top node down with ';'.
        assertEquals("books;scifi", scifi.getFullName());
        // Unlike IQueryResult.getDocument, a node's getDocument is one-based and follows MEM
        // order: index 1 is member 2, docNo 3, and index 2 is member 0, docNo 1.
        assertEquals(3, scifi.getDocument(1).getDocNo());
        assertEquals(1, scifi.getDocument(2).getDocNo());
    }

    @Test
    public void readsTransformationsAndSegments() throws Exception {
        // Kept as its own string so that the second parse can cut this exact block out of the
        // text.
        String resubmit = "#QTF NAM " + IQueryTransformations.RESUBMIT + "\n#QTF ACT Modified\n#QTF QRY jazz\n";
        // Three transformations come before any segment, then two #SEG blocks, each with its own
        // #CNT.
        String text = "#QTF NAM Original query\n#QTF ACT Original\n#QTF QRY jaz\n"
                + "#QTF NAM " + IQueryTransformations.DID_YOU_MEAN + "\n#QTF ACT Suggested\n#QTF QRY jazz\n#QTF MID 7\n"
                + resubmit + "#SEG NAM web\n#CNT 2\n#SEG NAM news\n#CNT 1\n";
        IQueryResult result = new TextResultParser(null).parse(text);
        // With #SEG lines present, the test expects an IFederatedResult, and asking for a segment
        // name that is absent must raise NoSuchSegment.
        assertTrue(result instanceof IFederatedResult);
        IFederatedResult federated = (IFederatedResult) result;
        assertEquals(2, federated.getSegment("web").getDocCount());
        assertEquals(1, federated.getSegment("news").getDocCount());
        try {
            federated.getSegment("images");
            fail();
        } catch (NoSuchSegment e) {
            // expected
        }

        IQueryResult web = federated.getSegment("web");
        assertTrue(web.hasBeenResubmitted());
        // For the web segment the test expects the resubmit modification with jazz as the
        // submitted query, two transformations in all, and no did-you-mean suggestion.
        IQueryTransformations qtfs = web.getQueryTransformations(false);
        assertEquals("jazz", qtfs.getModification(IQueryTransformations.RESUBMIT).getQuery());
        assertEquals("jazz", qtfs.getSubmittedQuery());
        assertFalse(qtfs.hasSuggestion(IQueryTransformations.DID_YOU_MEAN));
        assertEquals(2, qtfs.getAllQueryTransformations().size());
        // The federated result lists no transformations of its own when asked with false, yet
        // asked with true it reports jazz as the submitted query.
        assertTrue(result.getQueryTransformations(false).getAllQueryTransformations().isEmpty());
        assertEquals("jazz", result.getQueryTransformations(true).getSubmittedQuery());

        // With the resubmit block cut out, web is no longer resubmitted, and the did-you-mean
        // suggestion with MID 7 can be reached through getQueryTransformations(true).
        IQueryResult plain = new TextResultParser(null).parse(text.replaceFirst(resubmit, ""));
        assertFalse(((IFederatedResult) plain).getSegment("web").hasBeenResubmitted());
        assertEquals(7, plain.getQueryTransformations(true).getSuggestion(IQueryTransformations.DID_YOU_MEAN).getMessageID());

        // Here RESUBMIT carries the action Suggested, not Modified. The test expects no
        // resubmission, while the spellcheck modification is still reported.
        IQueryResult suggested = new TextResultParser(null).parse("#QTF NAM " + IQueryTransformations.SPELLCHECK
                + "\n#QTF ACT Modified\n#QTF QRY harbour lights\n#QTF NAM " + IQueryTransformations.RESUBMIT
                + "\n#QTF ACT Suggested\n#QTF QRY harbour\n#CNT 0\n");
        assertFalse(suggested.hasBeenResubmitted());
        assertTrue(suggested.getQueryTransformations(false).hasModification(IQueryTransformations.SPELLCHECK));
    }

    @Test
    public void serverErrorBecomesSearchEngineException() throws Exception {
        try {
            // An #ERC line makes parse throw, with its code as the exception's error code and the
            // #ERT text as its message.
            new TextResultParser(null).parse("#ERC 1001\n#ERT Empty query\n");
            fail();
        } catch (SearchEngineException e) {
            assertEquals(1001, e.getErrorCode());
            assertEquals("Empty query", e.getMessage());
        }
        try {
            // With no #ERT line, only the error code is checked.
            new TextResultParser(null).parse("#ERC 1002\n");
            fail();
        } catch (SearchEngineException e) {
            assertEquals(1002, e.getErrorCode());
        }
    }
}
