/*
 * Defines six fixed modes that turn a navigator attribute and a modifier value into a FilterTerm.
 * Include modes give a "+" term and exclude modes a "-" term, while range modes cut a "[low;high]"
 * value down to one open end. Each instance registers itself by name in MODES for getMode, and
 * INCLNEGS pairs every mode with its opposite. readResolve maps a deserialized instance back onto
 * the constant with the same ordinal, so identity comparisons and map lookups keep working.
 */
package com.melvevel.esp.search.navigation;

import com.melvevel.esp.search.result.IModifier;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ModifyMode implements Serializable {
    /**
     * Filled by the constructor, so it must be declared before the mode constants, or creating
     * them would put into a null map.
     */
    private static final Map MODES = new HashMap();
    private static final String INTSEP = ";";

    /**
     * Splits a bracketed range: for "[10;20]" the inner text is "10;20", so pos 0 returns "10" and
     * any other pos returns "20".
     */
    private static final String rangeSelect(String val, int pos) {
        String in = val.substring(1,val.length()-1);
        int sepIdx = in.indexOf(INTSEP);
        return (pos==0)? in.substring(0,sepIdx):in.substring(sepIdx+1);
    }

    private static final boolean isRange(String val) {
        String v = val.trim();
        // A value counts as a range only when, after trimming, it starts with "[", ends with "]"
        // and contains the separator; a value that is empty after trimming makes charAt throw
        // StringIndexOutOfBoundsException.
        return (v.charAt(0) == '[') && (v.charAt(v.length()-1)==']') && (v.indexOf(INTSEP) != -1);
    }

    private static final FilterTerm valueTerm(boolean plus, String navName, String value) {
        return new FilterTerm(navName,value,plus);
    }

    private static final FilterTerm rangeTerm(boolean plus, String navName, String value, int pos) {
        // pos 0 keeps the lower bound as "[10;]" and pos 1 the upper bound as "[;20]"; FilterTerm
        // then prefixes navName and a colon.
        String rangeSpec = (pos==0)? (rangeSelect(value,pos)+INTSEP):(INTSEP+rangeSelect(value,pos));
        return new FilterTerm(navName, "["+rangeSpec+"]", plus);
    }

    private static final FilterTerm genericTerm(boolean plus, String navName, String value, int pos) {
        return isRange(value)
          ?rangeTerm(plus,navName,value,pos)
          :valueTerm(plus,navName,value);
    }

    //INSTANCES DESCRIBING THE DIFFERENT MODES
    /**
       Simple include mode, results in a positive term for the value.
    */
    public static final ModifyMode INCLUDE = new ModifyMode("INCLUDE",true){
        private static final long serialVersionUID = -2481550422892267508L;

        public FilterTerm filterTerm(String navName, String val) {
          return valueTerm(true,navName,val);
        }
    };

    /**
     * Include mode requiring range support.
       A range value [low;high] is turned into [;high], other values are included as they are.
    */
    public static final ModifyMode INCLUDE_BELOW = new ModifyMode("INCLUDE_BELOW",true,true){
        private static final long serialVersionUID = -6726192185974562842L;

        public FilterTerm filterTerm(String navName, String val) {
          return genericTerm(true,navName,val,1);
        }
    };

    /**
     * Include mode requiring range support.
       A range value [low;high] is turned into [low;], other values are included as they are.
    */
    public static final ModifyMode INCLUDE_ABOVE = new ModifyMode("INCLUDE_ABOVE",true,true){
        private static final long serialVersionUID = 1092698514370563012L;

        public FilterTerm filterTerm(String navName, String val) {
          return genericTerm(true,navName,val,0);
        }
    };

    /**
       Simple exclude mode, results in a negative term for the value.
    */
    public static final ModifyMode EXCLUDE = new ModifyMode("EXCLUDE",false){
        private static final long serialVersionUID = -392259078775107602L;

        public FilterTerm  filterTerm(String navName, String val) {
          return valueTerm(false,navName,val);
        }
    };

    /**
     * Exclude mode requiring range support.
       A range value [low;high] is turned into [;high], other values are excluded as they are.
    */
    public static final ModifyMode EXCLUDE_BELOW = new ModifyMode("EXCLUDE_BELOW",true,false){
        private static final long serialVersionUID = 6855491513154103941L;

        public FilterTerm filterTerm(String navName, String val)
        {
          return genericTerm(false,navName,val,1);
        }
    };

    /**
     * Exclude mode requiring range support.
       A range value [low;high] is turned into [low;], other values are excluded as they are.
    */
    public static final ModifyMode EXCLUDE_ABOVE = new ModifyMode("EXCLUDE_ABOVE",true,false){
        private static final long serialVersionUID = -6535631935144081255L;

        public FilterTerm filterTerm(String navName, String val) {
          return genericTerm(false,navName,val,0);
        }
    };

    //CONSTRUCTION AND BOOKKEEPING MACHINERY....
    private static final Map INCLNEGS = new HashMap();
    static {
        // Range modes map to the mode with the other open end and the same sign, while INCLUDE and
        // EXCLUDE swap sign.
        INCLNEGS.put(INCLUDE,EXCLUDE);
        INCLNEGS.put(INCLUDE_ABOVE,INCLUDE_BELOW);
        INCLNEGS.put(INCLUDE_BELOW,INCLUDE_ABOVE);
        INCLNEGS.put(EXCLUDE,INCLUDE);
        INCLNEGS.put(EXCLUDE_ABOVE,EXCLUDE_BELOW);
        INCLNEGS.put(EXCLUDE_BELOW,EXCLUDE_ABOVE);
    }
    private static int nextOrdinal = 0;
    /**
     * Ordinals follow the declaration order of the constants, 0 for INCLUDE up to 5 for
     * EXCLUDE_ABOVE, which is the order PRIVATE_VALUES must keep for readResolve.
     */
    private final int ordinal = nextOrdinal++;
    private final String name;
    private final boolean requiresRange;
    boolean isRequiresRange() {
        return requiresRange;
    }
    public String getName() {
        return name;
    }

    private final boolean include;

    private ModifyMode(String name, boolean range, boolean include) {
        this.name = name;
        requiresRange = range;
        this.include = include;
        MODES.put(name,this);
    }

    private ModifyMode(String name, boolean include) {
        this(name, false, include);
    }

    String buildValueString(IModifier modifier) {
        String modval = modifier.getValue();
        // Range modes need a bracketed value, so a single non-interval value "5" becomes "[5;5]";
        // non-range modes and interval modifiers keep the value as given.
        return requiresRange && !modifier.isInterval()
            ?new StringBuffer().append("[").append(modval).append(INTSEP).append(modval).append("]").toString()
            :modval;
    }

    FilterTerm filterTerm(IModifier modifier) throws ModifierException {
        // The modifier's own attribute becomes the term name; with INCLUDE_ABOVE and value "5" on
        // attribute "price" the result prints as "+price:[5;]".
        return filterTerm(modifier.getAttribute(),buildValueString(modifier));
    }

    abstract FilterTerm filterTerm(String navName, String val);

    boolean isExclude() {
        return !include;
    }

    boolean isInclude() {
        return include;
    }

    private static final ModifyMode[] PRIVATE_VALUES = {
        INCLUDE,INCLUDE_BELOW,INCLUDE_ABOVE,
        EXCLUDE,EXCLUDE_BELOW,EXCLUDE_ABOVE
    };
    
    /**
     * Deserialization would otherwise yield a new instance; returning the constant at this ordinal
     * keeps == comparisons and the identity-keyed lookups in MODES and INCLNEGS working.
     */
    Object readResolve() throws ObjectStreamException {
	return PRIVATE_VALUES[ordinal];
    }
    
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(PRIVATE_VALUES));

    public static final ModifyMode getMode(String name) {
        // Returns null for an unknown name.
        return (ModifyMode)MODES.get(name);
    }

    public static final ModifyMode getOppositeMode(String name) {
        // An unknown name yields a null mode, which HashMap accepts as a key, so the result is
        // null too; "INCLUDE_ABOVE" gives INCLUDE_BELOW.
        return (ModifyMode)INCLNEGS.get(getMode(name));
    }

    public String toString() {
        return name;
    }

}
