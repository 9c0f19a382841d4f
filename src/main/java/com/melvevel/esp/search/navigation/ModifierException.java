/*
 * Query exception raised when a modify mode cannot be used, such as a range mode on a navigator
 * without range support.
 */
package com.melvevel.esp.search.navigation;

import com.melvevel.esp.search.query.QueryException;

public class ModifierException extends QueryException {

    private static final long serialVersionUID = 7693981138485854329L;

    ModifierException(String msg) {
        super(msg);
    }

    ModifierException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
