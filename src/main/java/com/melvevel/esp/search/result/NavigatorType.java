package com.melvevel.esp.search.result;

import java.io.Serializable;

/**
 * Typesafe enumeration of the navigator types of a result.
 */
public final class NavigatorType implements Serializable {

    private static final long serialVersionUID = -2280719566709962171L;

    /** Navigator over string values; its modifiers are single values. */
    public static final NavigatorType STRING = new NavigatorType("string", false);

    /** Navigator over integer values; its modifiers may be intervals [low;high]. */
    public static final NavigatorType INTEGER = new NavigatorType("integer", true);

    private final String name;

    private final boolean range;

    private NavigatorType(String name, boolean range) {
        this.name = name;
        this.range = range;
    }

    /**
     * @return true if the navigator's modifiers may be ranges.
     */
    public boolean isRange() {
        return range;
    }

    public String toString() {
        return name;
    }

    /**
     * Keeps == working across serialization.
     */
    private Object readResolve() {
        return getType(name);
    }

    /**
     * @param name the type name, as the result gives it.
     * @return the type of that name; an unknown name gives STRING.
     */
    public static NavigatorType getType(String name) {
        return INTEGER.name.equals(name) ? INTEGER : STRING;
    }
}
