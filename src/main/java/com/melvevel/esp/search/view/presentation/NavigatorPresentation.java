/*
 * Holds the display settings for one navigator together with a reference to the navigator itself.
 * The package-private setters fill it, and the public INavigatorPresentation getters return the
 * values unchanged. Navigation keys its map by getNavigatorRef().getName(), so navigatorRef must
 * be set before the instance is passed to Navigation.setNavigatorPresentations.
 */
package com.melvevel.esp.search.view.presentation;

import com.melvevel.esp.search.view.INavigator;

/**
 * Presentation information for a single navigator.
 */
class NavigatorPresentation implements INavigatorPresentation {
    private int showCount;
    private String showMoreText;
    /**
     * Expected to be one of the COUNT_FORMAT_ constants of INavigatorPresentation, but any string
     * is accepted.
     */
    private String countFormat;
    private String functionalStyle;
    private String pathSeparator;
    /**
     * Lower values mean higher display priority; nothing here sorts by it.
     */
    private int order;
    private String alignment;
    private INavigator navigatorRef;

    void setShowCount(int val) {
        showCount = val;
    }
    void setShowMoreText(String text) {
        showMoreText = text;
    }

    void setCountFormat(String val) {
        countFormat = val;
    }

    void setFunctionalStyle(String val) {
        functionalStyle = val;
    }
    void setPathSeparator(String val) {
        pathSeparator = val;
    }
    void setOrder(int val) {
        order = val;
    }
    void setAlignment(String val) {
        alignment = val;
    }
    void setNavigatorRef(INavigator val) {
        navigatorRef = val;
    }

    public int getShowCount() {
        return showCount;
    }

    public String getShowMoreText() {
        return showMoreText;
    }

    public String getCountFormat() {
        return countFormat;
    }

    public String getFunctionalStyle() {
        return functionalStyle;
    }

    public String getPathSeparator() {
        return pathSeparator;
    }

    public int getOrder() {
        return order;
    }

    public String  getAlignment() {
        return alignment;
    }

    public INavigator getNavigatorRef() {
        return navigatorRef;
    }
}
