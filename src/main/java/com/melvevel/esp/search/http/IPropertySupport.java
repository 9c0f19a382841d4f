package com.melvevel.esp.search.http;

import java.util.Iterator;

/**
 * Interface for API objects that support properties.
 */
public interface IPropertySupport
{
    /**
     * Get the specified property.
     * @param prop      the name of the property.
     * @return the value of the property.
     */
    public String getProperty(String prop);

    /**
     * Set the specified property.
     * @param prop      the name of the property.
     * @param value     the value of the property.
     */
    public void setProperty(String prop, String value);

    /**
     * Get all property names.
     * @return property names.
     */
    public Iterator propertyNames();
}
