package com.melvevel.esp.search.view;

import java.util.Collection;

/**
 * Ranking weights for query terms. Field weights can be looked up by name or by field, and both
 * lookups declare SearchViewException. The proximity and context weights declare no exception.
 */
public interface IRank {
    
    /**
     * Returns the contribution weight for query terms in this 
     * {@link IField IField} to be proximate. This value only applies when using
     * the default SQL-dialect.
     *
     * @return the delivered proximity weight for this query action.
     */
    int getProximityWeight();

    /**
     * Returns the contribution weight for query terms in the
     * {@link IField IField}.
     *
     * @return the weight.
     */
    int getContextWeight();
        
    /**
     * Gets the set of fields that were stored for this query action
     * for contexts.defined in the pipeline with refined documents.
     *
     * @return the set.
     */
    Collection getContextFields();

    /**
     * Returns the active contribution weight for this field.
     *
     * @param name the name of the field
     * @return the weight.
     * @throws SearchViewException
     */
    int getFieldWeight(String name) throws SearchViewException;

    /**
     * Returns the active contribution weight for this field.
     *
     * @param f the {@link IField IField}.
     * @return the weight.
     * @throws SearchViewException
     */
    int getFieldWeight(IField f) throws SearchViewException;
}
