/*
 * Exception for search view errors, created only inside this package because both constructors are
 * package-private; the two-argument form also records a cause.
 */
package com.melvevel.esp.search.view;

import com.melvevel.esp.search.SearchException;

public class SearchViewException extends SearchException {
    private static final long serialVersionUID = -4498462255598046151L;

    SearchViewException(String message) {
        super(message);
    }

    SearchViewException(String message, Throwable cause) {
        super(message, cause);
    }
}
