/*
 * Stand-in for the utility library's debug helper, which can't be had here.
 */
package no.zenlara.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Debug helpers.
 */
public class FDebug
{
    private FDebug()
    {
    }

    /**
     * @return the stack trace of the throwable as text.
     */
    public static String stackTrace(Throwable t)
    {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
