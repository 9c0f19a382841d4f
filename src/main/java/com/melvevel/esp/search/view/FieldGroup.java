package com.melvevel.esp.search.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A group of simple fields.
 */    

class FieldGroup extends Field implements IFieldGroup {
    private static final long serialVersionUID = 1011444838572088816L;
	/**
	 * The list keeps add order for iterator(), and the map serves name lookups. Both are updated
	 * together in addField.
	 */
	private List fields = new ArrayList();
    private Map fieldMap = new HashMap();
    
    FieldGroup(String name, FieldType type) { super(name, type); } 
    
    /**
     * Returns an <code>Iterator</code>. <p>
     * 
     * The values of this <code>Iterator</code> are {@link ISimpleField ISimpleField}s.
     * 
     * @return an <code>Iterator</code>.
     */
    public Iterator iterator() { return fields.iterator(); }

    /**
     * Returns an {@link IField IField} with the given name or <code>null</code> if no {@link IField IField}
     * with the given name is found.<p>
     * 
     * @param name the name of the property.
     * @return an {@link IField IField} or <code>null</code>.
     */
    public IField getSubField(String name) { return (IField)fieldMap.get(name); }
    /**
     * <code>True</code> if this field group has a {@link IField IField} of this name.
     * <p>
     * 
     * @param name the name of the field.
     * @return <code>true</code> if this field group has a {@link IField IField} of this name.
     */
    public boolean hasSubField(String name) { return fieldMap.containsKey(name); }

    /**
     * Returns <code>true</code> since this is a field group.
     * 
     * @return <code>true</code>
     */    
    public boolean isFieldGroup() { return true; }

    /**
     * Accepts only simple fields and ignores other kinds, so a group never holds groups or
     * composite fields. With a repeated name, the list keeps both entries and the map keeps the
     * last.
     */
    void addField(IField f){
        if(f instanceof ISimpleField) {
            fields.add(f);
            fieldMap.put(f.getName(), f);
        }
    }

}
