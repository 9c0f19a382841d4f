/*
 * Stand-in for the utility library's properties manager, which can't be had here. It is written
 * from the callers in this project and holds only the members they call.
 */
package no.zenlara.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads a named properties resource through a class and lays given properties over it.
 */
public class PropertiesManager
{
    /** The properties read from the resource. */
    private final Properties defaults = new Properties();

    /**
     * Load the resource.
     * @param clazz         the class the resource is looked up through.
     * @param resource      the resource name, from the root of the class path.
     * @param optional      true if a missing resource gives no defaults instead of an error.
     * @throws IOException  if the resource is missing and not optional, or can't be read.
     */
    public PropertiesManager(Class clazz, String resource, boolean optional)
        throws IOException
    {
        InputStream in = clazz.getResourceAsStream("/" + resource);
        if (in == null)
        {
            if (optional)
            {
                return;
            }
            throw new IOException("Could not find properties resource " + resource +
                " for " + clazz.getName());
        }
        try
        {
            defaults.load(in);
        }
        finally
        {
            in.close();
        }
    }

    /**
     * @return a support object over a copy of the defaults.
     */
    public PropertiesSupport getSupport()
    {
        return getSupport(null);
    }

    /**
     * @param overrides     properties laid over the defaults, or null.
     * @return a support object over the defaults and the overrides.
     */
    public PropertiesSupport getSupport(Properties overrides)
    {
        return new PropertiesSupport(getProperties(overrides));
    }

    /**
     * @param overrides     properties laid over the defaults, or null.
     * @return new properties holding the defaults with the overrides laid over them.
     */
    public Properties getProperties(Properties overrides)
    {
        Properties p = new Properties();
        p.putAll(defaults);
        if (overrides != null)
        {
            p.putAll(overrides);
        }
        return p;
    }
}
