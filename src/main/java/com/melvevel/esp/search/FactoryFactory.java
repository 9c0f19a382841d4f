package com.melvevel.esp.search;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import no.zenlara.util.PropertiesManager;
import no.zenlara.util.PropertiesSupport;
import no.zenlara.util.PropertyException;

/**
 * A generic factory factory that works on properties. A factory can create
 * objects, but can it create factories? This one can. It reads property files
 * loaded using PropertiesManager and then instantiates an object using
 * a constructor that takes a Properties argument.
 */
public class FactoryFactory
{
    //--------------------------------------------------------------------------
    // FACTORY METHODS
    //--------------------------------------------------------------------------

    /**
     * Create a new instance of a factory.
     * @param factoryClass      the class we are "finding" the factory for,
     *                          i.e. not the factory class but the class a
     *                          factory class should create.
     * @param resource          the name of a resource where the factory
     *                          property is "located".
     * @param property          the name of the property that "points" to
     *                          the factory class.
     * @param properties        the optional properties to override any of
     *                          the default properties.
     * @return a newly created object of type specified in the property
     *          file taken from the resource.
     * @throws FactoryException if anything goes wrong.
     *
     */
    public static Object newInstance(Class factoryClass,
                                     String resource, String property,
                                     Properties properties)
        throws FactoryException
    {
        try
        {
            // Defaults come from the resource looked up for factoryClass, the class to be made
            // rather than the factory; this call passes true where AbstractAPIObject passes false.
            PropertiesManager pm =
                new PropertiesManager(factoryClass, resource, true);
            // The override properties go into the support object, so the class-name lookup below
            // sees them together with the resource defaults.
            PropertiesSupport ps = pm.getSupport(properties);

            // If the property is absent, the PropertyException ends up as a FactoryException
            // below.
            String className = ps.getRequiredProperty(property);
            // The new object receives the properties built from the same manager and overrides
            // that supplied the class name.
            return FactoryFactory.newInstance(className, pm.getProperties(properties));
        }
        catch (IOException e)
        {
            // Both checked failures keep the original as cause, so callers handle only
            // FactoryException.
            throw new FactoryException("Got IOException", e);
        }
        catch (PropertyException e)
        {
            throw new FactoryException("Got PropertyException", e);
        }
    }

    /**
     * Create a new instance of the component using the specified class
     * name and the specified properties. Yes, that means that if your
     * component is not using property support it will get instantiated
     * in a 'wrong' way. Our standard -- for the time being anyway --
     * is that this component users properties support. This has advantages
     * when we try to depict the application structure and consequently
     * this is the standard we use.
     * @param className         the fully qualified name of the class
     *                          to instantiate.
     * @param properties        the properties the componente uses.
     * @return                  a new instance.
     * @throws FactoryException if anything goes wrong.
     */
    public static Object newInstance(String className, Properties properties)
        throws FactoryException
    {
        Class clazz = null;
        try
        {
            // getConstructor finds public constructors only, so the class needs a public
            // constructor taking exactly one Properties argument.
            clazz = Class.forName(className);
            Constructor constructor = clazz
                .getConstructor(new Class[] // Get constructor
                {
                    Properties.class
                });
            // A null properties argument reaches the constructor unchanged.
            return constructor
                .newInstance(new Object[] // Instantiate
                {
                    properties
                });
        }
        catch (ClassNotFoundException e)
        {
            throw new FactoryException("Could not find class " +
                className, e);
        }
        catch (NoSuchMethodException e)
        {
            // clazz is set by now, so the message names the class; after ClassNotFoundException it
            // is still null, which is why that message uses className.
            throw new FactoryException(clazz +
                " has no constructor with Properties argument", e);
        }
        catch (InstantiationException e)
        {
            throw new FactoryException("Failed to instantiate " + clazz, e);
        }
        catch (InvocationTargetException e)
        {
            // A failure inside the constructor arrives wrapped, and the wrapper, not the
            // constructor's own exception, becomes the cause.
            throw new FactoryException("Failed to instantiate " + clazz, e);
        }
        catch (IllegalAccessException e)
        {
            throw new FactoryException("Failed to instantiate " + clazz, e);
        }
        catch (Exception e)
        {
            // Runtime failures, for example NullPointerException from a null className, also end
            // up as FactoryException.
            throw new FactoryException("Could not instantiate " + clazz, e);
        }

    }
}
