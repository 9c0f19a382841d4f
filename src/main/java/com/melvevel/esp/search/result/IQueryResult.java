package com.melvevel.esp.search.result;

import com.melvevel.esp.search.SearchEngineException;
import com.melvevel.esp.search.query.IQuery;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * Represents the server returned query result, interface definition.
 */
public interface IQueryResult {

    /**
     * For search result from all types of sources, the number of results
     * available from this result is returned. Note that this is not the same as
     * number of results retrieved from a server.
     * <p>
     * If a search is made and three documents found and retrieved, this value
     * will return 3. If the search is constrained to only return the first
     * document, this value will return 1.
     * 
     * @return the number of documents found and actually retrieved.
     */
    int getDocCount();

    /**
     * For search results returned from servers, this method returns the maximum
     * value that may be returned from a call to getAbsoluteRank. At the server
     * side, this value corresponds to the parameter found in the docsum field
     * <VAR>maxrank</var>.
     * <p>
     * For federated or proxy searches, this value returned here should be the
     * total number of total documents retrieved that are available at local.
     * 
     * @return Maximum rank that may be returned, needed to match the value
     *         returned by getAbsoluteRank(). if no maximum rank has been set,
     *         Long.MAX_VALUE will be returned instead.
     */
    long getMaxRank();

    /**
     * Returns the time duration that it took to create this result. For search
     * results retrieved from servers this method depends on module
     * <VAR>querytime</var> and the value is not set for servers that does not
     * use this module. For search created locally (i.e. empty set) the value is
     * not defined.
     * 
     * @return the time duration spent on processing the query in the server.
     */
    public long getTimeUsed();

    /**
     * Returns the original query is returned to the user. This is also where
     * query added query segments/scopes are available.
     * 
     * The original query is the same as submitted by the user, with three
     * differences: 1.) Implicit AND/OR will be explicit. 2.) Query segments and
     * scopes that were added will be available from this method. 3.) If any of
     * the terms are anchored, their anchor value will be available from this
     * method
     * 
     * @return the original query composed to a query string that will be
     *         returned to the user.
     */
    IQuery getOriginalQuery();

    /**
     * Get the document summary item at the given index as an IDocumentSummary
     * object. Note that this method also works when this object does not contain
     * document summaries. In such case , it is assumed that the document number
     * is the property that is unique within the search collection, and
     * IDocumentSummary#getDocNo() will return the requested rank.
     * <p>
     * <b>NOTE</b> that different search results may have different formats, and
     * the suggested way to use this method is to create an array of document
     * summaries trough documents() and work with that array instead, as the
     * Result class is <i>not thread safe</i>.
     * 
     * @param index
     *            the index to the requested IDocumentSummary object, starting
     *            with 0. Note that an Exception is said to occur if the
     *            argument is larger than (getDocCount() - 1).
     * @return the document summary for this index.
     * @throws IndexOutOfBoundsException
     *             if the argument i is larger than (getDocCount() - 1).
     */
    IDocumentSummary getDocument(int index) throws IndexOutOfBoundsException;

    /**
     * Get the document summaries as a Iterator over IDocumentSummary objects.
     * 
     * @return Iterator over IDocumentSummary objects, or null if the results
     *         does not contain any document summaries.
     * 
     * @throws SearchEngineException
     *             if Exception has been caught from creating a Iterator.
     */
    ListIterator documents() throws SearchEngineException;

    /**
     * Returns the query transformations performed by the search engine.
     * 
     * @param includeSubSegments
     *            include sub segments.
     * @return IQueryTransformations.
     */
    IQueryTransformations getQueryTransformations(boolean includeSubSegments);

    /**
     * QT_ResubmittedQuery modification indicates that the query request has
     * returned no documents, and therefore it has been resubmitted with a new
     * query string. This method returns <code>true</code> if a resubmission
     * has occurred, <code>false</code> otherwise. If a resubmission has
     * occurred use the getModification(IQueryTransformations.RESUBMIT) method
     * to retrieve the new query string.
     * 
     * @return true if a query resubmission has occurred.
     */
    boolean hasBeenResubmitted();

    /**
     * Returns an Iterator<String> over the distinct names of clusters associated
     * with a result. Note: The number of returned clusters may depend on the
     * search parameter nclusters and/or on search result doclist's maxrank.
     * 
     * this call will require that the searchengine parameter docsum has been
     * attached.
     *
     *
     * @return an Iterator<String> of distinct names of clusters.
     */
    Iterator clusterNames();

    /**
     * Returns a Iterator over all clusters of this search result. Note: The number
     * of returned clusters may depend on the search parameter nclusters and/or
     * on search result doclist's maxrank.
     * <P>
     * this call will require that the searchengine parameter docsum has been
     * attached.
     * 
     * @return a Iterator over clusters.
     */
    Iterator clusters();
    
    /**
     * Returns the cluster with the given name, or the first cluster if there name is 
     * not unique.
     * 
     * <i>Note: A possibly cleaner way is to use getCluster();</i>
     * 
     * @param name The name of the cluster.
     * @return the cluster with the given name.
     */
    ICluster getCluster(String name);
    
    /**
     * Returns the cluster, common usage when cluster names are unset for a search (nclusternames=0).
     *  
     * @return The cluster, or the first cluster if names have been enabled.
     */
    ICluster getCluster();
    
    /**
     * Returns an Iterator<String> over the distinct names of navigators found in this
     * result.
     * <P>
     * this call will require that the searchengine parameter docsum has been
     * attached.
     * 
     * @return Iterator<String> of distinct names of navigators.
     */
    Iterator navigatorNames();

    /**
     * Returns Iterator<INavigator> of navigators of this search result.
     * 
     * this call will require that the searchengine parameter docsum has been
     * attached.
     * 
     * @return an Iterator<INavigator> over all navigators.
     */
    Iterator navigators();

    /**
     * Returns the number of navigators stored in this result. Which of these
     * that are visible from external methods depend on the flags set when query
     * navigators were created.
     * <P>
     * this call will require that the searchengine parameter docsum has been
     * attached.
     * 
     * @return Number of navigators in the result (visible and non-visible)
     */
    int navigatorCount();

    /**
     * Returns value a navigator with given name, or <code>null</code> if no
     * such navigator exist.
     * <P>
     * this call will require that the searchengine parameter docsum has been
     * attached.
     * 
     * @param name
     *            The name of a navigator returned from method navigatorNames().
     * @return modifiers of a navigator with given name, or <code>null</code>
     *         if no such navigator is in this result.
     */
    INavigator getNavigator(String name);

    /**
     * Check whether the result is from a direct jump or not.
     * 
     * @return true if the result is from a direct jump
     */
    public boolean directJump();

    /**
     * Returns the name of the unique query segment covering all documents
     * returned, or null if no such segment exist.
     * 
     * @return Name of segment or null if it does not exist.
     */
    public String getSegmentName();
}
