/*
 * Named set of navigators, kept in insertion order in a list and by name in a map, both filled
 * only through add.
 */
package com.melvevel.esp.search.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NavigatorSet implements INavigatorSet {
    
    private String name;
    
    private List navigators = new ArrayList();
    private Map navigatorMap = new HashMap();
    
    NavigatorSet(String name) { this.name = name; }

    public String getName() { return name; }
    public List getNavigators() { return navigators; }
    
    public boolean hasNavigator(String navigatorName) { return navigatorMap.containsKey(navigatorName); }
    /**
     * Returns null when no navigator with that name was added.
     */
    public INavigator getNavigator(String navigatorName) { return (INavigator)navigatorMap.get(navigatorName); }
    
    /**
     * The name is read at add time; a later navigator with the same name replaces the map entry
     * while both remain in the list.
     */
    void add(INavigator navigator) {
        navigators.add(navigator);
        navigatorMap.put(navigator.getName(), navigator);
    }
}
