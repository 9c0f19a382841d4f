package com.melvevel.esp.search.view;

import java.util.List;

/**
 * <p>Used for accessing information about results for the front end.</p>
 *
 */
public interface IResultView {
    /**
     * Returns the name of the result view.
     *
     * @return the name of the result view.
     */
    String getName();
    
    /**
     * Returns the list of {@link IField IField}s in this <code>IResultView</code>.
     *
     * @return a <code>List</code> containing all {@link IField IField}s.
     */
    List getFields();

    /**
     * Returns the {@link IField IField} with the given name.
     * If no {@link IField IField} with the given name is found, <code>null</code> is returned.
     *
     * @param name the name of the {@link IField IField}.
     * @return an {@link IField IField}, or <code>null</code>.
     */
    IField getField(String name);

    /**
     * Returns <code>true</code> if a resultview contains an {@link IField IField} 
     * with given name.
     *
     * @param name the name of the requested {@link IField IField}
     * @return <code>true</code> if a resultview contains a {@link IField IField} 
     * with given name.
     */
    boolean containsField(String name);

    /**
     * Returns the {@link com.melvevel.esp.search.view.FieldType FieldType} for the given field.
     *
     * @param fieldName the name of the field that is requested.
     * 
     * @exception NoSuchFieldException if <code>fieldName</code> is not found.
     * @return the {@link com.melvevel.esp.search.view.FieldType FieldType}.
     */
    FieldType getFieldType(String fieldName) throws NoSuchFieldException;
}
