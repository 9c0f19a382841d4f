package com.melvevel.esp.search.view.presentation;

import java.util.Iterator;

/**
 * Information about how search results should be formatted when presented.
 */
public interface IResultPresentation {

    /**
     * Get an HTML fragment to be placed before all the search results, and just under the 
     * navigation box.
     * @return The HTML fragment.
     */
    public String getLayoutHeaderHtml();

    /**
     * Get an HTML fragment to be placed after the header, and before the result set. This is an
     * HTML fragment that will be added just before the actual hit is presented.
     * @return The HTML fragment.
     */
    public String getLayoutBodyHtml();

    /**
     * Get an HTML fragment to be placed after the last search result.
     * @return The HTML fragment.
     */
    public String getLayoutFooterHtml();

    /**
     * Get the unique names of all document fields used in the layout of a search result.
     * These field names then will be needed for those SummaryFields used in layout parts
     * or in the extra fields panel.
     * @return An array of the document field names used in the search result presentation layout.
     */
    public String[] getLayoutFieldNames();

    /**
     * An iterator implementation for traversing the presentation information for the 
     * configured summary fields.
     * @return The presentation information for each configured summary field.
     */
    public Iterator getSummaryFields();

    /**
     * Get the presentation information for a configured summary field given by the unique
     * name of the summary field.
     * @param name The name of the document field represented by the summary field.
     * @return The presentation information for the summary field. If no such summary field 
     * exists then {@code null} is returned.
     */
    public ISummaryFieldSpecification getSummaryField(String name);

    /**
     * Get the number of summary fields that should be shown in the extra fields panel.
     * @return The number of extra fields.
     */
    public int getNumExtraFields();

    /**
     * Whether the link to Find Similar is to be shown for each search hit.
     * @return The boolean value of the information.
     */
    public boolean isShowFindSimilar();

    /**
     * Whether the link to Refine Similar Documents is to be shown for each search hit.
     * @return The boolean value of the information.
     */
    public boolean isShowRefineSimilar();

    /**
     * Whether the link to Exclude Similar Documents is to be shown for each search hit.
     * @return The boolean value of the information.
     */
    public boolean isShowExcludeSimilar();
}
