/*
 * Keeps navigator presentations indexed by navigator name, along with the page alignment and the
 * two cluster settings. setNavigatorPresentations builds the index from a list. getNavigator then
 * looks entries up by name, while getNavigators and getNavigatorNames walk the values and keys in
 * the same order.
 */
package com.melvevel.esp.search.view.presentation;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Navigator information, getting relevant presentation information specific for each navigator.
 */
class Navigation implements INavigation {
    private String navigatorAlignment;
    /**
     * LinkedHashMap keeps insertion order, so both iterators follow the order of the list given to
     * setNavigatorPresentations.
     */
    private Map navigators = new LinkedHashMap();
    private IClusterPresentation supervisedClusters;
    private IClusterPresentation unsupervisedClusters;

    void setNavigatorAlignment(String val) {
        navigatorAlignment = val;
    }

    void setNavigatorPresentations(List collection) {
        // Clearing first makes each call replace the whole set rather than add to it.
        navigators.clear();
        Iterator iter = collection.iterator();
        while (iter.hasNext())
        {
            // Each element must be a NavigatorPresentation with a non-null navigator ref;
            // otherwise the cast or the getName call throws.
            NavigatorPresentation prez = (NavigatorPresentation) iter.next();
            // If two entries' navigators share a name, only the later one is kept, and it stays at
            // the first one's position.
            navigators.put(prez.getNavigatorRef().getName(), prez);
        }
    }

    void setSupervisedClusters(IClusterPresentation val) {
        supervisedClusters = val;
    }
    void setUnsupervisedClusters(IClusterPresentation val) {
        unsupervisedClusters = val;
    }

    public String getNavigatorAlignment() {
        return navigatorAlignment;
    }

    public INavigatorPresentation getNavigator(String name) {
        // Returns null for an unknown name.
        return (INavigatorPresentation) navigators.get(name);
    }

    public Iterator getNavigators() {
        return navigators.values().iterator();
    }

    public Iterator getNavigatorNames() {
        return navigators.keySet().iterator();
    }

    public IClusterPresentation getSupervisedClusters() {
        return supervisedClusters;
    }
    public IClusterPresentation getUnsupervisedClusters() {
        return unsupervisedClusters;
    }
}
