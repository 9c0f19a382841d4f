package com.melvevel.esp.search.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.zenlara.util.ListHash;

/**
 * Concrete implementation of a cluster container.
 * Construction is organised as follows:
 * <ol>
 * <li>Create a Cluster passing the nominal leaf count.
 * <li>Create ClusterNodes with parents or Cluster as node,
 * passing document count and cluster parent or ClusterNode parent,
 * forming a tree.
 * <li>Register a DocSumPool with the Cluster.
 * </ol>
 * <p>
 * The {@link #register} methods allow you to add nodes as a cluster
 * is read.
 * <p>
 * After registration is complete the cluster should be considered immutable
 * but there is no technical enforcement of this.
 * 
 * <p>
 * This is a specific implementation of the {@link ICluster} interface and should
 * never be used outside a SearchResult implementation, in order to create no
 * dependency on implementation (to be left to the implementer of a SearchResult).
 * <p>
 * @see ClusterNode
 */


class Cluster implements ICluster, Serializable {
    
    /** Serial version UID */
    private static final long serialVersionUID = 4611848185498923616L;

    /** Internal path separator */
    static final String SEPARATOR = "\u001e";
  
    
    
    /* -------------------------- Instance fields ---------------------------- */        
    
    /*
     * Typed nodes and name index.
     */
    private final ListHash typedNodes = new ListHash();
    /**
     * A node with several labels is listed under each of them.
     */
    private final ListHash labelledNodes = new ListHash();
    private final List nodes = new ArrayList();
    private final Set types = new HashSet();
    private final Map nodesIndex = new HashMap();
    private final Map nidIndex = new HashMap();
    private final String name;
    private final int leafCount;
    
    public int nominalLeafCount() {
        return leafCount;
    }
    
    
    /* --------------------- Registration, including via ClusterNodes ------------- */
    
    /**
     * Register a node by adding it to the tag sets.
     * It will be registered at the end of the subnode list of the same type.
     * <p>
     * Will be called from node.
     * Also sets cluster in node.
     */
    void register(ClusterNode node) {
        node.setCluster(this);
        final String type = node.getType();
        typedNodes.getValues(type).add(node);
        nodes.add(node);
        types.add(type);
        // A later node with the same name replaces the earlier one in this index, while the node
        // list keeps both. The id index below behaves the same way.
        nodesIndex.put(node.getName(),node);
        nidIndex.put(node.getId(),node);
        final String[] labels = node.getLabels();
        for (int i=0;i<labels.length;i++) {
            labelledNodes.add(labels[i],node);
        }
    }
    
    /**
     * Register a node in position given by its nid.
     * A nid with a single step registers the node as a top node;
     * otherwise registration is delegated to the top node
     * that the nid points into.
     * <p>
     * Will be called from node.
     */ 
    void register(String nid,ClusterNode node) {
        final String type=ParseUtils.type(nid);
        final int[] pos=ParseUtils.pos(nid);
        if (pos.length==1) { // leaf node directly in cluster
            // Top nodes of a type must arrive in order. For example, after two nodes of a type the
            // next nid must give position 2. A gap or a repeated position throws.
            if (typedNodes.getValues(type).size()!=pos[0]) {
                throw new IllegalStateException(this+" could not add "+node+
                " at "+nid);
            }
            register(node);
        } else {
            // The top node at pos[0] must already be registered. Step 0 of the nid is used here,
            // so descent continues from index 1.
            final ClusterNode topnode=getNode(type,pos[0]);
            topnode.register(pos,1,node);
        }
    }

    
    /**
     * Set document summaries.
     * Recursively sets them on all nodes.
     */
    void setDocs(DocSumPool docs) {
        // The node list holds only top nodes. Each one passes the pool on to its subnodes.
        final Iterator it=nodes();
        while (it.hasNext()) {
            ((ClusterNode) it.next()).setDocs(docs);
        }
    }
    
    
    ClusterNode getNode(String type,int index) {
        return ((ClusterNode) typedNodes.getValues(type).get(index));
    }
    
    
    
    /* ------------------------- Construction -------------------------- */
    
    Cluster() {
        // A leaf count of -1 marks a cluster built without a nominal count.
        this("default",-1);
    }
    
    Cluster(int leafCount) {
        this("default",leafCount);
    }
    
    Cluster(String name,int leafCount) {
        this.name=name;
        this.leafCount=leafCount;        
    }
    

    /* --------------------- Cluster interface ---------------------- */
     
    public Iterator nodes() {
        return nodes.iterator();
    }
    
    public Iterator nodes(String type) {
        return typedNodes.getValues(type).iterator();
    }
    
    public Iterator nodeNames() {
        return(nodesIndex.keySet().iterator());
    }
    
    public IClusterNode getNode(String name) {
        return((ClusterNode) nodesIndex.get(name));
    }
    
    public IClusterNode getNodeByPath(Iterator path) {
        // The path must hold at least one name. An empty iterator throws on next(). An unknown
        // first name yields null rather than an exception.
        final ClusterNode first=(ClusterNode) getNode((String) path.next());
        if (first==null) return(null);
        if (path.hasNext()) {
            return(first.getSubnodeByPath(path));
        } else {
            return(first);
        }
    }
    
    public int nodeCount() {
        return(nodes.size());
    }
    
    public int nodeCount(String type) {
        return(typedNodes.getValues(type).size());
    }
    
    public String getName() {
        return(name);
    }
    
    public String getPathDelim() {
        return(SEPARATOR);
    }

    
    
    public Iterator clusterNodeTypes() {
        return(types.iterator());
    }

    
    /* --- Package protected to ensure no dependency on output format --- */
    
    int writeToBuffer(int indent,int increment,StringBuffer b) { 
        final int size=b.length();
        // Indent and increment must not be negative, because they size the padding arrays.
        char[] chars=new char[indent]; Arrays.fill(chars,' ');
        final String ind=new String(chars);
        chars=new char[increment]; Arrays.fill(chars,' ');
        final String inc=new String(chars);
        
        b.append(ind);
        b.append(name+"[");
        b.append(leafCount+" members:\n");
        final Iterator i=typedNodes.keySet().iterator();
        while (i.hasNext()) {
            final String type=(String)i.next();
            b.append(ind); b.append(inc);
            b.append(type+"[\n");
            final Iterator j=typedNodes.getValues(type).iterator();
            while (j.hasNext()) {
                final ClusterNode node=(ClusterNode) j.next();
                // Nodes are indented by two increments: one for the type line and one for their
                // own level.
                node.writeToBuffer(indent + (increment * 2),increment,b);
                b.append("\n");
            }
            b.append(ind); b.append(inc);
            b.append("]\n"); 
        }
       
        b.append(ind);
        b.append("]\n");
        // Returns the number of characters appended, not the buffer length.
        return(b.length() - size);
        
    }


	public int getNodeCount() {
		return nodeCount();
		
	}


	public IClusterNode getNode(int index) {
		// Index follows the registration order of top nodes across all types.
		return (IClusterNode) nodes.get(index);
	}


	public boolean hasNode(String name) {
		return nodesIndex.containsKey(name); 
	}


	public IClusterNode getNodeById(String id) {
		return (IClusterNode) nidIndex.get(id);
	}


	public boolean hasNodeWithId(String id) {
		return nidIndex.containsKey(id); 
	}


	public List getNodesByLabel(String name) {
		// Returns a copy, so changes by the caller do not reach the label index.
		return new ArrayList(labelledNodes.getValues(name));
	}
	



    /* ------------------------------------------------------ */

    public String toString() {
        final StringBuffer b=new StringBuffer();
        writeToBuffer(0,2,b);
        // trim drops the leading indent and the trailing newline.
        return("Cluster["+b.toString().trim()+"]");
    }
    
}
