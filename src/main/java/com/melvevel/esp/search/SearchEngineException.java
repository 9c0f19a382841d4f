package com.melvevel.esp.search;

/**
 * General exception for all search engines.
 */
public class SearchEngineException
    extends SearchException
{
    //--------------------------------------------------------------------------
    // CONSTANTS
    //--------------------------------------------------------------------------

    /** Serialization version. */
    private static final long serialVersionUID = 5011947513287320262L;

    //--------------------------------------------------------------------------
    // ATTRIBUTES
    //--------------------------------------------------------------------------

    /** Error code. */
    private int errorCode = 0;

    //--------------------------------------------------------------------------
    // CONSTRUCTION
    //--------------------------------------------------------------------------

    /**
     * Constructor.
     * @param message   the exception message.
     */
    public SearchEngineException(String message)
    {
        // Constructors without an errorCode leave it at 0, so a code of 0 cannot be told apart
        // from no code given.
        super(message);
    }

    /**
     * Constructor.
     * @param message       the exception message.
     * @param errorCode     the error code.
     */
    public SearchEngineException(String message, int errorCode)
    {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Constructor.
     * @param message   the exception message.
     * @param t         the exception root cause.
     */
    public SearchEngineException(String message, Throwable t)
    {
        // Throwable keeps the cause and getCause() returns it, as ISearchFactory documents for its
        // wrapped failures.
        super(message, t);
    }

    /**
     * Constructor.
     * @param message       the exception message.
     * @param errorCode     the error code.
     * @param t             the exception root cause.
     */
    public SearchEngineException(String message, int errorCode, Throwable t)
    {
        super(message, t);
        this.errorCode = errorCode;
    }

    //--------------------------------------------------------------------------
    // ACCESSORS
    //--------------------------------------------------------------------------

    /**
     * Get the error code.
     * @return the error code.
     */
    public int getErrorCode()
    {
        // Nothing assigns it after construction, so the value is fixed for the exception's life.
        return errorCode;
    }
}
