package com.melvevel.esp.search.view;

/**
 * Defines weights and tuning parameters for queries including a
 * scope field to FAST Search Server.
 */    
    
public interface IScopeRank {
    
    /**
     * Returns a reference to the {@link IScopeField IScopeField} this rank applies to.
     *
     * @return the scope field.
     */
    IScopeField getScopeFieldRef();

    /**
     * Returns the active contribution weight for this field.
     *
     * @return the weight.
     */
    int getWeight();
}
