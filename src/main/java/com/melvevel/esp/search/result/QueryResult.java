package com.melvevel.esp.search.result;

import com.melvevel.esp.search.http.AbstractSearchEngine;
import com.melvevel.esp.search.query.IQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * The result of a query, filled by a result parser.
 * <p>
 * Once constructed, the documents are held in a pool as large as the hit count, which fetches
 * the documents that the result text did not hold from the retriever as they are asked for.
 */
public class QueryResult implements IQueryResult, Serializable {

    private static final long serialVersionUID = -7734306127530926358L;

    private int docCount;
    private long maxRank = Long.MAX_VALUE;
    private long timeUsed;
    private IQuery originalQuery;
    private String segmentName;
    private final List docs = new ArrayList();
    private DocSumPool pool;
    private final ArrayList transformations = new ArrayList();
    private final List clusters = new ArrayList();
    /** Navigator name to navigator, in result order. */
    private final Map navigators = new LinkedHashMap();
    private transient IDocSumRetriever retriever;
    private transient AbstractSearchEngine source;

    /* --- Filled by the parser --- */

    void setDocCount(int docCount) {
        this.docCount = docCount;
    }

    void setMaxRank(long maxRank) {
        this.maxRank = maxRank;
    }

    void setTimeUsed(long timeUsed) {
        this.timeUsed = timeUsed;
    }

    void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    void addDocument(IDocumentSummary doc) {
        docs.add(doc);
    }

    /**
     * @return the documents the result text held.
     */
    List getDocSums() {
        return docs;
    }

    void addQueryTransformation(IQueryTransformation qtf) {
        transformations.add(qtf);
    }

    void register(Cluster cluster) {
        clusters.add(cluster);
    }

    void register(Navigator navigator) {
        navigator.setResult(this);
        navigators.put(navigator.getName(), navigator);
    }

    /* --- Set when the result is processed --- */

    void setOriginalQuery(IQuery query) {
        originalQuery = query;
    }

    void setRetriever(IDocSumRetriever retriever) {
        this.retriever = retriever;
    }

    /**
     * @param source the engine the result came from.
     */
    void setSource(AbstractSearchEngine source) {
        this.source = source;
    }

    /**
     * Joins the parsed documents to a pool of all hits, fetched through the retriever.
     */
    void doneConstructing() {
        pool = new DocSumPool(retriever, originalQuery, docs, docCount);
    }

    /**
     * Hands the documents to the clusters, so their nodes hold their member documents.
     */
    void initializeClusters() {
        if (pool == null) {
            return;
        }
        for (Iterator i = clusters.iterator(); i.hasNext();) {
            ((Cluster) i.next()).setDocs(pool);
        }
    }

    /* --- IQueryResult --- */

    public int getDocCount() {
        return docCount;
    }

    public long getMaxRank() {
        return maxRank;
    }

    public long getTimeUsed() {
        return timeUsed;
    }

    public IQuery getOriginalQuery() {
        return originalQuery;
    }

    /**
     * @param index zero-based; once processed, any hit up to getDocCount() - 1.
     */
    public IDocumentSummary getDocument(int index) throws IndexOutOfBoundsException {
        return (IDocumentSummary) ((pool == null) ? docs.get(index) : pool.get(index + 1));
    }

    /**
     * Once processed, walks every hit; before that, the documents the result text held.
     */
    public ListIterator documents() {
        return (pool == null) ? docs.listIterator() : pool.iterator();
    }

    /**
     * @param includeSubSegments also take the transformations of a federated result's segments.
     */
    public IQueryTransformations getQueryTransformations(boolean includeSubSegments) {
        ArrayList qtfs = new ArrayList(transformations);
        if (includeSubSegments && this instanceof IFederatedResult) {
            for (Iterator i = ((IFederatedResult) this).segments(); i.hasNext();) {
                qtfs.addAll(((QueryResult) i.next()).transformations);
            }
        }
        return new QueryTransformations(qtfs, resubmitted(qtfs));
    }

    public boolean hasBeenResubmitted() {
        return resubmitted(transformations);
    }

    /** Resubmitted when a resubmit transformation is a modification, not only a suggestion. */
    private static boolean resubmitted(ArrayList qtfs) {
        return new QueryTransformations(qtfs, true).hasModification(IQueryTransformations.RESUBMIT);
    }

    public Iterator clusterNames() {
        List names = new ArrayList();
        for (Iterator i = clusters.iterator(); i.hasNext();) {
            String name = ((ICluster) i.next()).getName();
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names.iterator();
    }

    public Iterator clusters() {
        return clusters.iterator();
    }

    public ICluster getCluster(String name) {
        for (Iterator i = clusters.iterator(); i.hasNext();) {
            ICluster cluster = (ICluster) i.next();
            if (cluster.getName().equals(name)) {
                return cluster;
            }
        }
        return null;
    }

    public ICluster getCluster() {
        return clusters.isEmpty() ? null : (ICluster) clusters.get(0);
    }

    public Iterator navigatorNames() {
        return navigators.keySet().iterator();
    }

    /**
     * Highest score first.
     */
    public Iterator navigators() {
        List list = new ArrayList(navigators.values());
        Collections.sort(list);
        return list.iterator();
    }

    public int navigatorCount() {
        return navigators.size();
    }

    public INavigator getNavigator(String name) {
        return (INavigator) navigators.get(name);
    }

    /**
     * The result text carries no direct jump, so this is always false.
     */
    public boolean directJump() {
        return false;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public String toString() {
        return "QueryResult[hits:" + docCount + " time:" + timeUsed + " segment:" + segmentName + " navigators:"
                + navigators.keySet() + " clusters:" + clusters.size() + " source:" + source + "]";
    }
}
