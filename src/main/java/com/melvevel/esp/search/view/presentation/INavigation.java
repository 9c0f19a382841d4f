package com.melvevel.esp.search.view.presentation;

import java.util.Iterator;

/**
 * Navigator information, getting relevant presentation information specific for each navigator.
 */
public interface INavigation {

    /**
     * The default alignment for displaying the navigation menu in the view area of the
     * application.
     * @return The alignment, will be one of: 
     *      <ul>
     *          <li> {@code INavigatorPresentation.ALIGNMENT_LEFT}
     *          <li> {@code INavigatorPresentation.ALIGNMENT_RIGHT}
     *          <li> {@code INavigatorPresentation.ALIGNMENT_TOP}
     *          <li> {@code INavigatorPresentation.ALIGNMENT_BOTTOM}
     *      </ul>
     */
    public String getNavigatorAlignment();

    /**
     * Get the presentation information for a navigator specified by the unique name of the navigator.
     * @param name The unique navigator name.
     * @return The presentation information for the named navigator. If no such navigator exists
     * then {@code null} is returned.
     */
    public INavigatorPresentation getNavigator(String name);

    /**
     * An iterator implementation for traversing the presentation information for the configured
     * navigators.
     * @return The presentation information for all configured navigators.
     */
    public Iterator getNavigators();

    /**
     * An iterator implementation for traversing the names for all configured navigators.
     * @return The unique names for all configured navigators.
     */
    public Iterator getNavigatorNames();

    /**
     * Get the configuration information about support and default usage of supervised 
     * clusters in the ESP web application view.
     * @return The configuration information.
     */
    public IClusterPresentation getSupervisedClusters();

    /**
     * Get the configuration information about support and default usage of unsupervised
     * clusters in the ESP web presentation application.
     * @return The configuration information.
     */
    public IClusterPresentation getUnsupervisedClusters();
}
