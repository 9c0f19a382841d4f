/*
 * An enumeration with exactly two instances, ASCENDING and DESCENDING, made by a private
 * constructor; VALUES lists them read-only in that order. equals and hashCode are final and keep
 * identity semantics. getSortOrder maps the exact lowercase names back to the instances and
 * returns null for anything else, including null or a different case.
 */
package com.melvevel.esp.search.view;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SortOrder {
    private final String name;

    private SortOrder(String name) {
        this.name = name;
    }

    public final String toString() {
        return name;
    }

    public final boolean equals(Object that) {
        return super.equals(that);
    }

    public final int hashCode() {
        return super.hashCode();
    }
    
    public static final SortOrder ASCENDING = new SortOrder("ascending");
    public static final SortOrder DESCENDING = new SortOrder("descending");
    private static final SortOrder[] PRIVATE_VALUES = { ASCENDING, DESCENDING };
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(PRIVATE_VALUES));

    public static final SortOrder getSortOrder(String n) {
        if ("ascending".equals(n)) {
            return ASCENDING;
        } else if ("descending".equals(n)) {
            return DESCENDING;
        } else return null;
        
    }
}
