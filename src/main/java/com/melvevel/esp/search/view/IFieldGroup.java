package com.melvevel.esp.search.view;

import java.util.Iterator;

/**
 * Defines the static properties of an <b>IFieldGroup</b> class
 * under <i>Fields</i> in the <i>Configuration</i>, along with
 * support for dynamic properties.
 * <p>
 * It is also allowed for a fieldgroup to have no 
 * sub-fields.
 * <code>ISearchView</code> does not require 
 * a fieldgroup to have any sub-fields.
 * All interfaces using <b>IFieldGroup</b>
 * must consider the fact that a fieldgroup may not
 * have sub-fields when implementing or using this interface.
 * 
 *
 */
public interface IFieldGroup extends IField {
    /**
     * <code>True</code> if this field group has a sub-field of this name.<p>
     * 
     * This method does not care about the access property.
     * 
     * @param name the name of the sub-field.
     * @return <code>true</code> if this field group has a sub-field of this name.
     */
    public boolean hasSubField(String name);
    
    /**
     * Returns an {@link IField IField} with the given name. 
     * If no {@link IField IField} with the given name is found, <code>null</code> is returned. <p>
     * 
     * @param name the name of the property.
     * @return an {@link IField IField} or <code>null</code>.
     */
    public IField getSubField(String name);
    
    /**
     * Returns an <code>Iterator</code>. <p>
     * 
     * The values of this <code>Iterator</code> are of type {@link ISimpleField ISimpleField}.
     * 
     * @return an <code>Iterator</code>.
     */
    public Iterator iterator();
}
