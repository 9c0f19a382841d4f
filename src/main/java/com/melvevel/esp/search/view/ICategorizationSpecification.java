package com.melvevel.esp.search.view;

/**
 * <p>Used for specifying information about categorization.</p>
 */
public interface ICategorizationSpecification {
    /**
     * Returns the source field for the categorization.
     *
     * @return a field.
     */
    IField getInputField();
    
    /**
     * Returns the categorization specification sort criterion.
     * 
     * @return the sort criterion.
     */    
    
    String getSortCriterion();
}
