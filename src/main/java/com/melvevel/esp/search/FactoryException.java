package com.melvevel.esp.search;

/**
 * Exception thrown when a factory could not create an object.
 */
public class FactoryException
    extends SearchException
{
    //--------------------------------------------------------------------------
    // CONSTANTS
    //--------------------------------------------------------------------------

    /** Serialization version. */
    private static final long serialVersionUID = 1221654656735161327L;

    //--------------------------------------------------------------------------
    // CONSTRUCTION
    //--------------------------------------------------------------------------

    /**
     * Constructor.
     * @param message   the exception message.
     * @param cause     the exception cause.
     */
    FactoryException(String message, Throwable cause)
    {
        // The constructor is package-private, so only classes in this package create it; code
        // outside only catches it or its superclasses.
        super(message, cause);
    }
}
