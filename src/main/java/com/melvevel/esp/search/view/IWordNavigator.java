package com.melvevel.esp.search.view;

/**
 * Defines the static properties of an <b>IWordNavigator</b> class. Extends {@link INavigator INavigator}. 
 * <p>
 */
public interface IWordNavigator extends INavigator {
    /**
     * Returns the name of the attribute that the result should be
     * sorted by. This value must be either <code>"value"</code> or
     * <code>"hitcount"</code>.
     *
     * @return "value" or "hitcount".
     */
    String getSortBy();

    /**
     * Returns the sort order, either <code>ASCENDING</code> for
     * ascending order or <code>DESCENDING</code> for descending order.
     *
     * @return <code>SortOrder.ASCENDING</code> or
     * <code>SortOrder.DESCENDING</code>.
     */
    SortOrder getSortOrder();

    /**
     * Returns the number of buckets for this navigator. This value is
     * used when formatting the result.
     *
     * @return the number of buckets for this navigator.
     */
    int getNumberOfBuckets();

    /**
     * Returns the minimum number of hits that a
     * `<i>{@link INavigator Navigator }</i>` must have to
     * be eligible for returning.
     *
     * @return the number of hits.
     */
    int getFilterFrequency();
}
