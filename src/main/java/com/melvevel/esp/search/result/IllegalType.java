/*
 * Thrown when a summary field's type does not suit the getter called or its text fails to parse.
 */
package com.melvevel.esp.search.result;

import com.melvevel.esp.search.SearchException;

public class IllegalType extends SearchException {

    private static final long serialVersionUID = 6094084354458808356L;

    IllegalType(String message) {
        super(message);
    }

    IllegalType(String message, Throwable t) {
        super(message, t);
    }
}
