package com.melvevel.esp.search.result;

import java.util.Iterator;
import java.util.List;

/**
 * Represents one node in a cluster that contains other nodes and/or documents.
 * A cluster node can have multiple parents and identity of subnodes. Nodes
 * without subnodes is like to be one unique document.
 * <p>
 * Warning: All methods may throw a NullPointerException or an
 * IndexOutOfBoundsException if the given argument is null (for
 * NullPointerException) or incorrect (for IndexOutOfBoundExceptions).
 */
public interface IClusterNode extends IClusterNodeContainer {

    /**
     * Returns the id of this node.
     * 
     * @return the id of this node.
     */
    String getId();

    /**
     * Returns the labels of this node
     * <P>
     * Nodes may represent a category like <i>Computer</i>,<i>Languages</i> or
     * <i>World</i>
     * 
     * @return an array representing the labels of this node.
     */
    String[] getLabels();

    /**
     * Returns the type of this node.
     * 
     * @return the type of this node.
     */
    String getType();

    /**
     * Returns the parent node of this node or null if no such node exists.
     * 
     * @return the parent node of this node. If a node has more than one parent,
     *         the <i>primary</i> parent is returned.
     */
    IClusterNode getParent();

    /**
     * Returns the document at the specified position of this node.
     * 
     * @param i
     *            the zero based index of the document.
     * @return the document summary of the document at the specified position.
     */
    IDocumentSummary getDocument(int i);

    /**
     * Returns the number of documents associated with this node (local).
     * 
     * @return the number of documents associated with this node. Note: The
     *         document count is limited by the search parameter doclist's
     *         maxrank although the server response does not explicitly contain
     *         this parameter value.
     */
    int documentCount();

    /**
     * Returns the total number of documents associated with this node (local
     * and descendants).
     * 
     * @return the total number of documents associated with this node (local
     *         and descendants).
     */
    int totalDocumentCount();

    /**
     * Returns the number of documents considered when calculation the relevancy
     * of this node.
     * 
     * @return the number of documents considered when calculation the relevancy
     *         of this node
     */
    int extendedDocumentCount();

    /**
     * Returns an Iterator<Integer> of document numbers associated with this
     * node. Note: The number of documents is limited by the search parameter
     * doclist's maxrank.
     * 
     * @return an Iterator<Integer> of document numbers associated with this
     *         node.
     */
    Iterator documents();

    /**
     * Returns an Iterator<String> of all nodes from this node up to the root
     * node.
     * 
     * @return an Iterator<String> of all nodes from this node up to the root
     *         node.
     */
    Iterator path();

    /**
     * Returns the level of this node in the cluster tree.
     * 
     * @return the level within the cluster tree. Nodes returned directly from a
     *         cluster will have depth 0.
     */
    int getDepth();

    /**
     * Returns the number of local subnodes.
     * 
     * @return the number of local subnodes.
     */
    int subnodeCount();

    /**
     * returns a iterator over all subnodes of this ClusterNode.
     * 
     * @return an iterator over subnodes of this ClusterNode.
     */
    Iterator subnodes();

    /**
     * method to returns a subnode with a given id
     * 
     * @param id
     *            the id of the node.
     * @return the cluster node with the specified id.
     */
    IClusterNode getSubnodeById(String id);

    /**
     * method to return the membership of the given id
     * 
     * @param id
     *            the id of the node.
     * @return true if the node with the specified id is a subnode.
     */
    boolean hasSubnodeWithId(String id);

    /**
     * method used to return a list of IClusterNode's matching the supplied
     * label
     * 
     * @param label
     *            the label to match.
     * @return a list containing all the subnodes that match the specified
     *         label.
     */
    List getSubnodesByLabel(String label);

    /**
     * method used to get the name of the node - the name is the last element of
     * the node's path.
     * 
     * @return the name of the node.
     */
    String getName();

    /**
     * method used to return the path of this node.
     * 
     * @return the path of this node
     */
    String getFullName();

    /**
     * Returns <code>true</code> if local subnode with given name exist.
     * 
     * @param name
     *            The node name.
     * @return <code>true</code> if local subnode with given name exist.
     */
    boolean hasSubnode(String name);

    /**
     * Returns a local subnode with given name.
     * 
     * @param name
     *            The node name.
     * @return the named local subnode or <code>null</code> if no such node
     *         exist.
     */
    IClusterNode getSubnode(String name);

    /**
     * Returns Iterator<String> over the distinct names of local subnodes of
     * this ClusterNode.
     * <P>
     * Nodes may represent categories like <i>Computer</i>,<i>Languages</i> or
     * <i>World</i>. This method will return all the distinct names
     * 
     * @return an Iterator<String> over the distinct names of local subnodes of
     *         this ClusterNode.
     */
    Iterator subnodeNames();

}
