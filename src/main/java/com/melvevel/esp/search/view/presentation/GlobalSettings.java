/*
 * Holds application-wide presentation values. Code in this package fills them through the
 * package-private setters, and the public IGlobalSettings getters return them unchanged.
 */
package com.melvevel.esp.search.view.presentation;

/**
 * Presentation information relevant to the whole ESP web application.
 */
public class GlobalSettings implements IGlobalSettings {
    private boolean debugModeAvailable;
    private String styleSheet;
    /**
     * Tells how styleSheet is read; when true it is a path relative to the application's default
     * CSS folder.
     */
    private boolean styleSheetRelative;
    /**
     * Stays 0 until setResultsPerPage is called, and no range check is applied.
     */
    private int resultsPerPage;

    void setDebugModeAvailable(boolean val) {
        debugModeAvailable = val;
    }

    void setStyleSheet(String val) {
        styleSheet = val;
    }
    void setStyleSheetRelative(boolean val) {
        styleSheetRelative = val;
    }

    void setResultsPerPage(int val) {
        resultsPerPage = val;
    }

    public boolean isDebugModeAvailable() {
        return debugModeAvailable;
    }

    public String getStyleSheet() {
        return styleSheet;
    }

    public boolean isStyleSheetRelative() {
        return styleSheetRelative;
    }

    public int getResultsPerPage() {
        return resultsPerPage;
    }
}
