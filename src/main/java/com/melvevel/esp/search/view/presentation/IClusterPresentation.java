package com.melvevel.esp.search.view.presentation;

/**
 * Presentation information for a set of clusters.
 */
public interface IClusterPresentation {
    /**
     * ClusterPresentation uses these values as bit masks. 3 includes bit 1, so a level of
     * ENABLED_WITH_TOOLTIPS passes the ENABLED test, and 0 passes neither. Changing these numbers
     * changes the outcome of every such test.
     */
    int DISABLED = 0;
    int ENABLED = 1;
    int ENABLED_WITH_TOOLTIPS = 3;

    /**
     * Is the set of clusters available in the results?
     * @return True if the set of clusters can be shown.
     */
    boolean isEnabled();

    /**
     * Should tooltips be shown for the set of clusters?
     * @return True if tooltips should be shown.
     */
    boolean isEnabledWithTooltips();

    /**
     * Should the set of clusters be shown in the results?
     * @return True if the set of clusters should be shown.
     */
    boolean isDefault();

    /**
     * Should tooltips be shown when displaying the set of clusters?
     * @return True if tooltips should be shown.
     */
    boolean isDefaultWithTooltips();

    /**
     * Configured support level for the set of clusters.
     * @return The support level, which will be one of:
     *  <ul>
     *      <li> {@code IClusterPresentation.DISABLED}
     *      <li> {@code IClusterPresentation.ENABLED}
     *      <li> {@code IClusterPresentation.ENABLED_WITH_TOOLTIPS}
     *  </ul>
     */
    int getSupportLevel();

    /**
     * Configured default usage support level for the set of clusters.
     * @return The default usage support level, which will be one of:
     *  <ul>
     *      <li> {@code IClusterPresentation.DISABLED}
     *      <li> {@code IClusterPresentation.ENABLED}
     *      <li> {@code IClusterPresentation.ENABLED_WITH_TOOLTIPS}
     *  </ul>
     */
    int getDefaultLevel();
}
