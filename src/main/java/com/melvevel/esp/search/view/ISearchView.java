package com.melvevel.esp.search.view;

import com.melvevel.esp.search.SearchEngineException;
import com.melvevel.esp.search.navigation.Navigation;
import com.melvevel.esp.search.query.IQuery;
import com.melvevel.esp.search.result.IQueryResult;
import com.melvevel.esp.search.view.presentation.IPresentationSpecification;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * A configured view for performing searches.
 * <p>
 * Use
 * <pre><code>
 *     ISearchView myView;
 *     IQueryResult myResult = myView.search(myQuery);
 * </code></pre>
 * Method SetServerAddress should be called before calling search methods if a
 * search should be performed on servers that is not defined in the system-wide
 * configuration file.
 * <pre><code>
 *     myView.SetServerAddress(newHost, newPort, plainAndSecurePort);
 * </code></pre>
 * 
 *
 */

public interface ISearchView {

    /**
     * Returns the name of the <code>ISearchView</code>.<p>
     * 
     * Note that this is not necessarily the path to the 
     * configuration file for the given view, and it does not
     * necessarily correspond to the name of the configuration file.
     * 
     * @return the name of the <code>ISearchView</code>.
     */
	public String getName();

    /**
     * Returns the description of the <code>ISearchView</code>.
     * If no description is set, this method will return <code>null</code>.
     * 
     * @return the description of the <code>ISearchView</code> or <code>null</code>.
     */
	public String getDescription();

    /**
     * Returns the time the view was created.
     * 
     * @return the time the view was created.
     */
	public Date getCreated() ;

    /**
     * Returns the last time the view was saved.
     * 
     * @return the last time the view was saved.
     */
	public Date getLastSaved();


    /**
     * Performs a search.
     * 
     * @param q the query
     * @return an {@link IQueryResult IQueryResult}
     * @throws IOException if there was an I/O error.
     * @throws SearchEngineException if there was an error performing the search
     */
	public IQueryResult search(IQuery q) throws IOException, SearchEngineException;

    /**
     * Performs a search with a navigation modifier.<p>
     *
     * @param q a query
     * @param nav a navigation object
     * @return an {@link IQueryResult IQueryResult} holding both best hits and navigation
     * @throws IOException
     * @throws SearchEngineException
        */
	public IQueryResult search(IQuery q, Navigation nav) throws IOException, SearchEngineException;

    /**
     * Returns the HTTP-request parameter list that the query will yield.
     *
     * @param q the query
     * @return the HTTP-request parameter list String.
     * @throws SearchEngineException
     */
	public String getRequestParameters(IQuery q) throws SearchEngineException;

    /**
     * Returns the HTTP-request parameter list that the query will
     * yield given the navigation.
     *
     * @param q the query
     * @param nav the navigation
     * @return the HTTP-request parameter list String.
     * @throws SearchEngineException
     */
	public String getRequestParameters(IQuery q, Navigation nav) throws SearchEngineException;

    /**
     * Returns the {@link IContentSpecification IContentSpecification}.
     * This is the entry point for information relating to the content provider.
     *
     * @return an <code>IContentSpecification</code> object.
     */
	public IContentSpecification getContentSpecification() ;

    /**
     * Returns the {@link ISearchSpecification ISearchSpecification}.
     *
     * @return an <code>ISearchSpecification</code> object.
     */
	public ISearchSpecification getSearchSpecification() ;

    /**
     * Returns the {@link IResultSpecification IResultSpecification}.
     *
     * @return an <code>IResultSpecification</code> object.
     */
	public IResultSpecification getResultSpecification();

    /**
     * Returns the {@link IContentStructure IContentStructure}.
     *
     * @return an <code>IContentStructure</code> object.
     */
	public IContentStructure getContentStructure() ;

    /**
     * Returns the {@link com.melvevel.esp.search.view.presentation.IPresentationSpecification IPresentationSpecification}.
     *
     * @return an <code>IPresentationSpecification</code> object.
     */
	public IPresentationSpecification getPresentationSpecification();


    /**
     * Sets the address to the FAST Search Server to use when performing
     * queries which are not defined in the search view.<br>
     * Note that this domain must include all collections specified
     * in the search view objects in {@link #search search} and
     * {@link #getRequestParameters getRequestParameters}.
     * 
     * @param host
     * @param port
     * @param https
     * @see #clearServerAddress
     */
	public void SetServerAddress(String host, int port, boolean https) throws SearchEngineException;
    /**
     * Sets the address to the FAST Search Server to use when performing
     * queries which are not defined in the search view.<br>
     * Note that this domain must include all collections specified
     * in the search view objects in {@link #search search} and
     * {@link #getRequestParameters getRequestParameters}.
     * 
     * @param host
     * @param port
     * @param https
     */
	public void setServerAddress(String host, int port, boolean https) throws SearchEngineException;

    /**
     * Clears any user-specified server addresses resulting from the
     * {@link #SetServerAddress SetServerAddress} method.
     * All queries will subsequently use the default server addresses.
     * 
     * @see #SetServerAddress
     */
	public void ClearServerAddress();
    /**
     * Clears any user-specified server addresses resulting from the
     * {@link #SetServerAddress SetServerAddress} method.
     * All queries will subsequently use the default server addresses.
     * 
     * @see #SetServerAddress
     */
	public void clearServerAddress();


    /**
     * Initializes the search view with a number of search engines.
     * 
     * @param engines the search engines
     */
    public void initEngines(List engines);

    /**
     * Closes all connections to search engines.
     */
    public void closeConnections();
}
