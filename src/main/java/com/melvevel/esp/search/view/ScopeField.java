/*
 * A Field whose isScope always answers true; name and type are passed to Field unchanged.
 */
package com.melvevel.esp.search.view;

public class ScopeField extends Field implements IScopeField {
    private static final long serialVersionUID = 1198019713454078423L;

    public ScopeField(String name, FieldType type) {
        super(name, type);
    }

    public boolean isScope() {
        return true;
    }
}
