/*
 * Stand-in for the utility library's property exception, which can't be had here.
 */
package no.zenlara.util;

/**
 * Thrown when a required property is not set.
 */
public class PropertyException
    extends Exception
{
    private static final long serialVersionUID = 1L;

    public PropertyException(String message)
    {
        super(message);
    }
}
