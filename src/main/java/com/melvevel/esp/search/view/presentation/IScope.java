package com.melvevel.esp.search.view.presentation;

/**
 * Presentation information for a scope which represents a kind of document/entity that can be 
 * searched for in the index.
 */
public interface IScope {

    /**
     * Get the configured name of the scope.
     * @return The scope name.
     */
    public String getName();

    /**
     * Get the configured key to be used when referring to the scope in the localization resources.
     * @return The localization key.
     */
    public String getLabelKey();
}
