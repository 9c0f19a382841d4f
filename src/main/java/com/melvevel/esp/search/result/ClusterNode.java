/*
 * A node in a cluster tree that carries an id, a display name, labels split from the raw name, a
 * type, zero-based member indices into a DocSumPool and two document counts. Passing a parent to a
 * constructor attaches the node there, and the parent indexes it by name, id and each label and
 * appends it to its ordered subnode list; register(int[],int,ClusterNode) instead walks down a
 * position path to attach a node at a given slot. Once the tree is built, setDocs turns member
 * indices into document summaries, recursing depth-first, and getDocument and documents read the
 * result. path, getFullName and getDepth walk the parent chain upward.
 */
package com.melvevel.esp.search.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import no.zenlara.util.FDebug;
import no.zenlara.util.ListHash;

/**
 * A Cluster node, possibly associated with documents.
 * Documents are associated with nodes using member indices
 * into the document summary pool.
 * <p>
 * The name may contain several labels joined by the path separator;
 * the separator is replaced by ";" in the node name.
 */

class ClusterNode implements IClusterNode, Serializable  {

    
    /** Serial version id */
    private static final long serialVersionUID = 5332141184757733782L;
    
    /**
     * Node id; used as the key in the parent's nidMap and, for nodes registered directly with a
     * Cluster, in its id index.
     */
    private final String nid;
    /**
     * Trimmed raw name with the separator's first character replaced by ';'; this is the key in
     * the parent's subnodeMap and the step matched by getSubnodeByPath.
     */
    private final String name;
    private final List labels;
    private final String type;
    /**
     * Zero-based indices into the DocSumPool, or null for a node without documents; the
     * constructor rejects negative entries.
     */
    private final int[] members;
    private final int totalDocumentCount;
    /**
     * Starts at the ehc argument and grows by the extended count of every node later attached
     * below it through the position path.
     */
    private int extendedHitCount;
    
	/**
	 * Name, id and label indexes over direct subnodes, kept in step by register; for a repeated
	 * name or id the later node replaces the earlier one in the map, while subnodes keeps both in
	 * arrival order.
	 */
	private final Map subnodeMap=new HashMap();    
	private final Map nidMap=new HashMap();    
	private final List subnodes=new ArrayList();    
	private final ListHash labelledNodes = new ListHash();
	private ClusterNode parent;

	/**
	 * Set only by Cluster.register, so nodes attached under another node keep null here.
	 */
	private Cluster cluster;
	private final List documents=new ArrayList();
	
	
	/**
	 * setParent runs first and throws if the node already has a parent, so a node cannot be
	 * attached twice and no index is touched on that failure.
	 */
	void register(ClusterNode node) {
		node.setParent(this);
		subnodeMap.put(node.getName(),node);
        nidMap.put(node.getId(),node);
		subnodes.add(node);
		final String[] labels = node.getLabels();
		for (int i = 0; i < labels.length; i++) {
			labelledNodes.add(labels[i], node);
		}
	}
	
    /**
     * pos is the position path parsed from a nid, and index is the step this node handles;
     * Cluster.register picks the top node from pos[0] and starts here with index 1. For pos
     * {2,0,3}, top node 2 descends to its subnode 0 with index 2, which attaches the node only if
     * it already has exactly 3 subnodes.
     */
    void register(int[] pos, int index, ClusterNode node) {
    	// Added before the position check, so every node on the path, this one included,
    	// accumulates the count.
    	extendedHitCount+=node.extendedHitCount;
    	final int lastIndex = pos.length - 1;
    	// check for leaf creation, if it belongs to this node:
    	if (index == lastIndex) {
    		final int size = subnodes.size();
    		final int position = pos[index];
    		// Nodes must arrive in slot order: the new node is attached only as the next subnode,
    		// and any other position leaves the tree unchanged without an error.
    		if (position == size) {
    			register(node);
    		}
            
    	} else {  // normal descent
    		// Intermediate nodes must already be attached; a missing slot makes ArrayList.get
    		// throw IndexOutOfBoundsException.
    		getSubnode(pos[index]).register(pos, index +1, node);
    	}
    }
	
    
	/* --------------- ClusterNode Interface -------------------- */

    /**  Number of documents set on this node */
    public int documentCount() {
        return(documents.size());
    }
    
    /**  Nominal count given at construction */
    public int totalDocumentCount() {
        return(totalDocumentCount);
    }
    /**  Extended count, including counts added from registered subnodes */
    public int extendedDocumentCount() {
        return(extendedHitCount);
    }
    
	public IClusterNode getNode(int index) {
		return getSubnode(index);
	}
    
	ClusterNode getSubnode(int index) {
		return ((ClusterNode) subnodes.get(index));
	}
	
	/**
	 * Each path element is matched against subnode names in their ';' form, and null is returned
	 * at the first step with no match. The iterator must hold at least one more element, since
	 * next() is called unconditionally.
	 */
	ClusterNode getSubnodeByPath(Iterator path) {
		final ClusterNode first=(ClusterNode) getSubnode((String) path.next());
		if (first==null) return(null);
		if (path.hasNext()) {
			return(first.getSubnodeByPath(path));
		} else {
			return(first);
		}
	}

    /**
     * Set parent, normally done when constructing.
     * Must be non-null
     */
    
    private void setParent(ClusterNode node) {
        if (parent != null) {
            throw new IllegalStateException(this + " got another parent to set");
        }
        if (node == null) throw new IllegalArgumentException(this + " got null parent to set");
        parent = node;
    }
	
	Cluster getCluster() {
		return(cluster);
	}

    /**
     * Setting cluster. Called from
     * {@link Cluster#register(ClusterNode)}
     */
	void setCluster(Cluster c) {
	    cluster=c;
	}

    /**
     * Every constructor ends in the eight-argument one; omitted arguments default to
     * Cluster.SEPARATOR, null members, zero counts and no parent.
     */
    ClusterNode(String nid,String name,String type,ClusterNode parent) {
        this(nid,name,Cluster.SEPARATOR,type,parent);
    }
    
	ClusterNode(String nid,String name,String sep,String type,ClusterNode parent) {
	    this(nid,name,sep,type,null,0,0,parent);
	}
	
    ClusterNode(String nid,String name,String type) {
        this(nid,name,Cluster.SEPARATOR,type);
    }
    
	ClusterNode(String nid,String name,String sep,String type) {
	    this(nid,name,sep,type,null,0,0);
	}
    
    ClusterNode(String nid,String name,String type,int[] members,int count,int ehc) {
        this(nid,name,Cluster.SEPARATOR,type,members,count,ehc);
    }
    
    ClusterNode(String nid,String name,String sep,String type,int[] members,int count,int ehc) {
        this(nid,name,sep,type,members,count,ehc,null);
    }
    
    ClusterNode(String nid,String name,String type,int[] members,int count,int ehc,ClusterNode parent) {
        this(nid,name,Cluster.SEPARATOR,type,members,count,ehc,parent);
    }
    
    ClusterNode(String nid,String name,String separator,String type,int[] members,int count,int ehc,ClusterNode parent) {
        this.nid=nid;
        // Members are checked before any field is set; name must be non-null, as trim is called on
        // it.
        if (members != null) {
            final int l = members.length;
        	for (int i = 0; i < l; i++) {
        	    if (members[i] < 0) {
        	        throw new IllegalArgumentException(this + 
        	        " cannot accept negative member index, got " + members + 
        	        " of length " + members.length + ", members[" + i + "] is " + members[i]);
        	    }
        	}
        }
        this.name = makeName(name.trim(), separator);
        this.labels = split(name.trim(), separator);
        this.type=type;
        this.totalDocumentCount=count;
        this.extendedHitCount=ehc;
        this.members=members;
        // Registration with the parent comes last so the parent indexes the final name, id and
        // labels.
        if (parent != null) parent.register(this);
    }
    
    /**
     * Only the separator's first character is replaced; with separator "/" the name
     * "Sports/Football" becomes "Sports;Football".
     */
    private String makeName(String name, String sep) {
    	return name.replace(sep.charAt(0), ';');
    }
    /**
     * StringTokenizer treats each separator character as a delimiter and drops empty tokens, so
     * "a//b" with "/" gives [a, b]; with no separator the result is an immutable singleton.
     */
    private List split(String name, String sep) {
    	if (name.indexOf(sep) == -1) {
    		return Collections.singletonList(name);
    	} else {
    		final List labels = new ArrayList(); 
    		final StringTokenizer st = new StringTokenizer(name, String.valueOf(sep));
    		while (st.hasMoreTokens()) {
    			labels.add(st.nextToken());
    		}
    		return labels;
    	}
    }
    public String getName() {
        return(name);
    }
    
    public String getId() {
        return(nid);
    }

    
    public String[] getLabels() {
    	return (String[]) labels.toArray(new String[labels.size()]);
    }

	public String getType() {
		return(type);
	}
	



    /** 
     * Get a longer name by chaining ancestor names.
     * Paths use ";" as separator.
     */
    public String getFullName() {
        // Joins names from the topmost ClusterNode down to this one; the Cluster itself is not
        // part of the chain.
        StringBuffer buffer=new StringBuffer();
        Iterator i=path();
        while (i.hasNext()) {
            ClusterNode node=(ClusterNode) i.next();
            buffer.append(node.getName());
            if (i.hasNext()) buffer.append(";");
        }
        return(buffer.toString());
    }
    
    public IClusterNode getParent() {
        return(parent);
    }

    public Iterator path() {
        ArrayList list=new ArrayList();
        ClusterNode node=this;
        do {
            list.add(node);
            node=node.parent;
        } while (node != null);
        Collections.reverse(list);
        return(list.iterator());
    }
    
    public int getDepth() {
        return(parent == null ? 0 : 1 + parent.getDepth());
    }
    
    public int subnodeCount() {
        return(subnodes.size());
    }
    
    public boolean hasSubnode(String name) {
        return(subnodeMap.containsKey(name));
    }
    
    public IClusterNode getSubnode(String name) {
        return(((ClusterNode) subnodeMap.get(name)));
    }

    public Iterator subnodes() {
        return(subnodes.iterator());
    }
    
    public Iterator subnodeNames() {
        return(subnodeMap.keySet().iterator());
    }
	
    /**
     * Set document summaries.
     * Recursively sets them on subnodes as well.
     * Order of members controls order of documents.
     * Does not sort.
     */
	void setDocs(DocSumPool docs) {
		// i advances only after a successful fetch; the pool is one-based, so member 0 is document
		// 1. A NoSuchElementException from the pool becomes an IllegalStateException; other
		// exceptions propagate unchanged.
		int i=0;
		while (members!=null && i<members.length) {
				try {
					documents.add(docs.get(1+members[i]));	// members are zero-based, the pool is one-based
					i++;
				} catch (NoSuchElementException ex) {
					throw new IllegalStateException(
					this + " could not set docs " + docs + ", tried to get doc #" + members[i] +
					" and got " + FDebug.stackTrace(ex));
				}
		}
		final Iterator it=subnodes();
		while (it.hasNext()) {
			((ClusterNode) it.next()).setDocs(docs);
		}
	}

    /** 
     * Get a document by one-based index.
     * @throws IndexOutOfBoundsException if parameter i 
     * is equal or below zero, or greater than number of docs in this node.
     */
	public IDocumentSummary getDocument(int i) {
        // getDocument(1) returns the first document; 0 and anything above documentCount() throw.
        int zeroIndex=i-1;
        if (zeroIndex<0) {
            throw new IndexOutOfBoundsException(this + 
            " is zero-index, was asked for document " + i);
        }
        else if (zeroIndex>=documentCount()) {
            throw new IndexOutOfBoundsException(this + 
                " was asked for document " + i + " only " +
                documentCount() + " docs available");
        }
        return((IDocumentSummary )documents.get(zeroIndex)); 
    }
	
	public Iterator documents() {
	    return(documents.iterator());
	}

    
    /**
     * Appends one line with id, name, counts and member indices, then each subnode indented by a
     * further increment, separated by newlines with none after the last; returns the number of
     * characters appended.
     */
    public int writeToBuffer(int indent,int increment,StringBuffer b) {
        
        final int size=b.length();
        char[] chars=new char[indent]; Arrays.fill(chars,' ');
        final String ind=new String(chars);
        b.append(ind);
        b.append("" + nid + " \"" + getName() + "\" ");
        b.append("cnt:"+totalDocumentCount+" ");
        b.append("ehc:"+extendedHitCount+" ");
        if (members!=null && members.length>0) {
            b.append(members.length);
            b.append(" docs[");
            for (int i=0;i<members.length;i++) {
                if (i>0) b.append(" ");
                b.append(members[i]);
            }
            b.append("]");
        }
        
        if (!subnodes.isEmpty()) {
            b.append("\n");
            final Iterator i=subnodes.iterator();
            while (i.hasNext()) {
                final ClusterNode n=(ClusterNode) i.next();
                n.writeToBuffer(indent+increment,increment,b);
                if (i.hasNext()) {
                    b.append("\n");
                }
            }
            
        }
        return(b.length()-size);
    }
    
    
    /* ============== (nearly) Cluster Interface ========================== */
    
    public int getNodeCount() {
        return subnodeCount();
    }
    
    public boolean hasNode(String name) {
        return hasSubnode(name);
    }
    
    public IClusterNode getNode(String name) {
        return getSubnode(name);
    }
    
    public Iterator nodes() {
       return subnodes();
    }
    
    public Iterator nodeNames() {
    	return subnodeNames();
    }
    
    public IClusterNode getSubnodeById(String id) {
    	return getNodeById(id);
    }
  
    /**
     * Looks up only direct subnodes' ids, not deeper descendants.
     */
    public IClusterNode getNodeById(String id) {
        return (IClusterNode) nidMap.get(id);
    }

    public boolean hasSubnodeWithId(String id) {
    	return hasNodeWithId(id);
    }
    
    public boolean hasNodeWithId(String id) {
        return nidMap.containsKey(id);
    }

    public List getSubnodesByLabel(String name) {
        return getNodesByLabel(name);
    }
    
    public List getNodesByLabel(String name) {
    	return new ArrayList(labelledNodes.getValues(name));
    }

    
    /* ------------------------------------------------------ */
    
    public String toString() {
        final StringBuffer b=new StringBuffer();
        writeToBuffer(0,2,b);
        return(("ClusterNode["+b.toString().trim()+"]"));
    }
    
    
}
