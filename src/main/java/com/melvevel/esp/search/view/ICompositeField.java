package com.melvevel.esp.search.view;

import java.util.Iterator;
import java.util.List;

/**
 * Defines the static properties of an <b>ICompositeField</b> class
 * under <i>Fields</i> in the <i>Configuration</i>, along with
 * support for dynamic properties.
 * <p>
 * It is also allowed for a composite field to have no 
 * sub-fields.
 * <code>ISearchView</code> does not require 
 * a composite field to have any sub-fields.
 * All interfaces using <b>ICompositeField</b>
 * must consider the fact that a composite field may not
 * have sub-fields when implementing or using this interface.
 *
 */
public interface ICompositeField extends IField {
    /**
     * Returns a <code>List</code> of {@link ISimpleField ISimpleField}s. 
     * Includes both static and dynamic fields. <p>
     * 
     * @return a <code>List</code> of {@link ISimpleField ISimpleField}s.
     */
    public List getSimpleFields();
    /**
     * Returns an <code>Iterator</code> over the simple fields and field groups
     * of this composite field. <p>
     * 
     * @return an <code>Iterator</code>.
     */
    public Iterator iterator();
    
    /**
     * <code>True</code> if this composite field has a simple field of this name.<p>
     * 
     * This method does not care about the access property - see 
     * {@link ISimpleField#isSearchable ISimpleField.isSearchable()} and
     * {@link IField#isSummaryField IField.isSummaryField()} for that.<p>
     * 
     * @param name the name of the sub-field.
     * @return <code>true</code> if this composite field has a simple field of this name.
     */
    public boolean hasField(String name);
    /**
     * <code>True</code> if this composite field has a sub-field (simple field
     * or field group) of this name.
     * <p>
     * 
     * @param name the name of the sub-field.
     * @return <code>true</code> if this composite field has a sub-field of this name.
     */
    public boolean hasSubField(String name);

    /**
     * Returns an {@link ISimpleField ISimpleField} with the given name. Includes both static and dynamic fields. 
     * If no {@link ISimpleField ISimpleField} with the given name is found, null is returned. <p>
     * 
     * @param name the name of the property.
     * @return an {@link ISimpleField ISimpleField} or <code>null</code>.
     */
    public ISimpleField getField(String name);
    /**
     * Returns an {@link IField IField} with the given name. Includes both static and dynamic fields. 
     * If no {@link IField IField} with the given name is found, <code>null</code> is returned. <p>
     * 
     * @param name the name of the property.
     * @return an {@link IField IField} or <code>null</code>.
     */
    public IField getSubField(String name);

    /**
     * <code>True</code> if this is the default composite field.
     * 
     * @return <code>true</code> if this is the default composite field.
     */
    public boolean isDefault();
    /**
     * <code>True</code> if lemmatization is available for this composite field.
     * 
     * @return <code>true</code> if lemmatization is available for this composite field.
     */
    public boolean isLemmatizationPossible();
    /**
     * Returns the wildcard value for this composite field. Null if wildcards is not available for this composite field.
     * 
     * @return the wildcard value.
     */
    public String getWildcardValue();
    /**
     * <code>True</code> if phrases is enabled for this composite field.<p>
     * 
     * This means that the query should take the position of the different words into account. 
     * That is <code>big black bottle</code> is different from <code>bottle big black</code> and both search expressions should be done using phrase-search.
     * 
     * @return <code>true</code> if phrases is enabled for this composite field.
     */
    public boolean isPhrasesEnabled();
    /**
     * <code>True</code> if positions is enabled for this composite field.<p>
     * 
     * @return <code>true</code> if positions is enabled for this composite field.
     */
    public boolean isPositionsEnabled();
    /**
     * <code>True</code> if query boundary matching is enabled for this composite field.<p>
     *
     * @return <code>true</code> if query boundary matching is enabled for this composite field.
     */
    public boolean isQueryBoundaryMatchEnabled();
}
