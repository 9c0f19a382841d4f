/*
 * A named ranking profile that gathers authority and freshness weights, each tied to a field,
 * proximity and context weights, per-field context weights, and ordered lists of composite and
 * scope ranks. Package-private setters and add methods fill it, and the public getters expose it
 * through iterators or the map's key set. All weights start at zero, and the authority and
 * freshness fields stay null until their setters run.
 */
package com.melvevel.esp.search.view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class RankProfile implements Serializable, IRankProfile {
    private static final long serialVersionUID = 401687627146652864L;
    private String name;
    private int authorityWeight = 0;
    private IField authorityField;
    private int freshnessWeight = 0;
    private IField freshnessField;
    private int proximityWeight = 0;
    private int contextWeight = 0;
    private Map contextFields = new HashMap();
    private List compositeRanks = new ArrayList();
    private List scopeRanks = new ArrayList();

    RankProfile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getAuthorityWeight() {
        return authorityWeight;
    }

    public IField getAuthorityField() {
        return authorityField;
    }

    public int getFreshnessWeight() {
        return freshnessWeight;
    }

    public IField getFreshnessField() {
        return freshnessField;
    }

    public int getProximityWeight() {
        return proximityWeight;
    }

    public int getContextWeight() {
        return contextWeight;
    }

    public Collection getContextFields() {
        // Returns the map's live key set, so names added later show up in it and removing a name
        // through it also drops that field's weight.
        return contextFields.keySet();
    }

    /**
     * An unknown name throws SearchViewException instead of yielding zero; getContextFields lists
     * the names that will succeed.
     */
    public int getFieldWeight(String fieldname) throws SearchViewException {
        if (contextFields.containsKey(fieldname)) {
            return ((Integer) contextFields.get(fieldname)).intValue();
        } else {
            throw new SearchViewException("No such field in this rank profile");
        }
    }

    public int getFieldWeight(IField f) throws SearchViewException {
        return getFieldWeight(f.getName());
    }

    /**
     * Iterates in the order ranks were added, over the live list, so adding a rank while iterating
     * makes the iterator throw ConcurrentModificationException.
     */
    public Iterator getCompositeRanks() {
        return compositeRanks.iterator();
    }

    public Iterator getScopeRanks() {
        return scopeRanks.iterator();
    }

    void setAuthority(int weight, IField f) {
        authorityWeight = weight;
        authorityField = f;
    }

    void setFreshness(int weight, IField f) {
        freshnessWeight = weight;
        freshnessField = f;
    }

    void setProximity(int weight) {
        proximityWeight = weight;
    }

    void setContext(int weight) {
        contextWeight = weight;
    }

    /**
     * A second weight for the same field name replaces the first.
     */
    void addFieldWeight(int value, IField cf) {
        contextFields.put(cf.getName(), new Integer(value));
    }

    void addCompositeRank(ICompositeRank rank) {
        compositeRanks.add(rank);
    }

    void addScopeRank(IScopeRank rank) {
        scopeRanks.add(rank);
    }
}
