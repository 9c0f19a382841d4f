package com.melvevel.esp.search.view;

/**
 * Defines the common 
 * properties for all other field types, and is extended by 
 * {@link ISimpleField ISimpleField} ,
 * {@link IScopeField IScopeField} and
 * {@link ICompositeField ICompositeField}
 * which are used to represent <i>Fields</i> in the
 * <i>Configuration</i>.
 * 
 *
 */

public interface IField {
    /**
     * Returns the name of this {@link IField IField}.
     * 
     * @return the name of this {@link IField IField}.
     */
    String getName();
    /**
     * Returns the type of this {@link IField IField}.
     * 
     * @return the type of this {@link IField IField}.
     */
    FieldType getType();

    /**
     * True if this is a SimpleField.
     * 
     * @return true is this is a SimpleField
     */
    boolean isSimple();
    /**
     * True if this is a ScopeField.
     * 
     * @return true is this is a ScopeField
     */
    boolean isScope();
    /**
     * True if this is a CompositeField.
     * 
     * @return true is this is a CompositeField
     */
    boolean isComposite();
    /**
     * True if this is a Fieldgroup.
     * 
     * @return true is this is a Fieldgroup
     */
    boolean isFieldGroup();
    
    /**
     * <code>True</code> if this field is searchable.
     *
     * @return <code>true</code> if this field is searchable.
     */
    boolean isSearchable();
    /**
     * <code>True</code> if this field is a summary field. This
     * checking uses <i>Access_properties</i> in the
     * <i>Configuration</i>.
     *
     * @return <code>true</code> if this field is a summary field.
     */
    boolean isSummaryField();

    /**
     * <code>True</code> if lemmatization is enabled for this {@link IField IField}. This value can also be set in the default
     * query parameters. However, if the {@link ISearchSpecification ISearchSpecification#isLemmatizationEnabled isLemmaEnabled} function 
     * returns <code>false</code> no queries to this field will be performed with lemmatization.
     *
     * @return true if lemmatization is enabled.
     */
    boolean isLemmatizationEnabled();
    /**
     * Returns <code>true</code> if substring matching is enabled for this {@link IField IField}.
     *
     * @return true if substring matching is enabled.
     */
    boolean isSubstringEnabled();
    /**
     * Returns the substring setting of this field.
     *
     * @return the substring setting.
     */
    String getSubstring();
}
