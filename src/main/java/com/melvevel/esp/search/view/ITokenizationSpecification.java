package com.melvevel.esp.search.view;

/**
 * Defines the static properties of the tokenization possibilities for a
 * <b>SimpleField</b> in the
 * <i>Configuration</i>.<p>
 */

public interface ITokenizationSpecification {
    /**
     * Returns the name of the algorithm.
     *
     * @return the name of the algorithm.
     */
    String getType();

    /**
     * Returns <code>true</code> if the field is to be decompounded.
     *
     * @return <code>true</code> if the field is to be decompounded.
     */
    boolean decompose();
    
    /**
     * Returns the value specified as "output" in the field definition.
     *
     * @return the value specified as "output" in the field definition.
     */
    String getOutput();

    /**
     * Returns a reference to the {@link IField IField} that holds
     * information about the reading.
     *
     * @return an {@link IField IField}, or <code>null</code> if
     * no "readings" field is specified in the configuration.
     */
    IField getReadingsField();
}
