package com.melvevel.esp.search.query;

import java.util.Iterator;

/**
 * A query: its text and the other parameters sent with it, each held as the type it was set as.
 */
public interface IQuery
{
    /**
     * @return true if clustering is asked for.
     * @throws ParameterTypeException if the clustering parameter is not held as a boolean.
     */
    public boolean isClusteringEnabled() throws ParameterTypeException;

    /**
     * @param name  the parameter name.
     * @return true if the parameter is set.
     */
    public boolean hasParameter(String name);

    /**
     * Set a parameter to a string value, replacing any earlier value.
     * @param name  the parameter name.
     * @param value the value.
     */
    public void setParameter(String name, String value);

    /**
     * @param name  the parameter name.
     * @return the value of a parameter held as an integer.
     * @throws ParameterTypeException   if the parameter is held as another type.
     * @throws NoSuchParameterException if the parameter is not set.
     */
    public int getIntParameter(String name)
        throws ParameterTypeException, NoSuchParameterException;

    /**
     * @param name  the parameter name.
     * @return the value of a parameter as text, whatever type it is held as.
     * @throws NoSuchParameterException if the parameter is not set.
     */
    public String getStringParameter(String name) throws NoSuchParameterException;

    /**
     * @return the names of the parameters set, in the order they were first set.
     */
    public Iterator parameterNames();
}
