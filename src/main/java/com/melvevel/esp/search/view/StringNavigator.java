/*
 * Holds the filter and sort settings for a navigator over string field values. The package-private
 * setters let code in this package fill the values, and the public IStringNavigator getters expose
 * them read-only to other callers. Nothing is validated, so each field stays 0 or null until its
 * setter runs.
 */
package com.melvevel.esp.search.view;

/**
 * String navigator for getting count information about string fields in the search result.
 */
@SuppressWarnings("serial")
class StringNavigator extends Navigator implements IStringNavigator {
    private int buckets;
    private int frequency;
    private String prefix;
    private String sortBy;
    private SortOrder sortOrder;

    StringNavigator() {
    }

    StringNavigator(String name, String deep) {
        super(name, deep);
    }

    public String getSortBy() {
        return sortBy;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public int getNumberOfBuckets() {
        return buckets;
    }

    public int getFilterFrequency() {
        return frequency;
    }

    public String getFilterPrefix() {
        return prefix;
    }

    /**
     * Stored in buckets, which getNumberOfBuckets returns, even though the names differ.
     */
    void setFilterBuckets(int val) {
        buckets = val;
    }
    void setFilterFrequency(int val) {
        frequency = val;
    }
    void setFilterPrefix(String str) {
        prefix = str;
    }
    void setSortBy(String fieldName) {
        sortBy = fieldName;
    }
    void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }
}
