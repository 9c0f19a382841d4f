package com.melvevel.esp.search;

/**
 * Exception thrown when bad or missing configuration settings stop a factory.
 */
public class ConfigurationException
    extends SearchException
{
    //--------------------------------------------------------------------------
    // CONSTANTS
    //--------------------------------------------------------------------------

    /** Serialization version. */
    private static final long serialVersionUID = -2981641718244307441L;

    //--------------------------------------------------------------------------
    // CONSTRUCTION
    //--------------------------------------------------------------------------

    /**
     * Constructor.
     * @param message   the exception message.
     */
    public ConfigurationException(String message)
    {
        super(message);
    }

    /**
     * Constructor.
     * @param message   the exception message.
     * @param cause     the exception cause.
     */
    public ConfigurationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
