/*
 * Holds the bucket count, frequency filter and sort settings for a navigator over the words of a
 * string field; unlike the string navigator it has no prefix filter. The package-private setters
 * fill the values and the public IWordNavigator getters return them unchanged, so unset fields
 * read 0 or null.
 */
package com.melvevel.esp.search.view;

/**
 * Word navigator for getting count information about all words in a string field in the search
 * result.
 */
@SuppressWarnings("serial")
class WordNavigator extends Navigator implements IWordNavigator {
    private int buckets;
    private int frequency;
    private String sortBy;
    private SortOrder sortOrder;

    WordNavigator() {
    }

    WordNavigator(String name, String deep) {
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

    void setFilterBuckets(int val) {
        buckets = val;
    }
    void setFilterFrequency(int val) {
        frequency = val;
    }
    void setSortBy(String fieldName) {
        sortBy = fieldName;
    }
    void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }
}
