/*
 * Base navigator holding the field references, names and deep setting; isDeep and getDepth both
 * derive their answers from the deep string alone.
 */
package com.melvevel.esp.search.view;

/**
 * Base implementation of {@link INavigator INavigator}.
 * <p>
 * <code>deep</code> is either <code>"yes"</code>, <code>"no"</code> or a depth number.
 */

abstract class Navigator implements INavigator {
    private IField fieldRef;
    private IField modifierFieldRef;
    private String name;
    private String displayName;
    private String deep;
    
    Navigator() {}
 
    Navigator(String name, String deep) {
        this.name = name;
        this.deep = deep;
    }
    
    void setFieldRef(IField fieldRef) { this.fieldRef = fieldRef; }
    void setModifierFieldRef(IField modifierFieldRef) { this.modifierFieldRef = modifierFieldRef; }
    void setName(String name) { this.name = name; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    void setDeep(String deep) { this.deep = deep; }
    
    public IField getFieldRef() { return fieldRef; }
    public IField getModifierFieldRef() { return modifierFieldRef; }
    public String getName() { return name; }
    public String getDisplayName() { return displayName; }
    /**
     * Any value other than "no", including null or a number such as "2", counts as deep.
     */
    public boolean isDeep() { return !("no".equals(deep)); }
    /**
     * "yes" and "no" both give -1; anything else is parsed, so "3" gives 3, while null or
     * non-numeric text throws NumberFormatException.
     */
    public int getDepth() { 
        if("yes".equals(deep) || "no".equals(deep)) {
            return -1; 
        }
        else {
            return Integer.parseInt(deep); 
        }
    }
}
