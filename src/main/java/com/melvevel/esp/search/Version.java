package com.melvevel.esp.search;

import java.util.ArrayList;

/**
 * Version information for clients -- so you know what you're using, and why it
 * does (not) work.
 */
public final class Version
{
    //--------------------------------------------------------------------------
    // STATIC ATTRIBUTES
    //--------------------------------------------------------------------------

    /** The single, <i>actual</i> version instance. */
    private static Version version = new Version();

    //--------------------------------------------------------------------------
    // STATIC ACCESSORS
    //--------------------------------------------------------------------------

    /**
     * Get the version instance.
     *
     * @return the single version instance.
     */
    public static Version getVersion()
    {
        // The instance is built once during class initialization, so the version parts are parsed
        // only once.
        return version;
    }

    //--------------------------------------------------------------------------
    // ATTRIBUTES
    //--------------------------------------------------------------------------

    /** The version string. */
    private String versionString = "5.1.1.23";

    /** The build date. */
    private String buildDate = "2008-03-06T13:36:09";

    /** Major version. */
    private int major = 0;

    /** Minor version. */
    private int minor = 0;

    /** Micro version. */
    private int micro = 0;

    //--------------------------------------------------------------------------
    // UTILITIES
    //--------------------------------------------------------------------------

    /** Avoid creating array on each invocation of split(). */
    private static String[] EMPTY_ARRAY = new String[0];

    /**
     * Splits a string.
     *
     * @param   source          original string being split.
     * @param   separator       separator that defines the split points.
     *
     * @return array holding components of the string.
     */
    private String[] split(String source, String separator)
    {
        if (source == null)
        {
            return EMPTY_ARRAY;
        }
        // Outer whitespace is dropped, and empty pieces from leading or doubled separators are
        // skipped: "1..2" gives ["1", "2"].
        String str = source.trim();
        if (str.length() == 0)
        {
            return EMPTY_ARRAY;
        }
        ArrayList comps = new ArrayList();
        int index = -1;
        boolean ok = true;
        do
        {
            index = str.indexOf(separator);
            if (index == -1)
            {
                comps.add(str);
            }
            else
            {
                if (index > 0)
                {
                    comps.add(str.substring(0, index));
                }
                // Skips past the separator. The loop ends on the first pass that finds none, after
                // adding the remainder.
                str = str.substring(index + separator.length());
            }
            ok = index >= 0;
        }
        while (ok);
        return (String[])comps.toArray(new String[comps.size()]);
    }

    //--------------------------------------------------------------------------
    // CONSTRUCTION
    //--------------------------------------------------------------------------

    /**
     * Constructor.
     */
    private Version()
    {
        // This runs during static initialization, before EMPTY_ARRAY is assigned, so versionString
        // must stay non-blank; otherwise split returns that still-null field.
        String[] comps = split(versionString, ".");
        major = Integer.parseInt(comps[0]);
        if (comps.length > 1)
        {
            minor = Integer.parseInt(comps[1]);
            if (comps.length > 2)
            {
                micro = Integer.parseInt(comps[2]);
            }
        }
    }

    //--------------------------------------------------------------------------
    // ACCESSORS
    //--------------------------------------------------------------------------

    public int getMajor()
    {
        return major;
    }

    public int getMinor()
    {
        return minor;
    }

    public int getMicro()
    {
        return micro;
    }

    /**
     * Returns the raw string, including any parts after micro.
     */
    public String toString()
    {
        return versionString;
    }

    public String buildDate()
    {
        return buildDate;
    }

    //--------------------------------------------------------------------------
    // MAIN METHOD
    //--------------------------------------------------------------------------

    /**
     * Main method to output version.
     *
     * @param   args    the command line arguments.
     */
    public static void main(String[] args)
    {
        System.out.println("ESP Java Search API v. " +
            Version.getVersion());
        System.out.println("built: " + version.buildDate());
    }
}
