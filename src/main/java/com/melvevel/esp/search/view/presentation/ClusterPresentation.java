/*
 * Stores two cluster levels as integers and answers the interface's yes/no questions by bit tests
 * against ENABLED (1) and ENABLED_WITH_TOOLTIPS (3).
 */
package com.melvevel.esp.search.view.presentation;

/**
 * Presentation information for a set of clusters.
 */
class ClusterPresentation implements IClusterPresentation {
    private int supportLevel;
    private int defaultLevel;

    void setSupportLevel(int val) {
        supportLevel = val;
    }
    void setDefaultLevel(int val) {
        defaultLevel = val;
    }

    public boolean isEnabled() {
        // Any value with bit 0 set counts, so both 1 and 3 give true and 0 gives false.
        return (supportLevel & ENABLED) > 0;
    }
    public boolean isEnabledWithTooltips() {
        // Both low bits must be set: 3 gives true, while 1 gives false because 1 & 3 is 1, not 3.
        return (supportLevel & ENABLED_WITH_TOOLTIPS) == ENABLED_WITH_TOOLTIPS;
    }
    public boolean isDefault() {
        return (defaultLevel & ENABLED) > 0;
    }
    public boolean isDefaultWithTooltips() {
        return (defaultLevel & ENABLED_WITH_TOOLTIPS) == ENABLED_WITH_TOOLTIPS;
    }

    public int getSupportLevel() {
        return supportLevel;
    }
    public int getDefaultLevel() {
        return defaultLevel;
    }
}
