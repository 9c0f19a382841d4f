package com.melvevel.esp.search.view.presentation;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The search parameters of a view's presentation, keyed by name in the order they were added.
 */
class SearchParameters implements ISearchParameters {
    private Map parameters = new LinkedHashMap();

    void addSearchParameter(ISearchParameter val) {
        parameters.put(val.getName(), val);
    }

    public ISearchParameter getSearchParameter(String name) {
        return (ISearchParameter) parameters.get(name);
    }

    public Iterator getSearchParameters() {
        return parameters.values().iterator();
    }

    public Iterator getSearchParameterNames() {
        return parameters.keySet().iterator();
    }
}
