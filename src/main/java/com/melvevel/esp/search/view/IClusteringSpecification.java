package com.melvevel.esp.search.view;

/**
 * Used for specifying information about clustering.
 *
 */
public interface IClusteringSpecification {

    /**
     * Returns the name of the algorithm to be used for clustering.
     *
     * @return the name of the algorithm to be used for clustering.
     */
    String getAlgorithm();
	
    /**
     * Returns the value used for pruning the clustering tree. Specified
     * in the XML-definition as a percentage value. Converted to a 
     * 0-1 float value in the {@link com.melvevel.esp.search.view.IClusteringSpecification IClusteringSpecification}.
     *
     * @return the value as a float in the range 0 to 1.
     */
    float getThreshold();

    /**
     * Returns the value used for specifying the maximum depth of the clustering tree.
     *
     * @return the value specifying the maximum depth of the clustering tree.
     */
    int getMaxDepth();

		
    /**
     * Returns the value used for specifying the maximum "cluster size" (how
     * many "hits" a cluster can contain).
     *
     * @return the size specifying the maximum size of the cluster (how many "hits" a cluster can contain).
     */
    int getMaxSize();
    
    /**
	 * Returns the value used for specifying the maximum number of labels per cluster.
	 *
	 * @return the maximum number of labels per cluster.
	 */
	int getLabelCount();
    
    /**
     * Returns true if join is enabled for this clustering specification.
     * 
     * @return boolean indicating whether join is enabled.
     */
    boolean isJoinEnabled();
    
    /**
     * Returns the language neutral sort criterion. The sort criterion
     * is used when search results are presented per cluster.
     * 
     * @return the sort criterion.
     */
	String getSortCriterion();
}
