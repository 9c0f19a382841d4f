package com.melvevel.esp.search.view;

import java.util.List;

/**
 * <p>This <code>interface</code> provides access to all properties relating to
 * how results are to be presented.</p>
 *
 */
public interface IResultSpecification {
    /**
     * Returns <code>true</code> if navigation is enabled for this search.
     *
     * @return <code>true</code> if navigation is enabled for this search.
     */
    boolean isNavigationEnabled();
    
    /**
     * Returns the list of all navigators that are defined for this
     * search.
     *
     * @return a <code>List</code> of all {@link INavigator INavigator}s.
     */
    List getNavigators();
    
    /**
     * Returns the {@link INavigator INavigator} with the given name.
     *
     * @param name the name of the {@link INavigator INavigator}.
     * @return an {@link INavigator INavigator}.
     */
    INavigator getNavigator(String name);
    
    /**
     * Returns the list of all navigator sets that are defined for this
     * search.
     *
     * @return a <code>List</code> of all {@link INavigatorSet INavigatorSet}s.
     */
    List getNavigatorSets();
    
    /**
     * Returns the {@link INavigatorSet INavigatorSet} with the given name.
     *
     * @param name the name of the {@link INavigatorSet INavigatorSet}.
     * @return an {@link INavigatorSet INavigatorSet}.
     */
    INavigatorSet getNavigatorSet(String name);
    
    /**
     * Returns the default <code>INavigatorSet</code> for this
     * {@link ISearchView ISearchView}.
     *
     * @return a {@link INavigatorSet INavigatorSet}.
     */
    INavigatorSet getDefaultNavigatorSet();
    
    /**
     * Returns a {@link java.util.List List} of all {@link IResultView IResultView}s
     * that are defined for this search.
     *
     * @return a <code>List</code> of all {@link IResultView IResultView}s.
     */
    List getResultViews();
    
    /**
     * Returns the {@link IResultView IResultView} with the given name.
     *
     * @param name the name of the {@link IResultView IResultView}.
     * @return an {@link IResultView IResultView}.
     */
    IResultView getResultView(String name);
    
    /**
     * Returns the default <code>IResultView</code> for this
     * {@link ISearchView ISearchView}.
     *
     * @return the default {@link IResultView IResultView}.
     */
    IResultView getDefaultResultView();
    
    /**
     * Returns the fields on which the control of the result order can be
     * controlled externally.
     *
     * @return a <code>List</code> of all {@link IField IField}s
     * that can be explicitly sorted by.
     */
    List getSortableFields();
    
    /**
     * Returns the fields on which the control of the result order can be
     * controlled externally.
     *
     * @return a <code>List</code> of all {@link IField IField}s
     * that can be explicitly sorted by fullsort.
     */
    List getFullsortEnabledFields();
    
    /**
     * Returns the fields that are searchable and returnable. The search engine may be instructed to only return these fields.
     *
     * @return a <code>List</code> of all fields on which the search engine may
     * be instructed to limit the returned data with definitions.
     */
    List getSummaryFields();
    
    /**
     * Returns a <code>List</code> of all {@link IRankProfile IRankProfile}s
     * that is defined in the default search definition file for this
     * search.
     *
     * @return a <code>List</code>
     * of all {@link IRankProfile IRankProfile}s.
     */
    List getRankProfiles();
    
    /**
     * Returns the default <code>IRankProfile</code> for this
     * {@link ISearchView ISearchView}.
     *
     * @return the default {@link IRankProfile IRankProfile}.
     */
    IRankProfile getDefaultRankProfile();
    
    /**
     * Returns <code>true</code> if a rankprofile with the given name exists.
     *
     * @param name the name of the rankprofile.
     * @return <code>true</code> if a rankprofile with the given name exists.
     */
    boolean hasRankProfile(String name);
    
    /**
     * Returns <code>true</code> if clustering is enabled for this search.
     *
     * @return <code>true</code> if clustering is enabled for this search.
     */
    boolean isClusteringEnabled();
    
    /**
     * Returns the clustering object containing all clustering specification information.
     *
     * @return the specification.
     */
    IClusteringSpecification getClusteringSpecification();
    
    /**
     * Returns <code>true</code> if categorization is enabled for this search.
     *
     * @return <code>true</code> if categorization is enabled for this search.
     */
    boolean isCategorizationEnabled();
    
    /**
     * Returns the categorization object containing all categorization specification information.
     *
     * @return the specification.
     */
    ICategorizationSpecification getCategorizationSpecification();
}
