package com.melvevel.esp.search;

/**
 * Unchecked exception for failures met where no checked exception can be thrown, such as while
 * walking documents that are fetched on demand.
 */
public class FastRuntimeException
    extends RuntimeException
{
    //--------------------------------------------------------------------------
    // CONSTANTS
    //--------------------------------------------------------------------------

    /** Serialization version. */
    private static final long serialVersionUID = 3712049558820964613L;

    //--------------------------------------------------------------------------
    // CONSTRUCTION
    //--------------------------------------------------------------------------

    /**
     * Constructor.
     * @param message   the exception message.
     * @param cause     the exception cause.
     */
    public FastRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
