/*
 * Keeps an ordered collection of adjustment groups, each holding include and exclude adjustments
 * on one navigator attribute, and renders them into a single filter term set on a query. Every
 * group is stored twice, in groups for overall order and in groupsMap under its navigator name for
 * per-name lookup and indexing, and each add or remove updates both. Each group likewise keeps its
 * adjustments in a list for order and in a map by modifier name for get. instrument walks the
 * groups in insertion order, letting each group's orString append its part to one shared buffer.
 */
package com.melvevel.esp.search.navigation;

import com.melvevel.esp.search.query.IQuery;
import com.melvevel.esp.search.result.IModifier;
import com.melvevel.esp.search.result.INavigator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import no.zenlara.util.ListHash;

/**
 * Implementation of INavigation
 * @see INavigation
 */
public final class Navigation implements INavigation, Serializable {
    
    /** explicit serialVersionUID for serialization compatibility. */
    private static final long serialVersionUID = -8452201605326922190L;
    
    /** name of the query parameter that receives the navigation filter term. */
    private static final String NAVIGATION_FILTERTERM = "navigation";
    
    //All AdjustmentGroups are stored in a list and a list hash
    private final List groups = new ArrayList();
    
    // groups keyed by navigator name
    private final ListHash groupsMap = new ListHash();

    //An adjustment group, internal and only exported as an IAdjustmentGroup
    private final class AdjustmentGroup implements IAdjustmentGroup, Serializable {
        
        /** explicit serialVersionUID for serialization compatibility. */
        private static final long serialVersionUID = 4229988458862125760L;
        
        //A list of IAdjustments in this AdjustmentGroup
        private final List adjustments = new ArrayList();
        
        //The IAdjustments are also directly accesible from a Map
        private final Map adjustmentMap = new HashMap();
        
        //The navigator of a group is fixed (referenced by name and attr)
        private final INavigator navigator;
        /**
         * Used as the key in groupsMap, so groups with the same name share one index space.
         */
        private final String navigatorName;
        /**
         * Used as the field name of every term in the group, whatever attribute a modifier
         * reports.
         */
        private final String navigatorAttr;

        /**
         * Copy constructor, copies the adjustments of the given group
         */
        private AdjustmentGroup(AdjustmentGroup group) {
            // The navigator reference is shared with the source group rather than copied.
            navigator = group.navigator;
            navigatorName = group.navigatorName;
            navigatorAttr = group.navigatorAttr;
            Adjustment orgadj, copy;
            try {
                for(Iterator i = group.adjustments.iterator(); i.hasNext();) {
                    orgadj = (Adjustment)i.next(); 
                    copy = new Adjustment(orgadj);
                    // Each adjustment is re-added from its mode, name and value, so it passes
                    // check again and its getModifier returns null in the copy; the copy made on
                    // the previous line serves only to read those three values.
                    add(copy.getModifyMode(),copy.name,copy.value);
                }
            } catch(ModifierException e) {
                // A check failure is rethrown unchecked, naming both the new and the source group.
                throw new RuntimeException(new StringBuffer().append(this)
                                           .append(" got ").append(e)
                                           .append(" when copying from ").append(group).toString());
            }
        }

        /**
         * check that if the navigator supports the ModifyMode
         */
        private final void check(ModifyMode mode) throws ModifierException {
	    // A group built from plain names has no navigator and accepts every mode, range modes
	    // included.
	    if ((navigator != null) && mode.isRequiresRange() && !navigator.getType().isRange())
                throw new ModifierException(new StringBuffer().append(this)
                                            .append(" cannot navigate on ")
                                            .append(navigator).append(", of type ").append(navigator.getType())
                                            .append(", ").append(mode)
                                            .append(" requires range support").toString());
        }

        /**
           Constructor that sets a navigator without any backing
           navigator instance. The navigator name and attribute are
           sufficient.
         */
        public AdjustmentGroup(String name, String attr) {this(null,name,attr);}

        /**
           constructor that sets the navigator and navigator attribute.
         */
        public AdjustmentGroup(INavigator navigator) {this(navigator,navigator.getName(),navigator.getFieldName());}

        /**
         * constructor that sets both navigator and name and attributes
         */
        private AdjustmentGroup(INavigator navigator, String name, String attr) {
            this.navigator = navigator;
            navigatorName = name;
            navigatorAttr = attr;
        }

        public INavigation getNavigation() {       
            return Navigation.this;
        }

        public int getIndex() {
            // Position among the groups with this navigator name, in add order; -1 once the group
            // has been removed, since indexOf finds no match.
            List groups = groupsMap.getValues(navigatorName);
            return groups.indexOf(this);
        }

        public INavigator getNavigator() {
            return navigator;
        }

        public String getNavigatorName() {
            return navigatorName;
        }

        public String getNavigatorAttribute() {
            return navigatorAttr;
        }

        public IAdjustment add(IModifier modifier) {
            try {
                // INCLUDE has no range requirement, so check accepts it on any navigator.
                return add(ModifyMode.INCLUDE, modifier);
            } catch (ModifierException e) {
                throw new IllegalStateException(new StringBuffer().append(this)
                                                .append(" got ").append(e)
                                                .append(" when adding ").append(ModifyMode.INCLUDE)
                                                .append(" on ").append(modifier).toString());
            }
        }

        public IAdjustment add(String name, String value) {
            try {
                return add(ModifyMode.INCLUDE, name, value);
            } catch (ModifierException e) {
                throw new IllegalStateException(new StringBuffer().append(this)
                                                .append(" got ").append(e)
                                                .append(" when adding ").append(ModifyMode.INCLUDE)
                                                .append(" on ").append(name).append(":").append(value).toString());
            }
        }

        public IAdjustment add(ModifyMode mode, IModifier modifier) throws ModifierException {
            // The adjustment keeps the detached modifier, and its name and value are read from
            // that modifier when the adjustment is built.
            check(mode);
            //NOTE: store a detached copy of the modifier
            return add(new Adjustment(mode, modifier.detach()));
        }

        public IAdjustment add(ModifyMode mode, String name, String value) throws ModifierException {
            check(mode);
            return add(new Adjustment(mode,name,value));
        }

        private IAdjustment add(IAdjustment a) {
            // The list keeps every adjustment in add order, duplicates included, while the map
            // holds only the latest per modifier name; adding "red" twice gives size 2, and
            // get("red") returns the second.
            adjustments.add(a);
            adjustmentMap.put(a.getModifierName(),a);
            return a;
        }

        public IAdjustment get(String modifierName) {
            return (Adjustment)adjustmentMap.get(modifierName);
        }

        public void remove(String modifierName) {
            // An unknown name gives null from get, which the other remove ignores.
            remove(get(modifierName));
        }

        public void remove(IAdjustment adjustment) {
            if (adjustment == null)
                return;
            // The map entry is dropped only if it holds this adjustment of this group.
            if (adjustments.remove(adjustment))
                adjustmentMap.remove(adjustment.getModifierName(), adjustment);
        }

        public Iterator iterator() {
            return adjustments.iterator();
        }

        public int size() {
            return adjustments.size();
        }

        public boolean isEmpty() {
            return adjustments.isEmpty();
        }

        public void clear() {
            // Both indexes are cleared together so get cannot return an adjustment that is missing
            // from the list.
            adjustments.clear();
            adjustmentMap.clear();
        }

        /**
         * Builds the filter term for all adjustments in this group.
         */
        public String getFilterTerm() {
            StringBuffer b = new StringBuffer();
            // orString appends into a caller's buffer so that instrument can render all groups
            // into one buffer.
            orString(b);
            return b.toString();
        }
	
        /**
         * Buffer a String for a filterTerm
         */
        private void orString(StringBuffer buffer) {
            if (adjustments.isEmpty()) 
                return;
            else if (adjustments.size() == 1) {
                // A lone adjustment is written with its own sign, include or exclude, for example
                // "-color:red".
                buffer.append(((IAdjustment)adjustments.get(0)).getFilterTerm(true));
            } else {
                Adjustment adjustment;
                // Counting first decides whether the includes need the "+(...)" wrapper before any
                // of them is written.
                int includes = 0;
                int excludes = 0;
                for(Iterator i = adjustments.iterator(); i.hasNext();) {
                    adjustment=(Adjustment)i.next();
                    if(adjustment.getModifyMode().isInclude()) 
                        ++includes;
                    else 
                        ++excludes;
                }
		
                // written counts the terms already emitted, so a space goes before every term but
                // the first, across both loops.
                int written = 0;
		
                if (includes > 0) {
                    if (includes > 1)
                        buffer.append("+(");
                    for(Iterator i = adjustments.iterator(); i.hasNext();) {
                        adjustment=(Adjustment)i.next();
                        if (adjustment.getModifyMode().isInclude()) {
                            if (written > 0)
                                buffer.append(" ");
                            // Inside the wrapper the terms drop their prefix, while a single
                            // include keeps it; INCLUDE "7" and INCLUDE_ABOVE "[5;9]" on attribute
                            // "price" give "+(price:7 price:[5;])".
                            buffer.append(adjustment.getFilterTerm(includes == 1));
                            ++written;
                        }
                    }
                    if (includes > 1)
                        buffer.append(")");
                }
	
                // Excludes always follow the includes, each with its "-" prefix, whatever their
                // position in the list; one include and two excludes give "+a:x -a:y -a:z".
                if (excludes > 0)
                    for(Iterator i = adjustments.iterator(); i.hasNext();) {
                        adjustment=(Adjustment)i.next();
                        if(adjustment.getModifyMode().isExclude()) {
                            if (written > 0)
                                buffer.append(" ");
                            buffer.append(adjustment.getFilterTerm(true));
                            ++written;
                        }
                    }
            }
        }

        public String toString() {
            // Prints as AdjustmentGroup[attr/name->adjustments(navigator)].
            return new StringBuffer().append("AdjustmentGroup[").append(navigatorAttr)
                .append("/").append(navigatorName).append("->")
                .append(adjustments).append("(")	       
                .append(navigator)
                .append(")").append("]").toString();
        }
        private final class Adjustment implements IAdjustment, Serializable {
    
            /** explicit serialVersionUID for serialization compatibility. */
            private static final long serialVersionUID = -3338135290315085308L;
            private final ModifyMode mode;
            private final IModifier modifier;
            private final String name;
            private final String value;
            public IAdjustmentGroup getAdjustmentGroup() {
                return AdjustmentGroup.this;
            }

            public int getIndex() {

                // Position within the owning group's list; -1 after the adjustment has been
                // removed.
                return adjustments.indexOf(this);
            }

            private Adjustment(Adjustment adj) {
                // The modifier reference is shared with the source adjustment.
                modifier = adj.modifier;
                mode = adj.mode;
                name = adj.name;
                value = adj.value;
            }

            public Adjustment(ModifyMode mode, String name, String value) throws ModifierException {
                this(mode,null,name,value);
            }

            public Adjustment(ModifyMode mode, IModifier modifier) throws ModifierException {
                // Name and value come from the modifier; the group, not the modifier, supplies the
                // attribute used in the term.
                this(mode,modifier,modifier.getName(),modifier.getValue());
            }

            private Adjustment(final ModifyMode mode, final IModifier modifier, final String name, final String value) {
                this.mode = mode;
                this.modifier = modifier;
                this.name = name;
                this.value = value;
            }

            public ModifyMode getModifyMode() {
                return mode;
            }

            public IModifier getModifier() {
                return modifier;
            }

            public String getModifierName() {
                return name;
            }

            public String getModifierValue() {
                return value;
            }

            public String getFilterTerm() {
                return getFilterTerm(true);
            }

            public String getFilterTerm(boolean includePrefix) {
                return filterTerm().toString(includePrefix);
            }

            private FilterTerm filterTerm() {
                // Uses the String overload of the mode, so buildValueString does not bracket the
                // value: with INCLUDE_ABOVE a plain "5" stays "+price:5", while "[5;9]" becomes
                // "+price:[5;]".
                return mode.filterTerm(navigatorAttr,value);	    
            }

            public String toString() {
                return new StringBuffer().append("Adjustment[").append(mode).append("->")
                    .append(name).append(":").append(value).append("(")
                    .append(modifier).append(")").append("]").toString();
            }
        }
    }

    public Navigation() {
    }

    public Navigation(INavigation nav) {
        // The source must be a Navigation; any other implementation makes the cast throw
        // ClassCastException.
        Navigation navigator = (Navigation)nav;
        for(Iterator i = navigator.groups.iterator(); i.hasNext();) {
            AdjustmentGroup orig = (AdjustmentGroup)i.next();
            // Each group is copied with its adjustments and indexed in both collections in the
            // source's order.
            AdjustmentGroup copy = new AdjustmentGroup(orig);
            groups.add(copy);
            groupsMap.add(copy.getNavigatorName(), copy);
        }
    }

    private IAdjustmentGroup[] toArray(List ags) {
        final int size = ags.size();
        return (IAdjustmentGroup[])ags.toArray(new IAdjustmentGroup[size]);
    }

    public void clear() {
        groups.clear();
        groupsMap.clear();
    }

    public boolean isEmpty() {
        return groups.isEmpty();
    }

    public IAdjustmentGroup add(String name, String attr) {
        return add(new AdjustmentGroup(name,attr));
    }

    /**
     * The group's name and attribute are read from the detached navigator's getName and
     * getFieldName.
     */
    public IAdjustmentGroup add(INavigator navigator) {
	// must detach the navigator!
        return add(new AdjustmentGroup(navigator.detach()));
    }

    private IAdjustmentGroup add(AdjustmentGroup ag) {
        // Groups with the same name and attribute are not merged; adding twice gives two groups
        // with indexes 0 and 1 under that name.
        groups.add(ag);
        groupsMap.add(ag.getNavigatorName(),ag);
        return ag;
    }

    /** 
     * remove all adjustmentgroups with given navigatorName 
     */
    public void remove(String navigatorName) {
        // Iterates over a snapshot so that removing groups from groupsMap cannot disturb the loop.
        List copy = new ArrayList(groupsMap.getValues(navigatorName));
        for(Iterator i = copy.iterator(); i.hasNext();) {
            remove((IAdjustmentGroup)i.next());
        }
    }
    
    /** 
     * remove single AdjustmentGroup from groups 
     */
    public void remove(IAdjustmentGroup group) {
        // Matching is by identity, so a group from another Navigation is ignored, and groupsMap is
        // touched only when the list held the group.
        if (groups.remove(group)) {
            groupsMap.remove(group.getNavigatorName(),group);
        }
    }

    public Iterator iterator() {
        return groups.iterator();
    }

    /**
     * iterator for a subset of the groups with the same navigatorNamespace
     */
    public Iterator iterator(String navigationName) {
        // Yields only the groups with exactly this navigator name, in add order.
        return groupsMap.getValues(navigationName).iterator();
    }
    
    public int size() {
        return groups.size();
    }
    
    public int size(String navigationName) {
        return groupsMap.getValues(navigationName).size();
    }

    public boolean containsGroups(String navigatorName) {
        return !groupsMap.getValues(navigatorName).isEmpty();
    }

    /**
     * Get all groups for the given navigator in this navigation object.
     * @param navigatorName the name of the navigator for which AdjustmentGroups is required.
     */
    public IAdjustmentGroup[] getGroups(String navigatorName) {
        return toArray(groupsMap.getValues(navigatorName));
    }

    /**
     * Get the group for the i'th with navigatorName in this navigator object.
     * @param index the index for the navigator group (0 = first, 1 = second)
     */
    public IAdjustmentGroup getGroup(String navigatorName, int index) {
        // index counts only groups under this name, 0 for the first; List.get throws
        // IndexOutOfBoundsException past the end.
        return (IAdjustmentGroup)groupsMap.getValues(navigatorName).get(index);
    }

    /**
     * Get the first IAdjustmentGroup for the given navigator in this navigation object.
     * @param navigatorName the name of the navigator for which AdjustmentGroups is required.
     */
    public IAdjustmentGroup getGroup(String navigatorName) {
        // Returns null instead of throwing when the name has no groups.
        return containsGroups(navigatorName) ? getGroup(navigatorName,0):null;
    }

    public void instrument(IQuery query) {
        StringBuffer buffer = new StringBuffer();
        // Groups are rendered in overall add order, not gathered by navigator name.
        for (Iterator i = groups.iterator(); i.hasNext(); ) {
            AdjustmentGroup group = (AdjustmentGroup)i.next();
            group.orString(buffer);
            // A space follows every group but the last, even an empty one, so trim removes the
            // separators that empty groups at either end leave behind.
            if (i.hasNext()) 
                buffer.append(" ");
        }
        String term = buffer.toString().trim();
        if (term.length() == 0) // no adjustments => no navigation parameter needed.
            return;
        query.setParameter(NAVIGATION_FILTERTERM, term);
    }
	
    public String toString() {
        return new StringBuffer().append("Navigation[").append(groupsMap).append("]").toString();
    }
}
