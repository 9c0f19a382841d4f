/*
 * Holds document summaries keyed by one-based docNo in a map, standing in for a list of fixed
 * size. It is seeded with the first documents and filled in blocks of interval summaries through
 * the retriever whenever contains or get meets a missing number. firstIndex tracks the lowest
 * docNo seen and is where iterator starts. The retriever is transient, so it is null in a
 * deserialized copy.
 */
package com.melvevel.esp.search.result;

import com.melvevel.esp.search.FastRuntimeException;
import com.melvevel.esp.search.query.IQuery;
import com.melvevel.esp.search.query.NoSuchParameterException;
import com.melvevel.esp.search.query.ParameterTypeException;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A pool of document summaries that acts as a fixed list,
 * indexed by document number from 1 to size.
 * <p>
 * Missing document summaries are fetched from the retriever on demand,
 * in blocks of the query's "hits" parameter (default 10).
 */

class DocSumPool implements Serializable {
    
    
    /** Serial version id */
    private static final long serialVersionUID = -8935540385605646097L;

    
    /* Not serialized. */
    private final transient IDocSumRetriever retriever;
    private final IQuery query;
    private final int size;
    private int interval; // Set on hits
    /**
     * Stays at Integer.MAX_VALUE if no documents were ever added, and then iterator().hasNext() is
     * false because that number exceeds size.
     */
    private int firstIndex=Integer.MAX_VALUE; // Move downwards
    private final Map docSums=new HashMap();
    
 
    /**
     * Only the first document's docNo can lower firstIndex; an existing entry is kept when the
     * same docNo arrives again.
     */
    private void addAll(Collection documents) {
    	if (documents.isEmpty()) return;
    	final IDocumentSummary firstDoc = (IDocumentSummary) documents.iterator().next();
    	final int firstDocNo = firstDoc.getDocNo();
        if (firstDocNo < firstIndex) firstIndex=firstDocNo;
        final Iterator i=documents.iterator();
        while (i.hasNext()) {
            final IDocumentSummary ds=(IDocumentSummary) i.next();
            final Integer key=new Integer(ds.getDocNo());
            if (!docSums.containsKey(key))
                docSums.put(key,ds);
        }
    }
    
    DocSumPool(IDocSumRetriever retriever,IQuery query,List firstDocuments,int size) {
        this.retriever=retriever; 
        this.query=query;
        addAll(firstDocuments); // Sets minimum
        this.size=size;
        // Set hits on interval
        if (query!=null && query.hasParameter("hits")) {
            try {
                try {
                    interval=query.getIntParameter("hits");
                } catch (ParameterTypeException ex) {
                    interval=Integer.parseInt(query.getStringParameter("hits"));
                }
            } catch (NoSuchParameterException e) {
                throw new RuntimeException("Internal error",e);  // by construction
            }
        } else {
            interval=10;
        }
    }
    
    
    public ListIterator iterator() {
        return(new DocSumIterator(this,firstIndex)); 
    }
        
    
    /* --- Accessing by global index, possibly extending --- */
    
    private void retrieveDocSums(int index)
	    throws Exception {
        List t=null;
        
        // Requests start at a multiple of interval: with interval 10, index 25 gives (24/10)*10 =
        // 20, index 11 gives 10, and any index up to 10 asks from 0.
        if(index>interval) {
            final int intervalIndex=((index-1)/interval)*interval;	//in case index>interval
            t=retriever.retrieveDocSums(query,intervalIndex,interval);
        } else {
            t=retriever.retrieveDocSums(query,0,interval);
        }
        addAll(t);
        
    }
    
    /** 
     * Remove the document summary with the given document number.
     */

    public Object remove(int index) {
        // Returns the removed summary or null; a later get or contains fetches that number again.
        return(docSums.remove(new Integer(index)));
    }
    
    boolean contains(int index) {
        // Out-of-range numbers give false without fetching; the result is true only if the fetched
        // block actually held this docNo.
        if (index>size || index<1) return(false);
        if (getDocSum(index)==null) {
            try {
            	retrieveDocSums(index);
            } catch (Exception e) {
            	throw new FastRuntimeException(this + " got " + e + " when fetching documents " + index + " and outwards", e);
            }
        }
        return(getDocSum(index)!=null);     
    }
    
    IDocumentSummary getDocSum(int index) {
        return((IDocumentSummary) docSums.get(new Integer(index)));
    }
    
    
    Object get(int index) {
        // Runtime exceptions from retrieval pass through and checked ones become
        // NoSuchElementException, which ClusterNode.setDocs catches; the result may still be null
        // if the fetched block lacked this number.
        if (index>size || index<1) throw new IndexOutOfBoundsException(
            this.toString()+" had no index "+index);
        if (getDocSum(index)==null) { // Extend?
            try {
                retrieveDocSums(index);
            } catch(Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw new NoSuchElementException(this+" was asked for index "+index+", got "+e);
            }
        }
        return(getDocSum(index));
    }
    
    
    
    int size() {
        return(size);
    }
    
    
    /* ----------------------------------------------------- */


    
    public String toString() {
        final StringBuffer b=new StringBuffer();
        writeToBuffer(0,b,false);
        return("DocSumPool["+b.toString().trim()+"]");
    }
    
    int writeToBuffer(int indent,StringBuffer b) {
        return(writeToBuffer(indent,b,true));
    }
    
    /**
     * lines false keeps toString on one line; key numbers are listed only for 20 entries or fewer.
     */
    int writeToBuffer(int indent,StringBuffer b,boolean lines) {
        String LINE; if (lines) LINE="\n"; else LINE="";
        final int size=b.length();
        char[] chars=new char[indent]; Arrays.fill(chars,' ');
        final String ind=new String(chars);
        b.append(ind+" lower bound:"+firstIndex+LINE);
        b.append(ind+" total:"+size()+LINE);
        b.append(ind+" prefetched:"+docSums.size()+LINE);
        if (docSums.size()<=20) b.append(ind+" keys"+docSums.keySet()+LINE);
        b.append(ind+" source:"+retriever+"]");
        return(b.length()-size);
    } 
    
}
