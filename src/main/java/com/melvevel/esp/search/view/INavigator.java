package com.melvevel.esp.search.view;

/**
 * Defines the common properties for all other navigator types, and is extended by
 * {@link  INumericNavigator INumericNavigator},
 * {@link IStringNavigator IStringNavigator} and
 * {@link IWordNavigator IWordNavigator}.
 */

public interface INavigator {
    /**
     * Returns a reference to the {@link IField IField} that this navigator applies to.
     *
     * @return a reference to an {@link IField IField}.
     */
    IField getFieldRef();

    /**
     * Returns the field that holds the value that the
     * navigator uses to modify what documents that will be included in
     * the counting of the current navigator.<p>
     * 
     * Null if no modifier field exists.
     * 
     * @return the modifier field or null if no
     * modifier field exists.
     */
    IField getModifierFieldRef();

    /**
     * Returns the name of the current navigator.
     *
     * @return the name of the current navigator.
     */
    String getName();

    /**
     * Returns the name that the front end should use as a label for the current navigator.
     *
     * @return the name to display.
     */
    String getDisplayName();
    
    /**
     * Returns <code>true</code> if scopes should be used.
     *
     * A scope is an implementation-specific, hierarchical normalization of data
     * present in the field from which the navigation modifier is done.<p>
     * 
     * @return <code>true</code> if scopes should be used.
     */
    boolean isDeep();

    /**
     * Returns the depth of the scopes to be used.
     *
     * This value is only relevant if the scopes are used. A value of -1
     * means that all values should be returned.
     *
     * @return -1 or the depth of the filtering.
     */
    int getDepth();
}
