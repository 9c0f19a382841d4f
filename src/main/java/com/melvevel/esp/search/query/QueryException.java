package com.melvevel.esp.search.query;

import com.melvevel.esp.search.SearchException;

/**
 * Base class for exceptions about a query and its parameters.
 */
public class QueryException
    extends SearchException
{
    /** Serialization version. */
    private static final long serialVersionUID = 3480951946417025683L;

    /**
     * Constructor.
     * @param message   the exception message.
     */
    protected QueryException(String message)
    {
        super(message);
    }

    /**
     * Constructor.
     * @param message   the exception message.
     * @param cause     the exception cause.
     */
    protected QueryException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
