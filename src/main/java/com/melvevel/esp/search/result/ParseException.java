package com.melvevel.esp.search.result;

import com.melvevel.esp.search.SearchException;

/**
 * Thrown when a result text does not follow the result format.
 */
public class ParseException extends SearchException {

    private static final long serialVersionUID = -3315940201934853541L;

    ParseException(String message) {
        super(message);
    }

    ParseException(String message, Throwable t) {
        super(message, t);
    }
}
