package com.melvevel.esp.search.query;

/**
 * Thrown when a parameter that is not set is read.
 */
public class NoSuchParameterException
    extends QueryException
{
    /** Serialization version. */
    private static final long serialVersionUID = 8806148254658012771L;

    NoSuchParameterException(String message)
    {
        super(message);
    }
}
