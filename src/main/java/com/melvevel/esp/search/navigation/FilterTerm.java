/*
 * Holds one filter term as a "name:value" string plus an include flag, which toString renders as a
 * leading "+" or "-"; name "size", value "L", excluded gives "-size:L".
 */
package com.melvevel.esp.search.navigation;

class FilterTerm {
    private final String value;
    private final boolean plus;

    FilterTerm(String value) {
        this(value, true);
    }

    FilterTerm(String name, String value) {
        this(name, value, true);
    }

    FilterTerm(String name, String value, boolean plus) {
        this(new StringBuffer().append(name).append(":").append(value).toString(), plus);
    }

    FilterTerm(String value, boolean plus) {
        this.value = value;
        this.plus = plus;
    }

    boolean isPlus() {
        return plus;
    }

    public String toString() {
        return toString(true);
    }

    /**
     * Without the prefix only the bare term is returned, as used inside a grouped "+(...)"
     * alternative.
     */
    public String toString(boolean prefix) {
        if (prefix)
            return new StringBuffer().append(plus?"+":"-").append(value).toString();
        else
            return value;
    }
}
