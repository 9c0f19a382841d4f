package com.melvevel.esp.search.view.presentation;

import com.melvevel.esp.search.view.INavigator;

/**
 * Count format, functional style and alignment are plain strings that are meant to be one of the
 * constants below. NavigatorPresentation stores whatever string its setters receive without
 * checking it against these values.
 */
public interface INavigatorPresentation {
    /**
     * These are the values expected from getCountFormat. The two auto variants are separate
     * strings and are not combinations of the other constants.
     */
    public static final String COUNT_FORMAT_COUNT = "count";
    public static final String COUNT_FORMAT_PERCENTAGE = "percentage";
    public static final String COUNT_FORMAT_NONE = "none";
    public static final String COUNT_FORMAT_AUTO_COUNT_PERCENTAGE = "auto-count-percentage";
    public static final String COUNT_FORMAT_AUTO_COUNT_NONE = "auto-count-none";

    /**
     * These are the values expected from getFunctionalStyle, which applies to path and string
     * navigators.
     */
    public static final String FUNCTIONAL_STYLE_LINKS = "links";
    public static final String FUNCTIONAL_STYLE_SELECT = "select";
    public static final String FUNCTIONAL_STYLE_TREE = "tree";

    /**
     * These are the values expected from getAlignment, and INavigation.getNavigatorAlignment also
     * documents them as its values.
     */
    public static final String ALIGNMENT_LEFT = "left";
    public static final String ALIGNMENT_RIGHT = "right";
    public static final String ALIGNMENT_TOP = "top";
    public static final String ALIGNMENT_BOTTOM = "bottom";

    /**
     * Maximum number of elements to fetch count information and values for.
     *
     * @return the maximum number of elements to fetch
     */
    public int getShowCount();

    /**
     * Returns the text to display to give access to additional elements which is more
     * elements than the element show count.
     *
     * @return a link text to give access to additional elements
     */
    public String getShowMoreText();

    /**
     * Returns the count format to use when displaying the results from navigators.
     *
     * @return the count format to use. This will be one of:
     *      <ul>
     *          <li> {@code INavigatorPresentation.COUNT_FORMAT_COUNT}
     *          <li> {@code INavigatorPresentation.COUNT_FORMAT_PERCENTAGE}
     *          <li> {@code INavigatorPresentation.COUNT_FORMAT_NONE}
     *          <li> {@code INavigatorPresentation.COUNT_FORMAT_AUTO_COUNT_PERCENTAGE}
     *          <li> {@code INavigatorPresentation.COUNT_FORMAT_AUTO_COUNT_NONE}
     *      </ul>
     */
    public String getCountFormat();

    /**
     * Returns the functional style to use when displaying the results from a path or string 
     * navigator.
     *
     * @return the functional style to use. This will be one of:
     *      <ul>
     *          <li> {@code INavigatorPresentation.FUNCTIONAL_STYLE_LINKS}
     *          <li> {@code INavigatorPresentation.FUNCTIONAL_STYLE_SELECT}
     *          <li> {@code INavigatorPresentation.FUNCTIONAL_STYLE_TREE}
     *      </ul>
     */
    public String getFunctionalStyle();

    /**
     * Returns the path separator used to define the path for a path navigator.
     *
     * @return the path separator
     */
    public String getPathSeparator();

    /**
     * Returns a number giving the order the navigators are to be displayed in. A lower number
     * means that the navigator is more important and should be displayed first (in priority).
     *
     * @return the order the navigators are to be displayed in
     */
    public int getOrder();

    /**
     * Returns the alignment of where the navigator should be displayed. The navigator alignment
     * is used to group the navigators in the view.
     *
     * @return the alignment. This will be one of:
     *      <ul>
     *          <li> {@code INavigatorPresentation.ALIGNMENT_LEFT}
     *          <li> {@code INavigatorPresentation.ALIGNMENT_RIGHT}
     *          <li> {@code INavigatorPresentation.ALIGNMENT_TOP}
     *          <li> {@code INavigatorPresentation.ALIGNMENT_BOTTOM}
     *      </ul>
     */
    public String  getAlignment();

    /**
     * Returns the navigator for which we have the view information.
     *
     * @return the current navigator
     */
    public INavigator getNavigatorRef();
}
