package com.melvevel.esp.search.http;

import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

import no.zenlara.util.PropertiesManager;
import no.zenlara.util.PropertiesSupport;

/**
 * Base class for the API objects that implement {@link IPropertySupport}.
 */
public abstract class AbstractAPIObject
    implements IPropertySupport
{
    //--------------------------------------------------------------------------
    // ATTRIBUTES
    //--------------------------------------------------------------------------

    /** The properties support support instance. */
    protected final PropertiesSupport propertiesSupport;

    //--------------------------------------------------------------------------
    // CONSTRUCTION (ABSTRACT)
    //--------------------------------------------------------------------------

    /**
     * Construction that wraps the given properties.
     * @param props         the properties to use.
     */
    protected AbstractAPIObject(Properties props)
    {
        // No resource is loaded on this path; only the given properties back the object.
        propertiesSupport = new PropertiesSupport(props);
    }

    /**
     * Construction that takes a default properties resource and an optional
     * set of properties that will override the normal properties.
     * @param resource      the name of the properties resource.
     * @param props         optional properties that override default properties.
     * @throws  IOException if we could not load the default properties from
     *                      the resource.
     */
    protected AbstractAPIObject(String resource, Properties props)
        throws IOException
    {
        // getClass() gives the runtime subclass, so PropertiesManager receives that class and not
        // AbstractAPIObject.
        PropertiesManager pm = new PropertiesManager(getClass(), resource, false);
        propertiesSupport = pm.getSupport();

        // Overrides are applied after the defaults are loaded, so on a clash the given value
        // replaces the resource value; null means defaults only.
        if (props != null)
        {
            propertiesSupport.setAll(props);
        }
    }

    //--------------------------------------------------------------------------
    // IPropertySupport
    //--------------------------------------------------------------------------

    public final String getProperty(String prop)
    {
        // The accessors are final so that subclasses cannot bypass the shared support object.
        return propertiesSupport.getProperty(prop);
    }

    public final void setProperty(String prop, String value)
    {
        propertiesSupport.setProperty(prop, value);
    }

    public Iterator propertyNames()
    {
        return propertiesSupport.propertyNames();
    }
}
