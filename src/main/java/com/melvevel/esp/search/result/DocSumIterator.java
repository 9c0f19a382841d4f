/*
 * Walks a DocSumPool forward or backward by one-based document number, holding only the pool and
 * the number of the next document. Each hasNext asks the pool, which may fetch more summaries
 * through its retriever, and the mutating methods are unsupported.
 */
package com.melvevel.esp.search.result;

import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the document summaries of a {@link DocSumPool},
 * indexed by document number.
 */
class DocSumIterator implements ListIterator {
    
    private final DocSumPool pool;
    /**
     * Next document number to return; previousIndex reports one less.
     */
    private int currentId;
    
    DocSumIterator(DocSumPool pool,int currentId) {
        this.pool=pool;
        this.currentId=currentId;
    }
    
    public boolean hasNext() {
        // Past the pool's size this is false without a fetch; a missing summary in range triggers
        // retrieval, which can throw FastRuntimeException.
        return(pool.contains(currentId));
    }
    
     public boolean hasPrevious() {
        return(currentId>1);
    }



    public Object next() { 
        if (hasNext()) {
            // pool.get can itself fetch; a null means the fetched block lacked this number.
            final Object object=pool.get(currentId);
            if (object==null) {
            	throw new IllegalStateException(this+" found no entry for docno "+currentId+" (Got null next)");
            }
            currentId++;
            return(object);
        } else {
            throw new NoSuchElementException(String.valueOf(currentId));
        }
    }

    public int nextIndex() {
        return(currentId);
    }

    /**
     * Decrements first, so next followed by previous returns the same summary. At number 1 the
     * step to 0 is undone and NoSuchElementException is thrown, keeping the cursor at 1.
     */
    public Object previous() {
        if (currentId<1) {
            throw new ConcurrentModificationException(this+": currentId<0 "+currentId+">0");
        } else {
            currentId--;
            if (currentId==0) {
                currentId=1;
                throw new NoSuchElementException("0");
            }
            else {
                final Object object=pool.get(currentId);
                if (object==null) {
                    throw new IllegalStateException(this+" got null prev!");
                } else {
                    return(object);
                }
            }
        }
    }

    public int previousIndex() {
        if (currentId<0) {
            throw new ConcurrentModificationException(this+": currentId<0 "+currentId+">0");
        } else {
            return(currentId-1);
        }
    }

    public void set(Object object) {
        throw new UnsupportedOperationException();
    }

    public void add(Object object) {
        throw new UnsupportedOperationException();
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    
    /* ------------------------------------------------------- */
    
    public String toString() {
        StringBuffer b=new StringBuffer();
        writeToBuffer(2,b);
        return("DocSumIterator[\n"+b.toString().trim()+"\n]");
    }
    
    /**
     * Appends size, next number and the pool's own text; returns the number of characters
     * appended.
     */
    int writeToBuffer(int indent,StringBuffer b) {
        final int size=b.length();
        char[] chars=new char[indent]; Arrays.fill(chars,' ');
        final String ind=new String(chars);
        b.append(ind+"  size:"+pool.size()+" \n");
        b.append(ind+"  next: "+currentId+" \n");
        b.append(ind+"  source: "+pool);
        return(b.length()-size);
    }
    
}
