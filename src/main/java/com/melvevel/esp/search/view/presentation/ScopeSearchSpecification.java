/*
 * Holds the tag names used by scope search and three ordered lists of scopes: entity, structural
 * and breaking. Package code sets the names and appends scopes. isBreakingScope searches the
 * breaking list by name, and isSpecialScope compares a name against the six configured tag names.
 */
package com.melvevel.esp.search.view.presentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tag names and scope definitions for scope search. The iterators hold {@link IScope}s in the
 * order they were added.
 */
class ScopeSearchSpecification implements IScopeSearchSpecification {
    private String matchesTagName;
    private String matchTagName;
    private String xpathTagName;
    private String filterTagName;
    private String errorTagName;
    private String highlightingTagName;
    /**
     * These are lists rather than maps, so the order of addition is kept and a scope added twice
     * stays twice.
     */
    private List entityScopes = new ArrayList();
    private List structuralScopes = new ArrayList();
    private List breakingScopes = new ArrayList();

    void setMatchesTagName(String val) {
        matchesTagName = val;
    }
    void setMatchTagName(String val) {
        matchTagName = val;
    }
    void setXpathTagName(String val) {
        xpathTagName = val;
    }
    void setFilterTagName(String val) {
        filterTagName = val;
    }
    void setErrorTagName(String val) {
        errorTagName = val;
    }
    void setHighlightingTagName(String val) {
        highlightingTagName = val;
    }
    void addEntityScope(IScope val) {
        entityScopes.add(val);
    }
    void addStructuralScope(IScope val) {
        structuralScopes.add(val);
    }
    void addBreakingScope(IScope val) {
        breakingScopes.add(val);
    }

    public String getMatchesTagName() {
        return matchesTagName;
    }
    public String getMatchTagName() {
        return matchTagName;
    }
    public String getXpathTagName() {
        return xpathTagName;
    }
    public String getFilterTagName() {
        return filterTagName;
    }
    public String getErrorTagName() {
        return errorTagName;
    }
    public String getHighlightingTagName() {
        return highlightingTagName;
    }

    public Iterator getEntityScopes() {
        return entityScopes.iterator();
    }
    public Iterator getStructuralScopes() {
        return structuralScopes.iterator();
    }
    public Iterator getBreakingScopes() {
        return breakingScopes.iterator();
    }

    /**
     * This is a linear scan by name. Each stored scope needs a non-null name, while a null
     * scopeName just gives false.
     */
    public boolean isBreakingScope(String scopeName) {
        for (Iterator i = breakingScopes.iterator(); i.hasNext();) {
            if (((IScope) i.next()).getName().equals(scopeName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The special scopes are those named by the configured tag names.
     */
    public boolean isSpecialScope(String scopeName) {
        // The array is rebuilt on each call, so it always reflects the current tag names. An unset
        // tag name is null and never matches. scopeName must not be null. For example, with match
        // as the match tag name, match is special and person is not.
        String[] special = { matchesTagName, matchTagName, xpathTagName, filterTagName, errorTagName,
            highlightingTagName };
        for (int i = 0; i < special.length; i++) {
            if (scopeName.equals(special[i])) {
                return true;
            }
        }
        return false;
    }
}
