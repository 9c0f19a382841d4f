package com.melvevel.esp.search.view;

/**
 * Defines weights and tuning parameters for queries including a
 * composite field to FAST Search Server.
 */    
    
public interface ICompositeRank {
    
    /**
     * Returns a reference to the {@link ICompositeField ICompositeField} this rank applies to.
     *
     * @return the composite field.
     */
    ICompositeField getCompositeFieldRef();

    /**
     * Returns the active RankModel for this field.
     *
     * @return the active RankModel for this field.
     */
    String getRankModel();
}
