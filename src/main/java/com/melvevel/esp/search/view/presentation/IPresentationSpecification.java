package com.melvevel.esp.search.view.presentation;

/**
 * Configurable information related only to the presentation of the view of a search result.
 */
public interface IPresentationSpecification {
    
    /**
     * Each getter returns one configured section. PresentationSpec returns null for any section
     * whose setter was never called.
     */
    public IGlobalSettings getGlobalSettings();
    public ISearchParameters getSearchParameters();

    public INavigation getNavigation();
    public IScopeSearchSpecification getScopeSearchSpecification();
    public IResultPresentation getResultPresentation();
}
