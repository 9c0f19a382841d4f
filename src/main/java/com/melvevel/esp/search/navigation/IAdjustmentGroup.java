package com.melvevel.esp.search.navigation;

import com.melvevel.esp.search.result.IModifier;
import com.melvevel.esp.search.result.INavigator;

import java.util.Iterator;

/**
   @see INavigation Interface describing one adjustment group.
   @see IAdjustment See the interface description for details on Navigation structure.
 */
public interface IAdjustmentGroup {
    /**
       getNavigation Get the Navigation that contains this AdjustmentGroup
       @return an INavigation
     */
    public INavigation getNavigation();

    /**
       getIndex Get the index of this group among the groups with the same navigator name
       @return the index
    */
    public int getIndex();

    /**
       getNavigator Get the Navigator that this group adjusts
       If this adjustmentgroup is created through the API using string parameters
       for name and/or attribute, this call might return null.
       The getNavigatorName and getNavigatorAttribute calls must be used to get
       attribute and/or name of the navigator instead.
       @return an INavigator if present, null otherwise.
    */
    public INavigator getNavigator();

    /**
       getNavigatorName Get the name of the navigator this group adjusts
       This call should always return the name of the navigator, even if calling
       getNavigator returns null.
       @return a String with the name of the navigator this group adjusts
    */
    public String getNavigatorName();

    /**
       getNavigatorAttribute Get the attribute (metadata source) of the navigator this group adjusts
       This call should always return the name of the attribute of the navigator,
       even if calling getNavigator returns null.
       @return a String with the name of the attribute of the navigator this group adjusts
    */
    public String getNavigatorAttribute();

    /**
       add add an IModifier to this group using ModifyMode.INCLUDE (default)
       @param modifier modifier to add to the group.
       @return the new IAdjustment
    */
    public IAdjustment add(IModifier modifier);

    /**
       add add an IModifier to this group using a specific ModifyMode
       @param modifier modifier to add to the group.
       @return the new IAdjustment
    */
    public IAdjustment add(ModifyMode mode, IModifier modifier) throws ModifierException;

    /**
       add add a Modifier to this group using ModifyMode.INCLUDE (default)
       @return the new IAdjustment
    */
    public IAdjustment add(String modifierName, String modifierValue);

    /**
       add add a Modifier to this group using a specific ModifyMode
       @return the new IAdjustment
    */
    public IAdjustment add(ModifyMode mode, String modifierName, String modifierValue) throws ModifierException;

    /**
       get Lookup an adjustment
       @param modifierName of the modifier to be looked up
       @return the IAdjustment for the modifier with the requested name (null if not found)
    */
    public IAdjustment get(String modifierName);

    /**
       remove Remove an IAdjustment identified by its modifier name
       The adjustment is looked up with get().
       @param modifierName name of the modifier-name to be removed
    */
    public void remove(String modifierName);

    /**
       remove Remove an IAdjustment
       @param adjustment the IAdjustment to be removed
    */
    public void remove(IAdjustment adjustment);

    /**
       iterator Get iterator for adjustments in this group.
       @return a Iterator on a collection of IAdjustments
     */
    public Iterator iterator();

    /**
       size Get the number of adjustments for this group
       @return number of adjustments
    */
    public int size();

    /**
       isEmpty, tells if this group is empty.
       @return true if this group is empty
    */
    public boolean isEmpty();

    /**
       clear Remove all Adjustments from this IAdjustmentGroup but do not remove the group itself from the Navigation
    */
    public void clear();

    /**
       getFilterTerm Construct a String representing the parameters and values in this adjustment group.
       Several includes are grouped as alternatives, excludes are appended separately.
       @return a String with the filter term for this particular Adjustment group.
    */
    public String getFilterTerm();
}
