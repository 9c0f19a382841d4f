package com.melvevel.esp.search.view;

import java.util.List;

/**
 * <p>Used for specifying information about content for the content provider.</p>
 *
 */
public interface IContentSpecification {
    /**
     * Returns a <code>List</code>
     * of <code>String</code>s containing all collections available for this search.
     *
     * @return a <code>List</code> of <code>String</code>s containing all collections available for this search.
     */
    List getCollections();

    /**
     * Returns <code>true</code> if this search contains a collection
     * with the given<code>name</code>.
     *
     * @return <code>true</code> if this search contains a collection
     * with the given<code>name</code>.
     */
    boolean hasCollection(String name);
    
    /**
     * Returns a <code>List</code> of <code>String</code>s containing all the
     * filters that will be used to limit the results for all searches on this search.
     *
     * @return a <code>List</code>
     * of <code>String</code>s containing all the filters that will be used to limit the
     * results for all searches on this search.
     */
    List getFilterTerms();
}
