package com.melvevel.esp.search.view.presentation;

/**
 * A search parameter as the presentation shows it.
 */
class SearchParameter implements ISearchParameter {
    /**
     * A plain holder; unset values are null or false.
     */
    private String name;
    private String displayName;
    private String defaultValue;
    private boolean fixed;

    void setName(String val) {
        name = val;
    }
    void setDisplayName(String val) {
        displayName = val;
    }
    void setDefaultValue(String val) {
        defaultValue = val;
    }
    void setFixed(boolean val) {
        fixed = val;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isFixed() {
        return fixed;
    }
}
