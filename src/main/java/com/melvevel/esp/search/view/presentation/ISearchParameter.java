package com.melvevel.esp.search.view.presentation;

/**
 * Search parameter.
 */
public interface ISearchParameter {

    /**
     * The name of the search parameter.
     * @return The name.
     */
    String getName();

    /**
     * The name to be used when the search parameter is visualized in the UI.
     * @return The name used when the search parameter is displayed in the UI.
     */
    String getDisplayName();

    /**
     * The default value for the search parameter.
     * @return The default value.
     */
    String getDefaultValue();

    /**
     * Whether the search parameter should be shown in the UI or not.
     * @return True if the search parameter is not shown in the UI.
     */
    boolean isFixed();
}
