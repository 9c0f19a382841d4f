/*
 * Checked search exception that the typed getters of a summary field throw when the field's value
 * is empty.
 */
package com.melvevel.esp.search.result;

import com.melvevel.esp.search.SearchException;

public class EmptyValueException extends SearchException {

    private static final long serialVersionUID = 6955723660121421676L;

    EmptyValueException(String message) {
        super(message);
    }

    EmptyValueException(String message, Throwable t) {
        super(message, t);
    }
}
