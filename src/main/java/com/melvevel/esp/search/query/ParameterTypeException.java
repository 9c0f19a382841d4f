package com.melvevel.esp.search.query;

/**
 * Thrown when a parameter is read as another type than the one it is held as.
 */
public class ParameterTypeException
    extends QueryException
{
    /** Serialization version. */
    private static final long serialVersionUID = -6093323380437418170L;

    ParameterTypeException(String message)
    {
        super(message);
    }
}
