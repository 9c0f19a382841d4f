package com.melvevel.esp.search.view;

import java.util.List;

/**
 * <p>Used for retrieving all fields. This <code>interface</code> also implements
 * determination of whether result compression features can be realized.</p>
 *
 */
public interface IContentStructure {
    /**
     * Returns <code>true</code> if this use of the search engine allows
     * result compression to be realized.
     *
     * @return <code>true</code> if this use of the search engine allows
     * result compression to be realized.
     */
    boolean isCompressionEnabled();

    /**
     * Returns a <code>List</code>
     * of all fields available for this {@link ISearchView ISearchView}.
     *
     * @return a <code>List</code> of all fields.
     */
    List getFields();

    /**
     * Returns an {@link IField IField} with the given name. Includes both static and dynamic fields. 
     * If no {@link IField IField} with the given name is found, <code>null</code> is returned. <p>
     * 
     * @param name the name of the property.
     * @return an {@link IField IField} or <code>null</code>.
     */
    IField getField(String name);

    /**
     * Returns all the fields in this <code>ISearchView</code> that are
     * {@link ISimpleField ISimpleField}s.
     *
     * @return a <code>List</code> of all {@link ISimpleField ISimpleField}s.
     */
    List getSimpleFields();
    /**
     * Returns all the fields in this <code>ISearchView</code> that are
     * {@link IScopeField IScopeField}s.
     *
     * @return a <code>List</code> of all {@link IScopeField IScopeField}s.
     */    
    List getScopeFields();
    /**
     * Returns all the fields in this <code>ISearchView</code> that are
     * {@link ICompositeField ICompositeField}s.
     *
     * @return a <code>List</code> of all {@link ICompositeField ICompositeField}s.
     */
    List getCompositeFields();
}
