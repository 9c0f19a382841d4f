/*
 * Holds the collections and filter terms for a search's content; package-private add methods fill
 * it and the interface getters read it.
 */
package com.melvevel.esp.search.view;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

// No included javadoc - is described in interfaces

class ContentSpec implements IContentSpecification {
    /**
     * A set, so adding the same collection twice keeps one entry.
     */
    private Set colls = new HashSet();
    /**
     * Builds a new list from the set each call, so its order follows the hash set's iteration and
     * edits to it do not change the set.
     */
    public List getCollections() { 
        List l = new ArrayList();
        for(Iterator i = colls.iterator(); i.hasNext();) {
            l.add(i.next());
        }
        return l;
    }
    public boolean hasCollection(String collection) { return colls.contains(collection); }
    
    void addCollection(String collection) { colls.add(collection); }
    
    private List filters = new ArrayList();
    /**
     * Unlike getCollections, this hands out the live list, and duplicate terms are kept.
     */
    public List getFilterTerms() { return filters; }
    
    void addFilterTerm(String term) { filters.add(term); }
}
