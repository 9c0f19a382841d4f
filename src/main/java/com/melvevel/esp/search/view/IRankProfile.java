package com.melvevel.esp.search.view;

import java.util.Collection;
import java.util.Iterator;

/**
 * <p>This <code>interface</code> provides access to all properties relating to
 * the presentation of RankProfiles.<p>
 *
 * The DTD of this pre-defined block looks like this:<br>
 * <pre><code>
 * &nbsp;&nbsp;&nbsp;&nbsp;&lt;!--ELEMENT rankprofiles (rankprofile)+ --&gt;<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&lt;!--ATTLIST rankprofiles
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;default CDATA #REQUIRED --&gt;<br>
 * <br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&lt;!--ELEMENT rankprofile EMPTY --&gt;<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&lt;!--ATTLIST rankprofile<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;name CDATA #REQUIRED</code></pre>
 *
 *
 */

public interface IRankProfile {
    
    /**
     * Returns the name of a rankprofile.
     *
     * @return a <code>String</code> containing the name of the rankprofile.
     */
    String getName();
    
    /**
     * The contribution weight for authority ranking to this query.
     *
     * Will return zero if no authority weight is being set.
     *
     * @return the contribution weight for authority ranking to this query.
     */
    int getAuthorityWeight();

    /**
     * Returns a reference to the {@link IField IField} that holds
     * authority values for this query.
     *
     * @return an {@link IField IField}, or <code>null</code> if
     * no authority ranking was part of this query.
     */
    IField getAuthorityField();

    /**
     * Gets the contribution weight for date ranking.
     *
     * Will return zero if no freshness weight is being set.
     *
     * @return the contribution weight for date ranking.
     */
    int getFreshnessWeight();

    /**
     * Returns a reference to the {@link IField IField} that holds
     * the timestamp for this query.
     *
     * @return an {@link IField IField}, or <code>null</code> if the
     * pipeline does not contain freshness ranking functionality.
     */
    IField getFreshnessField();

    /**
     * Returns the active contribution weight for query terms to be proximate. This value only applies when using
     * the default SQL-dialect.
     *
     * @return the delivered proximity weight for this query action.
     */
    int getProximityWeight();

    /**
     * Returns the active contribution weight for query terms in the {@link IField IField}.
     *
     * @return the weight.
     */
    int getContextWeight();
    
    /**
     * Gets the set of fields that were stored for this query action for contexts.
     * or definitions in the pipeline with refined documents.
     *
     * @return the set.
     */
    Collection getContextFields();
    
    /**
     * Returns the active contribution weight for this field.
     *
     * @param name the name of the field
     * @return the weight.
     * @exception SearchViewException if the {@link IField IField} doesn't
     * exist in the list of defined fields.
     */
    int getFieldWeight(String name) throws SearchViewException;
    
    /**
     * Returns the active contribution weight for this field.
     *
     * @param f an {@link IField IField} resource.
     * @return the weight.
     * @exception SearchViewException if the {@link IField IField} doesn't
     * exist in the list of defined fields.
     */
    int getFieldWeight(IField f) throws SearchViewException;
    
    /**
     * Returns <code>Iterator</code> for CompositeRank related to this rankprofile.
     * 
     * @return <code>Iterator</code> for CompositeRank related to this rankprofile.
     */
    Iterator getCompositeRanks();
    
    /**
     * Returns <code>Iterator</code> for ScopeRank related to this rankprofile.
     * 
     * @return <code>Iterator</code> for ScopeRank related to this rankprofile.
     */
    Iterator getScopeRanks();
}
