package com.melvevel.esp.search;

import com.melvevel.esp.search.http.HttpSearchEngine;
import com.melvevel.esp.search.view.ISearchView;

import java.net.URL;

/**
 * Returned by SearchFactory.newInstance. Implementations resolve named views and also hand out
 * engines bound to a given URL.
 */
public interface ISearchFactory
{
    /**
     * Get the view associated with the name.
     * @param   name   the name associated with a search view for this application.
     *
     * @return  the view associated with the specified name.
     *
     * @see     ISearchView
     *
     * @throws SearchEngineException if there was a problem constructing 
     *                               the search view, e.g. the view properties
     *                               were not properly defined. The exception
     *                               wraps a number of other exception types;
     *                               the original exception can be retrieved
     *                               using getCause().
     *
     */
    public ISearchView getSearchView(String name) throws SearchEngineException;

    /**
     * Get the view associated with the name, optionally fetching it again.
     * @param   name   the name associated with a search view for this application.
     * @param   	reload  whether to fetch the view again instead of using
     *                  a previously fetched one.
     *
     * @return the view associated with the specified name.
     *
     * @see ISearchView
     *
     * @throws SearchEngineException if there was a problem constructing 
     *                               the search view, e.g. the view properties
     *                               were not properly defined. The exception
     *                               wraps a number of other exception types, the
     *                               original exception can be retrieved using
     *                               getCause().
     *
     */
    public ISearchView getSearchView(String name, boolean reload) 
        throws SearchEngineException;

    /**
     * Return the set of views that are exposed via this search factory.
     * @return the array of view names.
     *
     * @throws SearchEngineException if the view list could not be fetched.
     */
   public String[] getSearchViewList() 
       throws SearchEngineException;   

   /**
    * The URL is supplied by the caller instead of coming from configuration; HttpSearchFactory
    * builds a new engine on every call and declares no checked exception.
    */
   public HttpSearchEngine getSearchEngine(URL url);
}
