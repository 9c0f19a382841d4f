package com.melvevel.esp.search.view.presentation;

import java.util.Iterator;

/**
 * Search fields that can be set in the ESP search request.
 */
public interface ISearchParameters {
    /**
     * Lookup is by name. The iterators are raw and need casts.
     */
    public ISearchParameter getSearchParameter(String name);
    public Iterator getSearchParameters();
    public Iterator getSearchParameterNames();
}
