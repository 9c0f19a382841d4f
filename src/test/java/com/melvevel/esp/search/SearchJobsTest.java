/*
 * Runs the library's public search calls against a QrServer started for this class. The tests
 * cover listing and caching views, presentation settings, searching, walking documents, navigation
 * drill-down, clustering, server errors and switching server addresses. All tests share one server
 * and one factory through static fields; start sets them and stop releases them. The expected
 * counts and titles come from the files the server is started with. Two tests point a factory or a
 * view at a port from freePort, where nothing listens.
 */
package com.melvevel.esp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melvevel.esp.search.http.HttpSearchFactory;
import com.melvevel.esp.search.navigation.IAdjustmentGroup;
import com.melvevel.esp.search.navigation.ModifyMode;
import com.melvevel.esp.search.navigation.Navigation;
import com.melvevel.esp.search.query.Query;
import com.melvevel.esp.search.result.ICluster;
import com.melvevel.esp.search.result.IClusterNode;
import com.melvevel.esp.search.result.IDocumentSummary;
import com.melvevel.esp.search.result.IModifier;
import com.melvevel.esp.search.result.INavigator;
import com.melvevel.esp.search.result.IQueryResult;
import com.melvevel.esp.search.view.FieldType;
import com.melvevel.esp.search.view.ISearchView;
import com.melvevel.esp.search.view.presentation.INavigation;
import com.melvevel.esp.search.view.presentation.INavigatorPresentation;
import com.melvevel.esp.search.view.presentation.IPresentationSpecification;
import com.melvevel.esp.search.view.presentation.IResultPresentation;
import com.melvevel.esp.search.view.presentation.IScope;
import com.melvevel.esp.search.view.presentation.IScopeSearchSpecification;
import com.melvevel.esp.search.view.presentation.ISearchParameter;
import com.melvevel.esp.search.view.presentation.ISummaryFieldSpecification;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import qrserver.QrServer;

/**
 * The jobs that need a server, through the library's public calls against the stand-in server.
 */
public class SearchJobsTest {

    private static QrServer server;

    private static ISearchFactory factory;

    /**
     * Port 0 lets the system pick a free port, and the factory is then built from the port the
     * server actually got.
     */
    @BeforeClass
    public static void start() throws Exception {
        server = new QrServer(0, new File("stubs/qrserver"));
        factory = factory("localhost:" + server.getPort());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Each factory built here allows one connection and has a timeout property of 5000. qrservers
     * is a comma-separated host:port list, as the two-server test shows.
     */
    private static ISearchFactory factory(String qrservers) throws ConfigurationException {
        Properties p = new Properties();
        p.setProperty(HttpSearchFactory.QRSERVERS_PROPERTY, qrservers);
        p.setProperty(HttpSearchFactory.MAXCONNECTIONS_PROPERTY, "1");
        p.setProperty(HttpSearchFactory.TIMEOUT_PROPERTY, "5000");
        return SearchFactory.newInstance(p);
    }

    /**
     * Binds a free port and closes it at once, returning a port number on which nothing is then
     * listening.
     */
    private static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return socket.getLocalPort();
    }

    private static URL serverUrl() throws Exception {
        return new URL("http://localhost:" + server.getPort());
    }

    @Test
    public void viewsAreListedFetchedCachedAndReloaded() throws Exception {
        assertEquals(Arrays.asList(new String[] {"books", "music", "shop"}), Arrays.asList(factory.getSearchViewList()));
        ISearchView shop = factory.getSearchView("shop");
        assertEquals(2, shop.getContentSpecification().getCollections().size());
        assertEquals(3, shop.getResultSpecification().getNavigators().size());
        // A second getSearchView returns the cached instance. Passing true reloads the view, and
        // the reloaded view replaces the cached one.
        assertSame(shop, factory.getSearchView("shop"));
        ISearchView reloaded = factory.getSearchView("shop", true);
        assertNotSame(shop, reloaded);
        assertSame(reloaded, factory.getSearchView("shop"));

        // A view fetched from an explicit server URL searches like any other; books finds 20
        // documents for book.
        ISearchView books = ((HttpSearchFactory) factory).getSearchView("books", serverUrl(), true);
        assertEquals(20, books.search(new Query("book")).getDocCount());
        try {
            // An unknown view name must make the call throw SearchEngineException rather than
            // return.
            factory.getSearchView("nosuchview");
            fail();
        } catch (SearchEngineException e) {
            // expected
        }
    }

    @Test
    public void presentationSettingsComeWithTheView() throws Exception {
        // The presentation specification is read from the view the factory fetched, so every value
        // below comes from the server's view configuration.
        IPresentationSpecification p = factory.getSearchView("shop").getPresentationSpecification();
        assertEquals("css/shop.css", p.getGlobalSettings().getStyleSheet());
        assertEquals(10, p.getGlobalSettings().getResultsPerPage());
        assertTrue(p.getGlobalSettings().isDebugModeAvailable() && p.getGlobalSettings().isStyleSheetRelative());
        ISearchParameter spell = p.getSearchParameters().getSearchParameter("spell");
        assertEquals("suggest", spell.getDefaultValue());
        assertTrue(spell.isFixed());
        assertFalse(p.getSearchParameters().getSearchParameter("hits").isFixed());

        INavigation navigation = p.getNavigation();
        assertEquals("left", navigation.getNavigatorAlignment());
        assertEquals("genres", navigation.getNavigatorNames().next());
        INavigatorPresentation prices = navigation.getNavigator("prices");
        assertEquals("prices", prices.getNavigatorRef().getName());
        assertEquals(INavigatorPresentation.COUNT_FORMAT_PERCENTAGE, prices.getCountFormat());
        assertEquals(2, prices.getOrder());
        assertEquals("/", navigation.getNavigator("titlewords").getPathSeparator());
        // Supervised clusters are enabled with tooltips but are not the default with tooltips, so
        // the enabled flags and default flags are read separately.
        assertTrue(navigation.getSupervisedClusters().isEnabledWithTooltips());
        assertFalse(navigation.getUnsupervisedClusters().isDefault());
        // level 1 is enabled without tooltips
        assertTrue(navigation.getUnsupervisedClusters().isEnabled());
        assertFalse(navigation.getUnsupervisedClusters().isEnabledWithTooltips());
        assertFalse(navigation.getSupervisedClusters().isDefaultWithTooltips());

        IScopeSearchSpecification scopes = p.getScopeSearchSpecification();
        assertEquals("hl", scopes.getHighlightingTagName());
        Iterator entities = scopes.getEntityScopes();
        assertEquals("person", ((IScope) entities.next()).getName());
        assertEquals("scope.place", ((IScope) entities.next()).getLabelKey());
        // paragraph is in the breaking list and chapter is not. match is a configured tag name,
        // while person is an entity scope and not a tag name.
        assertTrue(scopes.isBreakingScope("paragraph") && !scopes.isBreakingScope("chapter"));
        assertTrue(scopes.isSpecialScope("match") && !scopes.isSpecialScope("person"));

        IResultPresentation result = p.getResultPresentation();
        assertEquals("<h3>{title}</h3>", result.getLayoutHeaderHtml());
        assertEquals("<hr/>", result.getLayoutFooterHtml());
        assertEquals(2, result.getNumExtraFields());
        assertTrue(result.isShowFindSimilar() && !result.isShowRefineSimilar());
        // Each name appears once, and link targets sit right after the field that links to them,
        // so this list mixes field names and link fields.
        assertEquals(Arrays.asList(new String[] {"title", "url", "creator", "price", "cover"}),
            Arrays.asList(result.getLayoutFieldNames()));
        ISummaryFieldSpecification title = result.getSummaryField("title");
        assertEquals("header", title.getPositionInLayout());
        assertEquals(80, title.getMaxLength());
        assertTrue(result.getSummaryField("cover").isImage());
    }

    @Test
    public void searchGivesCountTimeAndTypedFields() throws Exception {
        // The shop view finds 19 documents for book. Each summary field carries its type: price is
        // INTEGER and read as an int, and title is TEXT.
        IQueryResult result = factory.getSearchView("shop").search(new Query("book"));
        assertEquals(19, result.getDocCount());
        assertEquals(1, result.getMaxRank());
        assertTrue(result.getTimeUsed() >= 0);
        IDocumentSummary first = result.getDocument(0);
        assertEquals("Dune", first.getSummaryField("title").getStringValue());
        assertEquals(FieldType.INTEGER, first.getSummaryField("price").getType());
        assertEquals(12, first.getSummaryField("price").getIntValue());
        assertEquals(FieldType.TEXT, first.getSummaryField("title").getType());
    }

    @Test
    public void documentsWalkEveryHitForthAndBack() throws Exception {
        Query query = new Query("book");
        // With 5 hits per request the iterator still yields all 19 documents, so documents() is
        // not limited to one page; docNo counts from 1.
        query.setHits(5);
        IQueryResult result = factory.getSearchView("shop").search(query);
        ListIterator docs = result.documents();
        int n = 0;
        while (docs.hasNext()) {
            assertEquals(++n, ((IDocumentSummary) docs.next()).getDocNo());
        }
        assertEquals(19, n);
        // Going back, each previous() must return n before n is decremented, so the numbers run
        // from 19 down to 1 and n ends at 0.
        while (docs.hasPrevious()) {
            assertEquals(n--, ((IDocumentSummary) docs.previous()).getDocNo());
        }
        assertEquals(0, n);
        // getDocument takes a 0-based index, so index 18 is document number 19, the last one.
        assertEquals("Inferno", result.getDocument(18).getSummaryField("title").getStringValue());
    }

    @Test
    public void navigatorsAndDrillDownNarrowTheHits() throws Exception {
        ISearchView shop = factory.getSearchView("shop");
        IQueryResult result = shop.search(new Query("book"));
        INavigator genres = result.getNavigator("genres");
        IModifier crime = genres.getModifier("crime");
        assertEquals(4, crime.getCount());
        // The ratio is the modifier count over the result's doc count: 4 / 19.
        assertEquals(4 / 19.0, crime.getDocumentRatio(), 1e-9);
        INavigator prices = result.getNavigator("prices");
        IModifier tens = prices.getModifier("10 - 19");
        assertTrue(tens.isInterval());
        assertEquals(10, tens.getCount());
        Iterator navs = result.navigators();
        // Navigators come ordered by score, highest first, at least for the first two.
        assertTrue(((INavigator) navs.next()).getScore() >= ((INavigator) navs.next()).getScore());

        Navigation nav = new Navigation();
        IAdjustmentGroup genre = nav.add(genres);
        // Modifiers in one group widen the match, so scifi or classic gives 10 hits. Adding a
        // price group with INCLUDE_ABOVE on 10 - 19 narrows that to 7.
        genre.add(genres.getModifier("scifi"));
        genre.add(genres.getModifier("classic"));
        Query query = new Query("book");
        assertEquals(10, shop.search(query, nav).getDocCount());
        nav.add(prices).add(ModifyMode.INCLUDE_ABOVE, tens);
        assertEquals(7, shop.search(new Query("book"), nav).getDocCount());

        Navigation exclude = new Navigation();
        // A group can be built from a navigator name and a field name alone, and a modifier from
        // its name and value, with no search result.
        exclude.add("genres", "genre").add(ModifyMode.EXCLUDE, "crime", "crime");
        Query untouched = new Query("book");
        // The request carries the navigation with the colon URL-encoded as %3A, yet the Query
        // object itself gets no navigation parameter.
        String params = shop.getRequestParameters(untouched, exclude);
        assertTrue(params, params.contains("navigation=-genre%3Acrime"));
        assertFalse(untouched.hasParameter("navigation"));
        // Excluding crime removes its 4 documents: 19 - 4 = 15.
        assertEquals(15, shop.search(untouched, exclude).getDocCount());
    }

    @Test
    public void clusteringGroupsTheHitsWithTheirDocuments() throws Exception {
        Query query = new Query("night");
        // Only 2 hits are asked for, yet the books node holds 3 documents, so a node's documents
        // are not cut to the page size.
        query.setHits(2);
        query.setClustering(true);
        ICluster cluster = factory.getSearchView("shop").search(query).getCluster();
        IClusterNode books = cluster.getNode("books");
        assertEquals(3, books.documentCount());
        assertEquals("Ariel", books.getSubnode("poetry").getDocument(1).getSummaryField("title").getStringValue());
        IClusterNode music = cluster.getNode("music");
        assertEquals(2, music.subnodeCount());
        assertEquals(5, music.getDocument(2).getDocNo());
    }

    @Test
    public void emptyQueryGivesTheServersError() throws Exception {
        try {
            // A blank query must throw SearchEngineException, and the error code it reports is the
            // server's own empty-query code.
            factory.getSearchView("shop").search(new Query(" "));
            fail();
        } catch (SearchEngineException e) {
            assertEquals(QrServer.EMPTY_QUERY, e.getErrorCode());
        }
    }

    @Test
    public void searchesGoOnWhileOneServerIsDown() throws Exception {
        // The first address is a port nothing listens on. All four searches must still succeed
        // through the second address, so a dead first server does not fail them.
        ISearchFactory two = factory("localhost:" + freePort() + ",localhost:" + server.getPort());
        ISearchView books = two.getSearchView("books");
        for (int i = 0; i < 4; i++) {
            assertEquals(5, books.search(new Query("scifi")).getDocCount());
        }
    }

    @Test
    public void searchesGoToAnotherServerAndBack() throws Exception {
        ISearchView music = factory.getSearchView("music");
        // A view-level server address overrides the factory's servers. Pointed at a port nothing
        // listens on, search throws IOException.
        music.setServerAddress("localhost", freePort(), false);
        try {
            music.search(new Query("jazz"));
            fail();
        } catch (IOException e) {
            // nothing listens there
        }
        // clearServerAddress returns the view to the factory's servers, and setting the real
        // server's address again works as well.
        music.clearServerAddress();
        assertEquals(4, music.search(new Query("jazz")).getDocCount());
        music.setServerAddress("localhost", server.getPort(), true);
        assertEquals(4, music.search(new Query("jazz")).getDocCount());

        // getSearchEngine searches a server URL directly with no view: 20 documents for book,
        // against 19 through the shop view.
        IQueryResult all = factory.getSearchEngine(serverUrl()).search(new Query("book"));
        assertEquals(20, all.getDocCount());
    }
}
