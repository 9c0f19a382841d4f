/*
 * Holds a scope's name and label key; package code sets them, and the getters return null until
 * then.
 */
package com.melvevel.esp.search.view.presentation;

/**
 * Presentation information for a scope.
 */
class Scope implements IScope {
    private String name;
    private String labelKey;

    void setName(String val) {
        name = val;
    }
    void setLabelKey(String val) {
        labelKey = val;
    }

    public String getName() {
        return name;
    }

    public String getLabelKey() {
        return labelKey;
    }
}
