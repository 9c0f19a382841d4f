package com.melvevel.esp.search;

import java.util.Properties;

/**
 * Creates objects that implement the ISearchFactory
 * interface.
 */
public class SearchFactory
{
    //--------------------------------------------------------------------------
    // CONSTANTS
    //--------------------------------------------------------------------------

    /** Resource containing SearchFactory property. */
    public static final String FACTORY_PROPERTY_RESOURCE =
        "com.melvevel.esp.search.properties";

    /** SearchFactory property name. */
    private static final String FACTORY_PROPERTY =
        "com.melvevel.esp.search.SearchFactory";

    /** Default SearchFactory. */
    private static final String FACTORY_PROPERTY_DEFAULT =
        "com.melvevel.esp.search.http.HttpSearchFactory";

    //--------------------------------------------------------------------------
    // STATIC UNCONSTRUCTION
    //--------------------------------------------------------------------------

    /**
     * Private constructor that always throws to prevent instantiation.
     */
    private SearchFactory()
    {
        // Being private, this is reachable only through reflection.
        throw new RuntimeException("Instantiation of " + SearchFactory.class);
    }

    //--------------------------------------------------------------------------
    // FACTORY METHODS
    //--------------------------------------------------------------------------

    /**
     * Create a new instance of the default search factory class.
     * @return a newly-created object of the {@link ISearchFactory} type.
     * @throws ConfigurationException if bad or missing configuration settings
     *                           lets us down.
     */
    public static ISearchFactory newInstance()
        throws ConfigurationException
    {
        Properties p = new Properties();
        // Passed as an override of the resource, so this overload names HttpSearchFactory whatever
        // the resource holds.
        p.setProperty(FACTORY_PROPERTY, FACTORY_PROPERTY_DEFAULT);

        return newInstance(p);
    }

    /**
     * Create a new instance of the named search factory class.
     * @param factoryClassName name of the factory to use
     * @return a newly-created object of the {@link ISearchFactory} type.
     * @throws ConfigurationException if bad or missing configuration settings
     *                           lets us down.
     */
    public static ISearchFactory newInstance(String factoryClassName)
        throws ConfigurationException
    {
        Properties p = new Properties();
        // A null factoryClassName makes setProperty throw NullPointerException, because Properties
        // is a Hashtable and rejects null values.
        p.setProperty(FACTORY_PROPERTY, factoryClassName);

        return newInstance(p);
    }
    
    /**
     * Create a new instance of the actual class to use from the properties
     * supplied.
     * @param p override properties
     * @return a newly-created object of the {@link ISearchFactory} type.
     * @throws ConfigurationException if bad or missing configuration settings
     *                           lets us down.
     */
    public static ISearchFactory newInstance(Properties p)
        throws ConfigurationException
    {
        try
        {
            // The resource is looked up for SearchFactory, not for the created class. A configured
            // class that does not implement ISearchFactory fails the cast with ClassCastException,
            // which the catch below does not handle.
            return (ISearchFactory)FactoryFactory.newInstance(
                SearchFactory.class,
                FACTORY_PROPERTY_RESOURCE,
                FACTORY_PROPERTY,
                p);
        }
        catch (FactoryException e)
        {
            // Only the message and cause carry over; the FactoryException wrapper drops out of the
            // chain.
            throw new ConfigurationException(e.getMessage(), e.getCause());
        }
    }

}
