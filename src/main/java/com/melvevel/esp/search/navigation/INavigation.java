package com.melvevel.esp.search.navigation;

import com.melvevel.esp.search.query.IQuery;
import com.melvevel.esp.search.result.INavigator;

import java.util.Iterator;

/**
   Interface defining a Navigation object.
   A Navigation has one or more Groups.
   Each group is identified by a navigator name and an attribute name.
   Every Group can have one or more Adjustments.
   Each Adjustment is either an Include or an Exclude adjustment
   referencing a Modifier by name and value.

   Rule of thumb is same navigator - resolve by or,
   different navigators - resolve with and.

   A group on attribute A1 with a single include of value V1 gives
   the FilterTerm +A1:V1

   A group on attribute A1 with includes of V1 and V2 and an exclude
   of V3 gives the FilterTerm +(A1:V1 A1:V2) -A1:V3

   The terms of several groups are separated by spaces.

   @see IAdjustmentGroup AdjustmentGroup interface description
   @see IAdjustment Adjustment interface description
   @see ModifyMode ModifyMode individual description
 */
public interface INavigation {
    /**
       add Add an AdjustmentGroup for a particular INavigator
       @param navigator target navigator

       @returns an AdjustmentGroup for the target navigator that may be populated with one or more Adjustments.
    */
    public IAdjustmentGroup add(INavigator navigator);

    /**
       add Add an AdjustmentGroup for a particular navigatorName/navigatorAttribute
       @param navigatorName navigation name
       @param attr target navigator attribute (metadata attribute)

       @returns an AdjustmentGroup for the target navigator that may be populated with one or more Adjustments.
    */
    public IAdjustmentGroup add(String navigatorName, String attr);

    /**
     * Check if a navigator has any groups.
     *
     * @param navigatorName the name of the navigator.
     * @return true if there is at least one navigation group on a navigator with the supplied name.
     */
    public boolean containsGroups(String navigatorName);

    /**
       getGroups Get all AdjustmentGroups for a particular INavigator (query name)
       @param navigatorName specific navigator name

       @returns AdjustmentGroup(s) for the target navigator (empty array if not found).
    */
    public IAdjustmentGroup[] getGroups(String navigatorName);

    /**
       getGroup Get a specific AdjustmentGroup for a particular INavigator and index
       @param navigatorName specific navigator
       @param index the index for the navigator group.

       @returns an AdjustmentGroup for the target navigator.
    */
    public IAdjustmentGroup getGroup(String navigatorName, int index);

    /**
       getGroup Get a specific AdjustmentGroup for a particular navigatorName
       @param navigatorName specific navigator name

       @return AdjustmentGroup for the target navigator (null if not found).
    */
    public IAdjustmentGroup getGroup(String navigatorName);

    /**
       remove Remove an AdjustmentGroup
       @param group the IAdjustmentGroup to be removed
    */
    public void remove(IAdjustmentGroup group);

    /**
       iterator Get iterator for AdjustmentGroup groups.
       @return a Iterator on a collection of AdjustmentGroup groups
       @see IAdjustmentGroup Further information about Groups.
     */
    public Iterator iterator();

    /**
     * Get iterator for AdjustmentGroups that work on a particular namespace.
     * @param navNamespace the filter of navigators
     * @return a Iterator on a subset of the collection of AdjustmentGroups for a given navigator namespace
     */
    public Iterator iterator(String navNamespace);

    /**
       size Get the number of AdjustmentGroups for this Navigation
       @return number of Groups
    */
    public int size();

    /**
     * Get the number of AdjustmentGroups for a particular namespace in this Navigation
     * @return number of group
     */
    public int size(String navigatorName);

    /**
       remove Remove an AdjustmentGroup for a given navigator
       @param navigatorName the target navigator name.
    */
    public void remove(String navigatorName);

    /**
       clear Remove all AdjustmentGroups from this Navigation
    */
    public void clear();

    /**
       isEmpty Check if this navigation is empty
       @return true if empty
    */
    public boolean isEmpty();

    /**
       instrument Setup the query navigation parameter with this Navigation
       @param query The query object to instrument
    */
    public void instrument(IQuery query);
}
