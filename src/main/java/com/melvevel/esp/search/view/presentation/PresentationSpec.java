/*
 * Groups the five parts of a search view's presentation configuration and remembers the view it
 * belongs to. The constructor fixes the parent, while each part is set through its own setter. The
 * IPresentationSpecification getters return each part, or null for any part not yet set.
 */
package com.melvevel.esp.search.view.presentation;

import com.melvevel.esp.search.view.ISearchView;

/**
 * Configurable information related only to the presentation of the view of a search result.
 */
class PresentationSpec implements IPresentationSpecification {
    private ISearchView parent;
    private IGlobalSettings globalSettings;
    private ISearchParameters searchParameters;
    private INavigation navigation;
    private IScopeSearchSpecification scopeSearchSpecification;
    private IResultPresentation resultPresentation;

    PresentationSpec(ISearchView parent) {
        this.parent = parent;
    }

    /**
     * Package-private, so only code in this package can reach the owning view from a
     * specification.
     */
    ISearchView getParent() {
        return parent;
    }

    void setGlobalSettings(IGlobalSettings val) {
        globalSettings = val;
    }
    /**
     * Unlike the other setters this one is public, so code outside the package can replace the
     * search parameters after construction.
     */
    public void setSearchParameters(ISearchParameters val) {
        searchParameters = val;
    }
    void setNavigation(INavigation val) {
        navigation = val;
    }
    void setScopeSearchSpecification(IScopeSearchSpecification val) {
        scopeSearchSpecification = val;
    }
    void setResultPresentation(IResultPresentation val) {
        resultPresentation = val;
    }

    public IGlobalSettings getGlobalSettings() {
        return globalSettings;
    }

    public ISearchParameters getSearchParameters() {
        return searchParameters;
    }

    public INavigation getNavigation() {
        return navigation;
    }

    public IScopeSearchSpecification getScopeSearchSpecification() {
        return scopeSearchSpecification;
    }

    public IResultPresentation getResultPresentation() {
        return resultPresentation;
    }
}
