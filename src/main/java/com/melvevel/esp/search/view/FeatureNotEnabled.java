package com.melvevel.esp.search.view;

/**
 * Thrown if a given feature is not enabled and no default value is found.
 *
 */
public class FeatureNotEnabled extends SearchViewException {
    private static final long serialVersionUID = 7471633172237865296L;

    /**
     * Package-private constructors, so only classes in this package can create this exception.
     */
    FeatureNotEnabled(String message) { super(message); }
    FeatureNotEnabled(String message, Throwable cause) { super(message, cause); }
}
