/*
 * A Rank tied to one scope field with its own weight, both fixed at construction. The inherited
 * proximity, context and field weights stay at their defaults unless Rank's package-private
 * setters are called.
 */
package com.melvevel.esp.search.view;

public class ScopeRank extends Rank implements IScopeRank {
    private static final long serialVersionUID = -7868746171121163329L;
    private IScopeField scopeFieldRef;
    private int weight;

    public ScopeRank(IScopeField scope, int weight) {
        this.scopeFieldRef = scope;
        this.weight = weight;
    }

    public IScopeField getScopeFieldRef() {
        return scopeFieldRef;
    }

    public int getWeight() {
        return weight;
    }
}
