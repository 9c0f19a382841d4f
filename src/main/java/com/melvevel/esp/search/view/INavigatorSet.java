package com.melvevel.esp.search.view;

import java.util.List;

/**
 * <p>Used for defining sets of navigators.</p>
 */
public interface INavigatorSet {
    /**
     * Returns the name of this <code>INavigatorSet</code>.<p>
     * 
     * @return the name of this <code>INavigatorSet</code>.
     */
    String getName();
    /**
     * Returns a <code>List</code> of all navigators.
     *
     * @return a <code>List</code> of all navigators.
     */
    List getNavigators();
    /**
     * Returns <code>true</code> if the <code>INavigatorSet</code> has an
     * {@link INavigator INavigator} with the given name.
     *
     * @param name the name of the navigator.
     * @return <code>true</code> if the <code>INavigatorSet</code> has an
     * {@link INavigator INavigator} with the given name.
     */
    boolean hasNavigator(String name);
    
    /**
     * Returns the <code>INavigator</code> with the given name.<p>
     * 
     * @param name the name of the <code>INavigator</code>.
     * @return the <code>INavigator</code> with the given name.
     */
    INavigator getNavigator(String name);
}
