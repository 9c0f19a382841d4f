/*
 * The README's example. With the stand-in server started, run it with
 *   java -cp target/classes example/Example.java
 */
import com.melvevel.esp.search.ISearchFactory;
import com.melvevel.esp.search.SearchFactory;
import com.melvevel.esp.search.navigation.Navigation;
import com.melvevel.esp.search.query.Query;
import com.melvevel.esp.search.result.IDocumentSummary;
import com.melvevel.esp.search.result.IModifier;
import com.melvevel.esp.search.result.INavigator;
import com.melvevel.esp.search.result.IQueryResult;
import com.melvevel.esp.search.view.ISearchView;

import java.util.Arrays;
import java.util.Iterator;

public class Example {
    public static void main(String[] args) throws Exception {
        // The shipped properties point at localhost:15100, where the stand-in listens.
        ISearchFactory factory = SearchFactory.newInstance();
        // The factory's view names come back as an array, so they are wrapped in a list to print
        // readably.
        System.out.println("Views: " + Arrays.asList(factory.getSearchViewList()));

        ISearchView view = factory.getSearchView("shop");
        // The query holds only its text; an HTTP engine bound to this view adds the view's name to
        // the parameters it sends.
        IQueryResult result = view.search(new Query("book"));
        System.out.println(result.getDocCount() + " hits for 'book' in " + view.getName());
        // Prints the first three hits, reading each summary field by name; price is read as an
        // integer.
        for (int i = 0; i < 3; i++) {
            IDocumentSummary doc = result.getDocument(i);
            System.out.println("  " + doc.getDocNo() + ". " + doc.getSummaryField("title").getStringValue()
                + " by " + doc.getSummaryField("creator").getStringValue()
                + ", price " + doc.getSummaryField("price").getIntValue());
        }

        INavigator genres = result.getNavigator("genres");
        System.out.println(genres.getDisplayName() + ":");
        // The iterator is raw, so each element is cast to IModifier.
        for (Iterator i = genres.modifiers(); i.hasNext();) {
            IModifier modifier = (IModifier) i.next();
            System.out.println("  " + modifier.getName() + " (" + modifier.getCount() + ")");
        }

        Navigation navigation = new Navigation();
        // add returns the navigation itself, so the navigator and its scifi modifier are added in
        // one chain.
        navigation.add(genres).add(genres.getModifier("scifi"));
        // Searching again with the same query text plus the navigation gives the drilled-down hit
        // count.
        System.out.println("Drilled down on scifi: "
            + view.search(new Query("book"), navigation).getDocCount() + " hits");
    }
}
