package com.melvevel.esp.search.view;

/**
 * Defines the static properties of a <b>SimpleField</b> class
 * under <i>Fields</i> in the 
 * <i>Configuration</i>.<p>
 */
public interface ISimpleField extends IField {
    /**
     * <code>True</code> if boundary matching is enabled for this field.
     * 
     * This method does not care about the access property - see 
     * {@link #isSearchable isSearchable()} and
     * {@link #isSummaryField isSummaryField()} for that.
     *
     * @return <code>true</code> if boundary matching is enabled for this field.
     */
    boolean isBoundaryMatchEnabled();
    /**
     * <code>True</code> if this field is sortable.
     * 
     * @return <code>true</code> if this field is sortable.
     */
    boolean isSortable();
    /**
     * <code>True</code> if this field is sortable by fullsort.
     *
     * @return <code>true</code> if this field is sortable by fullsort.
     */
    boolean isFullsortEnabled();
    /**
     * <code>True</code> if this field is dynamic, that is defined by a
     * name pattern rather than a specific field name.
     *
     * @return <code>true</code> if this field is dynamic.
     */
    boolean isDynamic();

    /**
     * Returns <code>true</code> If this field is tokenized.
     * 
     * @return <code>true</code> if this field is tokenized.
     */
    boolean isTokenizationEnabled();
    /**
     * Returns the tokenization specification for this field.
     *
     * @return the tokenization specification.
     * @throws FeatureNotEnabled if tokenization is not enabled.
     */
    ITokenizationSpecification getTokenizationSpecification() throws FeatureNotEnabled;
    
    /**
     * Returns <code>true</code> if vectorization is enabled for this field.
     *
     * @return <code>true</code> if vectorization is enabled for this field.
     */
    boolean isVectorizationEnabled();

    /**
     * Returns the default vectorization for this {@link IField IField}.
     *
     * @return the default vectorization.
     * @throws FeatureNotEnabled if vectorization is not enabled.
     */
    String getDefaultVectorization() throws FeatureNotEnabled;

    /**
     * Returns the alternative vectorization for this {@link IField IField}.
     *
     * @return the alternative vectorization.
     * @throws FeatureNotEnabled if vectorization is not enabled.
     */
    String getAlternativeVectorization() throws FeatureNotEnabled;
}
