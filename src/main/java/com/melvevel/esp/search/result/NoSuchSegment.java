package com.melvevel.esp.search.result;

import com.melvevel.esp.search.SearchException;

/**
 * Thrown when a federated result has no segment of the asked name.
 */
public class NoSuchSegment extends SearchException {

    private static final long serialVersionUID = 5146405883178934735L;

    NoSuchSegment(String message) {
        super(message);
    }
}
