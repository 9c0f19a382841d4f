package com.melvevel.esp.search.result;

import com.melvevel.esp.search.query.IQuery;

import java.util.ListIterator;

/**
 * A result made up of per-segment results. An unknown name makes getSegment throw NoSuchSegment
 * rather than return null, and segments() walks the segments in the order they were added.
 */
public interface IFederatedResult extends IQueryResult {

    /**
     * Returns the numbers of documents found.
     * 
     * Note that this expression considers transformations on the original
     * query. See getQueryTransformations(boolean).
     * 
     * @return the numbers of documents found. Note that this is not the number
     *         of documents retrieved.
     * 
     * @see com.melvevel.esp.search.result.IQueryResult#getDocCount()
     */
    int getDocCount();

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
     * @see com.melvevel.esp.search.result.IQueryResult#getOriginalQuery()
     */
    IQuery getOriginalQuery();

    /**
     * Search for a segment.
     * 
     * @param name
     *            The name of the segment.
     * @return The query result for the segment.
     */
    IQueryResult getSegment(String name) throws NoSuchSegment;

    /**
     * Returns a ListIterator over all query segments.
     * 
     * A query segment is part of the original query of the format:
     * ("SegmentName";subquery) This query consists of the query as defined by
     * the user, plus any additional segments/scopes set by the SDK user. Note
     * that query segment(s) can be nested inside each other, so the result
     * includes both top level query segments and possible sub query segments.
     * 
     * @return a ListIterator over all query segments.
     */
    ListIterator segments();

}
