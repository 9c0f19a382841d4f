/*
 * Reads the shop search view through SearchViewReader, from the views folder that QrServer reads
 * by default, and checks each section it yields: name, description and timestamps, content
 * specification and structure, search specification, result views, rank profiles, navigators and
 * navigator sets. Many checks use assertSame to show that references in the XML resolve to the
 * content structure's own field objects; examples are a field group's subfield and a rank
 * profile's freshness field. shop() is public and static so that TextResultParserTest can take the
 * default result view from it. A second test feeds five malformed views, each expected to end in
 * SearchViewException.
 */
package com.melvevel.esp.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class SearchViewReaderTest {

    /** The stand-in server's view that spans two collections. */
    public static ISearchView shop() throws Exception {
        // The path is relative to the working directory, so the file is found only when the test
        // runs from the folder that holds stubs.
        InputStream in = new FileInputStream("stubs/qrserver/views/shop.xml");
        // The finally block closes the stream whether read returns or throws.
        try {
            return SearchViewReader.read(in, null);
        } finally {
            in.close();
        }
    }

    @Test
    public void readsEverySectionOfTheView() throws Exception {
        ISearchView view = shop();
        assertEquals("shop", view.getName());
        assertEquals("Books and music", view.getDescription());
        // Timestamps are compared as the millisecond values returned by getTime.
        assertEquals(1199181600000L, view.getCreated().getTime());
        assertEquals(1204801200000L, view.getLastSaved().getTime());

        IContentSpecification content = view.getContentSpecification();
        // Both sides become sets, so the order of the collections does not matter.
        assertEquals(new HashSet(Arrays.asList(new String[] {"books", "music"})), new HashSet(content.getCollections()));
        assertEquals(Arrays.asList(new String[] {"-status:draft"}), content.getFilterTerms());

        IContentStructure struct = view.getContentStructure();
        assertTrue(struct.isCompressionEnabled());
        assertEquals(9, struct.getFields().size());
        // Two of the nine fields are not simple fields.
        assertEquals(7, struct.getSimpleFields().size());
        assertTrue(struct.getField("meta").isScope());
        ISimpleField creator = (ISimpleField) struct.getField("creator");
        assertEquals(FieldType.STRING, creator.getType());
        assertTrue(creator.isSortable() && creator.isSummaryField() && !creator.isSubstringEnabled());
        ISimpleField title = (ISimpleField) struct.getField("title");
        assertTrue(title.isBoundaryMatchEnabled() && title.isLemmatizationEnabled() && title.isSubstringEnabled());
        assertTrue(((ISimpleField) struct.getField("body")).isDynamic());
        // The composite field is taken by position, so this check depends on it being the first
        // composite field.
        ICompositeField composite = (ICompositeField) struct.getCompositeFields().get(0);
        assertTrue(composite.isDefault() && composite.isLemmatizationPossible() && composite.isPhrasesEnabled());
        assertTrue(composite.isPositionsEnabled() && !composite.isQueryBoundaryMatchEnabled());
        assertEquals("*", composite.getWildcardValue());
        assertEquals(2, composite.getSimpleFields().size());
        IFieldGroup group = (IFieldGroup) composite.getSubField("people");
        assertTrue(group.isFieldGroup() && group.isSearchable());
        // The group's subfield is the structure's own creator object, not an equal copy.
        assertSame(creator, group.getSubField("creator"));

        ISearchSpecification search = view.getSearchSpecification();
        assertEquals("en", search.getDefaultInputLanguage());
        assertEquals("utf-8", search.getDefaultInputEncoding());
        assertEquals("en", search.getDefaultQueryLanguage());
        assertEquals("on", search.getDefaultSpellcheckMode());
        // Flags are kept per language: stopwords are on for de but off for en.
        assertTrue(search.isSpellCheckEnabled("en") && search.isSynonymsEnabled("en") && search.isStopwordsEnabled("de"));
        assertFalse(search.isStopwordsEnabled("en"));
        assertEquals(5, search.getSearchableFields().size());
        // The default composite field is the same object as the one taken from the structure.
        assertSame(composite, search.getDefaultCompositeField());

        IResultSpecification result = view.getResultSpecification();
        assertTrue(result.isNavigationEnabled());
        assertEquals(2, result.getResultViews().size());
        assertEquals("summary", result.getDefaultResultView().getName());
        // TextResultParserTest relies on this integer type for price when it reads price with
        // getIntValue.
        assertEquals(FieldType.INTEGER, result.getDefaultResultView().getFieldType("price"));
        assertEquals(1, result.getResultView("brief").getFields().size());
        assertEquals(3, result.getSortableFields().size());
        // Only price is fullsort-enabled, and the list holds the structure's field object itself.
        assertEquals(Arrays.asList(new Object[] {struct.getField("price")}), result.getFullsortEnabledFields());
        assertEquals(5, result.getSummaryFields().size());

        assertEquals(2, result.getRankProfiles().size());
        assertTrue(result.hasRankProfile("plain"));
        IRankProfile rank = result.getDefaultRankProfile();
        assertEquals("default", rank.getName());
        assertEquals(20, rank.getProximityWeight());
        assertEquals(60, rank.getContextWeight());
        assertEquals(10, rank.getAuthorityWeight());
        assertSame(struct.getField("year"), rank.getFreshnessField());
        assertEquals(100, rank.getFieldWeight("title"));
        // getFieldWeight accepts either a field name or a field object.
        assertEquals(20, rank.getFieldWeight(struct.getField("body")));
        ICompositeRank compositeRank = (ICompositeRank) rank.getCompositeRanks().next();
        assertSame(composite, compositeRank.getCompositeFieldRef());
        assertEquals("text", compositeRank.getRankModel());
        // The composite rank has its own weights, 70 for title and 15 for proximity, which differ
        // from the profile's 100 and 20.
        assertEquals(70, ((IRank) compositeRank).getFieldWeight("title"));
        assertEquals(15, ((IRank) compositeRank).getProximityWeight());
        IScopeRank scopeRank = (IScopeRank) rank.getScopeRanks().next();
        assertEquals(25, scopeRank.getWeight());
        // The scope rank has its own context weight of 10, which differs from the profile's 60.
        assertEquals(10, ((IRank) scopeRank).getContextWeight());

        assertEquals(3, result.getNavigators().size());
        IStringNavigator genres = (IStringNavigator) result.getNavigator("genres");
        assertEquals("Genre", genres.getDisplayName());
        assertFalse(genres.isDeep());
        assertSame(struct.getField("genre"), genres.getFieldRef());
        assertEquals(10, genres.getNumberOfBuckets());
        assertEquals(SortOrder.DESCENDING, genres.getSortOrder());
        IWordNavigator words = (IWordNavigator) result.getNavigator("titlewords");
        assertEquals(2, words.getDepth());
        assertEquals(2, words.getFilterFrequency());
        // A word navigator with no modifier field gives null here.
        assertNull(words.getModifierFieldRef());
        INumericNavigator prices = (INumericNavigator) result.getNavigator("prices");
        assertEquals(10, prices.getResolution());
        assertEquals(5, prices.getIntervals());
        assertEquals("fixed", prices.getAlgorithm());
        assertEquals(-1, prices.getDepth());
        // The default set, all, holds the same navigator objects as the result specification,
        // while the basic set leaves prices out.
        INavigatorSet all = result.getDefaultNavigatorSet();
        assertEquals("all", all.getName());
        assertEquals(3, all.getNavigators().size());
        assertSame(prices, all.getNavigator("prices"));
        assertFalse(result.getNavigatorSet("basic").hasNavigator("prices"));
    }

    @Test
    public void refusesBrokenViews() throws Exception {
        // Each input has one fault: a result view field missing from the structure, a navigator
        // set naming an undeclared navigator, a created value that is not a date, a presentation
        // for an unknown navigator, and XML whose root element is never closed.
        String[] broken = {
            "<searchView name='x'><contentStructure><field name='a' type='string'/></contentStructure>"
                + "<resultSpec><resultView name='r'><field name='b'/></resultView></resultSpec></searchView>",
            "<searchView name='x'><resultSpec><navigatorSet name='s'><navigator name='n'/></navigatorSet></resultSpec></searchView>",
            "<searchView name='x' created='yesterday'/>",
            "<searchView name='x'><presentation><navigation><navigatorPresentation navigator='n'/></navigation></presentation></searchView>",
            "<searchView name='x'>",
        };
        for (int i = 0; i < broken.length; i++) {
            try {
                SearchViewReader.read(new ByteArrayInputStream(broken[i].getBytes("utf-8")), null);
                // The failure message shows the input the reader accepted. XML that is not well
                // formed is also expected to surface as SearchViewException.
                fail(broken[i]);
            } catch (SearchViewException e) {
                // expected
            }
        }
    }
}
