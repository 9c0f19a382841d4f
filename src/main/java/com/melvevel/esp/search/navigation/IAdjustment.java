package com.melvevel.esp.search.navigation;

import com.melvevel.esp.search.result.IModifier;

/**
   @see INavigation Interface describing one adjustment.
   @see IAdjustmentGroup See the interface description for details on Navigation structure.
 */
public interface IAdjustment {
    /**
       getAdjustmentGroup Get the AdjustmentGroup that contains this adjustment
       @return an AdjustmentGroup
    */
    public IAdjustmentGroup getAdjustmentGroup();

    /**
       getIndex Get the index of this adjustment in the group
       @return the index
    */
    public int getIndex();

    /**
       getModifyMode Get the navigation ModifyMode that govern this adjustment
       @return the ModifyMode for this adjustment
    */
    public ModifyMode getModifyMode();

    /**
       getModifier Get the Modifier that this adjustment changes.
       Depending on what kind of IAdjustmentGroup API was used to create this
       adjustment, this call might return null. The getModifierName and getModifierValue
       should be used to get the Modifier values instead.
       @return an IModifier
    */
    public IModifier getModifier();

    /**
       getModifierName Get the name (metadata) of the modifier that this adjustment is on
       @return the name
    */
    public String getModifierName();

    /**
       getModifierValue Get the value of the modifier that this adjustment is on
       @return the value
    */
    public String getModifierValue();

    /**
       getFilterTerm Get the filter term for this adjustment with prefix.
       This is equivalent to getFilterTerm(true).
       @return a String with the filterTerm
    */
    public String getFilterTerm();

    /**
       getFilterTerm Get the filter term for this adjustment
       @param includePrefix if false, the +/- prefix is suppressed.
       @return a String with the filterTerm
    */
    public String getFilterTerm(boolean includePrefix);
}
