/*
 * Builds navigation filter terms from navigators parsed out of a fixed text result. The tests
 * check the terms a group produces, that range modes reject a non-range navigator, and that a
 * navigation holding only empty groups sets no navigation parameter.
 */
package com.melvevel.esp.search.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.melvevel.esp.search.query.Query;
import com.melvevel.esp.search.result.INavigator;
import com.melvevel.esp.search.result.IQueryResult;
import com.melvevel.esp.search.result.TextResultParser;

import org.junit.Test;

/**
 * The filter terms that a navigation builds from a parsed result's navigators.
 */
public class NavigationTest {

    private static IQueryResult result() throws Exception {
        // The text holds two navigators. prices is an integer navigator with intervals [10;19] and
        // [20;29], counting 6 and 4. genres is a string navigator with scifi, classic and jazz,
        // counting 5, 3 and 2.
        return new TextResultParser(null).parse("#MTA SEP ;\n#CNT 10\n"
                + "#NAV NAM prices\n#NAV FLD price\n#NAV TYP integer\n#NAV NAMES 10 - 19;20 - 29\n"
                + "#NAV MODS [10;19];[20;29]\n#NAV CNTS 6;4\n####\n"
                + "#NAV NAM genres\n#NAV FLD genre\n#NAV TYP string\n#NAV NAMES scifi;classic;jazz\n"
                + "#NAV MODS scifi;classic;jazz\n#NAV CNTS 5;3;2\n####\n");
    }

    @Test
    public void groupsIncludesAndExcludesAndRanges() throws Exception {
        IQueryResult result = result();
        INavigator genres = result.getNavigator("genres");
        INavigator prices = result.getNavigator("prices");
        Navigation nav = new Navigation();

        IAdjustmentGroup genreGroup = nav.add(genres);
        genreGroup.add(genres.getModifier("scifi"));
        assertEquals("+genre:scifi", genreGroup.getFilterTerm());
        genreGroup.add(ModifyMode.EXCLUDE, genres.getModifier("jazz"));
        genreGroup.add(genres.getModifier("classic"));
        // Several includes are joined by OR inside parentheses, and each exclude follows with a
        // minus sign.
        assertEquals("+(genre:scifi genre:classic) -genre:jazz", genreGroup.getFilterTerm());
        genreGroup.remove("classic");
        assertEquals("+genre:scifi -genre:jazz", genreGroup.getFilterTerm());

        // Range modes keep one end of the interval: INCLUDE_ABOVE on [10;19] gives price:[10;],
        // and EXCLUDE_BELOW on [20;29] gives price:[;29].
        nav.add(prices).add(ModifyMode.INCLUDE_ABOVE, prices.getModifier("10 - 19"));
        nav.add("prices", "price").add(ModifyMode.EXCLUDE_BELOW, "20 - 29", "[20;29]");
        // The formats group stays empty and adds nothing to the term checked below.
        nav.add("formats", "format");
        assertEquals(3, nav.size("prices") + nav.size("genres"));

        Query query = new Query("books");
        nav.instrument(query);
        // Groups are joined in the order they were added, so genres comes before prices.
        assertEquals("+genre:scifi -genre:jazz +price:[10;] -price:[;29]", query.getStringParameter("navigation"));
    }

    @Test
    public void rangeModeNeedsARangeNavigator() throws Exception {
        INavigator genres = result().getNavigator("genres");
        IAdjustmentGroup group = new Navigation().add(genres);
        try {
            group.add(ModifyMode.INCLUDE_ABOVE, genres.getModifier("scifi"));
            fail();
        } catch (ModifierException e) {
            // The rejected add leaves the group empty.
            assertEquals(0, group.size());
        }
    }

    @Test
    public void emptyNavigationLeavesTheQueryAlone() throws Exception {
        Navigation nav = new Navigation();
        nav.add("genres", "genre");
        Query query = new Query("books");
        nav.instrument(query);
        assertFalse(query.hasParameter("navigation"));
    }
}
