package com.melvevel.esp.search.view.presentation;

/**
 * Presentation information relevant to the whole ESP web application.
 */
public interface IGlobalSettings {

    /**
     * Is the debug mode available for use in this ESP web application view?
     * @return True if debug mode is available.
     */
    boolean isDebugModeAvailable();

    /**
     * Get the default ESP web application view style sheet.
     * @return The URL of the CSS file.
     */
    String getStyleSheet();

    /**
     * Determine how {@code getStyleSheet()} should be interpreted.
     * @return True if {@code getStyleSheet()} gives a URL to the style sheet relative to
     * the default path for CSS files in the ESP web application.
     */
    boolean isStyleSheetRelative();

    /**
     * Get the number of search results to display per page in the ESP web application view.
     * @return The default number of search results to display per page.
     */
    int getResultsPerPage();
}
