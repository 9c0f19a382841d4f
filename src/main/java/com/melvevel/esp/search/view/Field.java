package com.melvevel.esp.search.view;

import java.io.Serializable;

/**
 * Abstract base for all fields. Every kind check returns false here, and each subclass overrides
 * its own check to return true.
 */
abstract class Field implements Serializable, IField {
    private String name;
    private FieldType type;
    private boolean isSearchable = false;
    private boolean isSummaryField = false;
    /**
     * Null by default. isSubstringEnabled is false only for exactly "0", so null and any other
     * value count as enabled.
     */
    private String substring;
    private boolean lemmatizationEnabled = false;
    
    public Field(String name, FieldType type) { this.name = name; this.type = type; }
    
    /**
     * Returns the name of this {@link IField IField}.
     * 
     * @return the name of this {@link IField IField}.
     */
    public String getName() { return name; }
    /**
     * Returns the type of this {@link IField IField}.
     * 
     * @return the type of this {@link IField IField}.
     */
    public FieldType getType() { return type; }

    /**
     * True if this is a SimpleField.
     * 
     * @return true is this is a SimpleField
     */
    public boolean isSimple() { return false; }
    /**
     * True if this is a ScopeField.
     * 
     * @return true is this is a ScopeField
     */
    public boolean isScope() { return false; }
    /**
     * True if this is a CompositeField.
     * 
     * @return true is this is a CompositeField
     */
    public boolean isComposite() { return false;}
    /**
     * True if this is a FieldGroup. 
     * 
     * @return true is this is a FieldGroup
     */
    public boolean isFieldGroup() { return false;} 
    
    /**
     * <code>True</code> if this field is searchable.
     *
     * @return <code>true</code> if this field is searchable.
     */
    public boolean isSearchable() { return isSearchable; }
    /**
     * <code>True</code> if this field is a summary field. 
     *
     * @return <code>true</code> if this field is a summary field.
     */
    public boolean isSummaryField() { return isSummaryField; }

    /**
     * Returns <code>true</code> unless the substring setting is <code>"0"</code>.
     *
     * @return true if substring matching is enabled.
     */
    public boolean isSubstringEnabled() { return !("0".equals(substring)); }
    /**
     * Returns the substring setting of this field.
     *
     * @return the substring setting.
     */
    public String getSubstring() { return substring; }

    /**
     * True if lemmatization is enabled for this {@link IField IField}. This value can also be set in the default
     * query parameters. However, if the {@link ISearchSpecification ISearchSpecification#isLemmatizationEnabled isLemmaEnabled} function 
     * returns <code>false</code> no queries to this field will be performed with lemmatization.
     *
     * @return true if lemmatization is enabled.
     */
    public boolean isLemmatizationEnabled() { return lemmatizationEnabled; }

    /**
     * Package-private setters, so only code in this package can change a field after construction.
     */
    void setSearchable(boolean isSearchable) { this.isSearchable = isSearchable; }
    void setSummaryField(boolean isSummaryField) { this.isSummaryField = isSummaryField; } 
    void setSubstring(String substring) { this.substring = substring; }
    void setLemmatizationEnabled(boolean lemmatizationEnabled) { this.lemmatizationEnabled = lemmatizationEnabled; } 
    
}
