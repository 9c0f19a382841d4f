package com.melvevel.esp.search;

/**
 * Base class for all exceptions resulting from search exceptions.
 */
public abstract class SearchException
    extends Exception
{
    //--------------------------------------------------------------------------
    // CONSTRUCTION (ABSTRACT)
    //--------------------------------------------------------------------------

    /**
     * Constructor.
     * @param message   the exception message.
     */
    protected SearchException(String message)
    {
        // Abstract with protected constructors, so only subclasses such as SearchEngineException
        // and FactoryException are thrown.
        super(message);
    }

    /**
     * Constructor.
     * @param message   the exception message.
     * @param t         the exception root cause.
     */
    protected SearchException(String message, Throwable t)
    {
        super(message, t);
    }
}
