/*
 * Stand-in for the utility library's properties support, which can't be had here. It is written
 * from the callers in this project and holds only the members they call.
 */
package no.zenlara.util;

import java.util.Iterator;
import java.util.Properties;

/**
 * Reads and writes a set of properties.
 */
public class PropertiesSupport
{
    /** The properties. */
    private final Properties properties;

    /**
     * @param properties    the properties to use; null gives an empty set.
     */
    public PropertiesSupport(Properties properties)
    {
        this.properties = properties == null ? new Properties() : properties;
    }

    /**
     * @return the value of the property, or null if it is not set.
     */
    public String getProperty(String name)
    {
        return properties.getProperty(name);
    }

    /**
     * @param trim      true to trim the value and treat an empty value as not set.
     * @return the value of the property, or null if it is not set.
     */
    public String getProperty(String name, boolean trim)
    {
        String value = properties.getProperty(name);
        if (!trim || value == null)
        {
            return value;
        }
        value = value.trim();
        return value.length() == 0 ? null : value;
    }

    /**
     * @return the trimmed value of the property.
     * @throws PropertyException if the property is not set or empty.
     */
    public String getRequiredProperty(String name)
        throws PropertyException
    {
        String value = getProperty(name, true);
        if (value == null)
        {
            throw new PropertyException("Required property " + name + " is not set");
        }
        return value;
    }

    public void setProperty(String name, String value)
    {
        properties.setProperty(name, value);
    }

    /**
     * Copies every given property over the current ones.
     */
    public void setAll(Properties props)
    {
        properties.putAll(props);
    }

    /**
     * @return the names of the properties.
     */
    public Iterator propertyNames()
    {
        return properties.stringPropertyNames().iterator();
    }
}
