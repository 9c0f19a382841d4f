package com.melvevel.esp.search.result;

import java.util.Iterator;
import java.util.List;

/**
 * Container interface for Cluster or ClusterNode objects.
 * <p>
 * Warning: All methods may throw a NullPointerException or an
 * IndexOutOfBoundsException if the given argument is null (for
 * NullPointerException) or incorrect (for IndexOutOfBoundExceptions).
 */
public interface IClusterNodeContainer {

    /**
     * Returns the number of nodes.
     * 
     * @return the number of nodes.
     */
    int getNodeCount();

    /**
     * Returns <code>true</code> if local descendant with given name exist.
     * 
     * @param name
     *            The node name.
     * @return <code>true</code> if local descendand with given name exist.
     */
    boolean hasNode(String name);

    /**
     * Returns a local descendant with given name.
     * 
     * @param name
     *            The node name.
     * @return The named local node (actually, the first returned from a
     *         Iterator over the nodes) or <code>null</code> if no such node
     *         exist.
     */
    IClusterNode getNode(String name);

    /**
     * Returns a clusternode with a given index.
     * 
     * @param i
     *            The clusternode index (where the first node has index 0 and
     *            the last node n-1 if n is the result from getNodeCount()).
     * @return the local node at given index.
     */
    IClusterNode getNode(int i);

    /**
     * Returns Iterator over all local descendants of this ClusterNode.
     * 
     * @return Iterator over all local descendants of this ClusterNode.
     */
    Iterator nodes();

    /**
     * Returns Iterator<String> over the distinct names of local descendants of
     * this Object.
     * <P>
     * Nodes may represent groups like <i>retry</i>,<i>burn</i>,<i>doughy</i>
     * or <i>walk</i>. This method will return all these names.
     * 
     * @return an Iterator<String> over the distinct names of local descendants
     *         of this ClusterNode.
     */
    Iterator nodeNames();

    /**
     * Method to return an instance of an IClusterNode from its canonical ID.
     * 
     * @param strId
     *            the canonical id string
     * @return a cluster node identified by the function argument.
     */
    IClusterNode getNodeById(String strId);

    /**
     * tests for membership of a ClusterNode
     * 
     * @param strId
     *            the id of the node to be tested
     * @return true if a ClusterNode is represented in this ClusterNodeContainer
     *         .
     */
    boolean hasNodeWithId(String strId);

    /**
     * Returns a List representing all the nodes matching the supplied label
     * 
     * @param strLabel
     *            the label to match.
     * @return a list containing all the nodes that match the specified label.
     */
    List getNodesByLabel(String strLabel);

}
