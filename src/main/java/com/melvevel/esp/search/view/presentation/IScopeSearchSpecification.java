package com.melvevel.esp.search.view.presentation;

import java.util.Iterator;

/**
 * Information regarding query parsing and different alias scope definitions.
 */
public interface IScopeSearchSpecification {

    /**
     * Each of these returns a configured tag name as a String.
     */
    public String getMatchesTagName();
    public String getMatchTagName();
    public String getXpathTagName();
    public String getFilterTagName();
    public String getErrorTagName();
    public String getHighlightingTagName();
    
    /**
     * All entity scopes. An entity scope corresponds to a FAST module in the index (not a 
     * content class).
     * @return An iterator for traversing the entity scopes.
     */
    public Iterator getEntityScopes();

    /**
     * Like getEntityScopes, these return raw Iterators, so callers must cast each element.
     */
    public Iterator getStructuralScopes();
    public Iterator getBreakingScopes();
    public boolean isBreakingScope(String scopeName);
    public boolean isSpecialScope(String scopeName);
}
