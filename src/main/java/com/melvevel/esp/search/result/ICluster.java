package com.melvevel.esp.search.result;

import java.util.Iterator;
import java.util.List;

/**
 * A cluster is a collection of nodes. Each node represent a set of documents
 * that share a common characteristic, such as a common term, or a common
 * characteristic among its metadata. A node may contain subnodes.
 * <p>
 * Warning: All methods may throw a NullPointerException or an
 * IndexOutOfBoundsException if the given argument is null (for
 * NullPointerException) or incorrect (for IndexOutOfBoundExceptions).
 */
public interface ICluster extends IClusterNodeContainer {

    /**
     * Name of the default cluster.
     */
    String DEFAULT_NAME = "default";
    
    /**
     * Returns the number of nodes, including local descendants, in this
     * cluster.
     * 
     * @return the number of nodes, including local descendants, in this
     *         cluster.
     */
    int nodeCount();

    /**
     * Returns the number of nominal cluster leafs.
     * <p>
     * This method counts the number of "leafs" in the cluster tree,
     * that is nodes with no subnodes representing at least one document.
     * <p>
     * This method works even if no cluster analysis is available. In such
     * case this method will return the same value as getNodeCount.
     * 
     * @return the number of nominal cluster leafs.
     * 
     */
    int nominalLeafCount();

    /**
     * Returns the number of nodes with given name, including local descendants,
     * in this cluster.
     * 
     * @param name
     *            The node name.
     * @return the number of nodes with name, including local descendants in
     *         this cluster.
     */
    int nodeCount(String name);

    /**
     * Returns Iterator<String> the distinct names of local descendants of this
     * ClusterNode.
     * <P>
     * Nodes may represent groups like <i>retry</i>,<i>burn</i>,<i>doughy</i>
     * or <i>walk</i>. This method will return all these names.
     * 
     * @return an Iterator<String> of the distinct names of local descendants of
     *         this ClusterNode.
     */
    Iterator nodeNames();

    /**
     * Returns a Iterator over all local descendants of this ClusterNode.
     * 
     * @return a Iterator over all local descendants of this ClusterNode.
     */
    Iterator nodes();

    /**
     * Returns a Iterator over all local descendants of this ClusterNode that
     * have the given name. The name must match case, case-sensitive matches
     * ("duck" != "DUCK" != "Duck") are not allowed.
     * 
     * @param name
     *            The name of the ClusterNodes of interest. This name is a value
     *            returned by a Iterator over the from method nodeNames().
     * @return a Iterator over all local descendants with the given name of this
     *         IClusterNodeContainer.
     */
    Iterator nodes(String name);

    /**
     * Returns the local descendant of this ClusterNode with given name.
     * 
     * @param name
     *            The node name.
     * @return the local descendant with given name If no such node exist,
     *         <code>null</code> is returned instead.
     */
    IClusterNode getNode(String name);

    /**
     * Returns the node at the end of the supplied path. The path is an
     * Iterator<String> over cluster node names.
     * 
     * @param nodepath
     *            An Iterator<String> over node names from top node to the
     *            requested node.
     * @return the cluster node at the end of the supplied path or
     *         <code>null</code> if no such node exist.
     */
    IClusterNode getNodeByPath(Iterator nodepath);

    /**
     * Returns a delimiter string that must be used to separate individual
     * elements of a cluster node pathname.
     * 
     * @return delimiter string for string representation.
     */
    String getPathDelim();

    /**
     * Returns the cluster name.
     * 
     * @return the cluster name.
     */
    String getName();

    /**
     * Returns Iterator<IClusterNodeType> ClusterNodeTypes that can occur as a
     * child of this IClusterNode
     * 
     * @return Iterator<IClusterNodeType> ClusterNodeTypes that can occur as a
     *         child of this ClusterNode
     */
    Iterator clusterNodeTypes();

    /**
     * Method to return an instance of an IClusterNode from its canonical ID.
     * 
     * @param strId
     *            the canonical id string
     * 
     * @return a cluster node identified by the function argument.
     */
    IClusterNode getNodeById(String strId);

    /**
     * Tests for membership of a ClusterNode
     * 
     * @param strId
     *            the identity of the node
     * 
     * @return true if a ClusterNode is represented in this cluster.
     */
    boolean hasNodeWithId(String strId);

    /**
     * Returns a List<IClusterNode> representing all the nodes matching the
     * supplied label
     * 
     * @return List<IClusterNode> representing all the nodes matching the
     *         supplied label
     */
    List getNodesByLabel(String strLabel);
    
}
