package com.melvevel.esp.search.view;

/**
 * Defines weights and tuning parameters for queries including a
 * composite field to FAST Search Server.
 */    
    
public class CompositeRank extends Rank implements ICompositeRank {
    private static final long serialVersionUID = -3100071156757220344L;
	private ICompositeField compositeFieldRef;
    /**
     * The rank model can be replaced through setRankModel, while the composite field reference is
     * fixed at construction.
     */
    private String rankModel;
    
    /**
     * Creates a new CompositeRank.
     * 
     * @param compositeFieldRef The ICompositeField to reference
     * @param rankModel The default RankModel for this CompositeField
     */
    public CompositeRank(ICompositeField compositeFieldRef, String rankModel) {
        this.compositeFieldRef = compositeFieldRef;
        this.rankModel = rankModel;
    }

    /**
     * Creates a new CompositeRank with rankModel "".
     * 
     * @param compositeFieldRef The ICompositeField to reference
     */
    public CompositeRank(ICompositeField compositeFieldRef) {
        // Defaults to an empty string rather than null, so getRankModel returns "" until
        // setRankModel is called.
        this(compositeFieldRef, "");
    }

    /**
     * Returns a reference to the {@link ICompositeField ICompositeField} that this CompositeRank is for.
     *
     * @return a reference to an {@link ICompositeField ICompositeField}.
     */
    public ICompositeField getCompositeFieldRef() { return compositeFieldRef; }

    /**
     * Returns the active RankModel for this field.
     *
     * @return the active RankModel for this field.
     */
    public String getRankModel() { return rankModel; }
    
    /**
     * Sets the active RankModel for this field
     * 
     * @param rank the active RankModel for this field.
     */    
    public void setRankModel(String rank) { this.rankModel = rank; }
    
}
