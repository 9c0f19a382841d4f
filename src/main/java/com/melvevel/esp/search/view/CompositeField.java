package com.melvevel.esp.search.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Field made up of simple fields and field groups.
 */
class CompositeField extends Field implements ICompositeField {

    private static final long serialVersionUID = 4151554767106674973L;
	/**
	 * fields and fieldMap hold simple fields and field groups. simpleFields and simpleFieldMap
	 * hold only the simple fields, so a simple field sits in both pairs.
	 */
	private List fields = new ArrayList();
    private Map fieldMap = new HashMap();
    private List simpleFields = new ArrayList();
    private Map simpleFieldMap = new HashMap();
    
    /**
     * isDefault stays false until setDefault is called. The other flags default to false, and
     * wildcard defaults to null, which getWildcardValue reports as wildcards not available.
     */
    private boolean isDefault = false;
    private boolean lemmatizationPossible = false;
    private boolean phrases;
    private boolean positions;
    private boolean queryBoundaryMatchEnabled;
    private String wildcard;

    CompositeField(String name, FieldType type) { super(name, type); }

    /**
     * Returns a <code>List</code> of {@link ISimpleField ISimpleField}s. 
     * Includes both static and dynamic fields. <p>
     * 
     * @return a <code>List</code> of {@link ISimpleField ISimpleField}s.
     */
    public List getSimpleFields() { return simpleFields; }
    /**
     * Returns an <code>Iterator</code> over the simple fields and field groups
     * of this composite field. <p>
     * 
     * @return an <code>Iterator</code>.
     */
    public Iterator iterator() { return fields.iterator(); }

    /**
     * <code>True</code> if this composite field has a simple field of this name.
     * 
     * @param name the name of the sub-field.
     * @return <code>true</code> if this composite field has a simple field of this name.
     */
    public boolean hasField(String name) { return simpleFieldMap.containsKey(name); }
    /**
     * <code>True</code> if this composite field has a simple field or field group of this name.
     * 
     * @param name the name of the sub-field.
     * @return <code>true</code> if this composite field has a simple field or field group of this name.
     */
    public boolean hasSubField(String name) { return fieldMap.containsKey(name); }

    /**
     * Returns an {@link ISimpleField ISimpleField} with the given name. Includes both static and dynamic fields. 
     * If no {@link ISimpleField ISimpleField} with the given name is found, null is returned. <p>
     * 
     * @param name the name of the property.
     * @return an {@link ISimpleField ISimpleField} or <code>null</code>.
     */
    public ISimpleField getField(String name) { return (ISimpleField)simpleFieldMap.get(name); }
    /**
     * Returns an {@link IField IField} with the given name. Includes both static and dynamic fields. 
     * If no {@link IField IField} with the given name is found, <code>null</code> is returned. <p>
     * 
     * @param name the name of the property.
     * @return an {@link IField IField} or <code>null</code>.
     */
    public IField getSubField(String name) { return (IField)fieldMap.get(name); }

    /**
     * <code>True</code> if this is the default composite field.
     * 
     * @return <code>true</code> if this is the default composite field.
     */
    public boolean isDefault() { return isDefault; }
    /**
     * <code>True</code> if lemmatization is available for this composite field.
     * 
     * @return <code>true</code> if lemmatization is available for this composite field.
     */
    public boolean isLemmatizationPossible() { return lemmatizationPossible; }
    /**
     * Returns the wildcard value for this composite field. Null if wildcards is not available for this composite field.
     * 
     * @return the wildcard value.
     */
    public String getWildcardValue() { return wildcard; }
    /**
     * <code>True</code> if phrases is enabled for this composite field.<p>
     * 
     * This means that the query should take the position of the different words into account. 
     * That is <code>big black bottle</code> is different from <code>bottle big black</code> and both search expressions should be done using phrase-search.
     * 
     * @return <code>true</code> if phrases is enabled for this composite field.
     */
    public boolean isPhrasesEnabled() { return phrases; }
    /**
     * <code>True</code> if positions is enabled for this composite field.<p>
     * 
     * @return <code>true</code> if positions is enabled for this composite field.
     */
    public boolean isPositionsEnabled() { return positions; }
    /**
     * <code>True</code> if query boundary matching is enabled for this composite field.<p>
     *
     * @return <code>true</code> if query boundary matching is enabled for this composite field.
     */
    public boolean isQueryBoundaryMatchEnabled() { return queryBoundaryMatchEnabled; }

    /**
     * Returns <code>true</code> since this is a composite field.
     * 
     * @return <code>true</code>
     */
    public boolean isComposite() { return true; }


    /*          modification methods         */

    void addField(IField f) {
        // A simple field goes into both list/map pairs. A field group goes only into fields and
        // fieldMap. Any other kind is dropped without error. With a repeated name, the lists keep
        // both entries but the maps keep only the last.
        if(f instanceof ISimpleField) {
            simpleFields.add(f);
            simpleFieldMap.put(f.getName(), f);
        }
        if(f instanceof ISimpleField || f instanceof IFieldGroup) {
            fields.add(f);
            fieldMap.put(f.getName(), f);
        }
    }
    
    void setDefault(boolean isDefault) { this.isDefault = isDefault; }

    /**
     * The "possible" flag is stored here, while the enabled flag is kept in Field. The two are set
     * independently, so enabled can be true while lemmatization is not possible.
     */
    void setLemmatize(boolean lemmatizationPossible, boolean enabled) { 
        this.lemmatizationPossible = lemmatizationPossible;
        setLemmatizationEnabled(enabled);
    }

    void setPhrasesEnabled(boolean phrases) { this.phrases = phrases; }

    void setPositionsEnabled(boolean positions) { this.positions = positions; }

    void setQueryBoundaryMatchEnabled(boolean enabled) { this.queryBoundaryMatchEnabled = enabled; }

    void setWildcard(String wildcard) { this.wildcard = wildcard; }

}
