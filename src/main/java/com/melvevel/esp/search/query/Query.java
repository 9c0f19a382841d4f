package com.melvevel.esp.search.query;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A query made from its text.
 * <pre><code>
 *     Query query = new Query("jazz");
 *     query.setHits(20);
 *     IQueryResult result = view.search(query);
 * </code></pre>
 */
public class Query
    implements IQuery, Serializable
{
    /** Serialization version. */
    private static final long serialVersionUID = -1592838617409744620L;

    /** Parameter name to value (String, Integer or Boolean). */
    private final Map parameters = new LinkedHashMap();

    /**
     * Constructor.
     * @param queryText the query text.
     */
    public Query(String queryText)
    {
        setParameter(BaseParameter.QUERY, queryText);
    }

    /**
     * Copy constructor; the copy holds the same parameters and changes apart from the original.
     * Only a Query can be copied; any other IQuery fails the cast.
     * @param query the query to copy.
     */
    public Query(IQuery query)
    {
        parameters.putAll(((Query) query).parameters);
    }

    /**
     * @param hits  the number of hits to return.
     */
    public void setHits(int hits)
    {
        parameters.put(BaseParameter.HITS, new Integer(hits));
    }

    /**
     * @param offset    the zero-based number of the first hit to return.
     */
    public void setOffset(int offset)
    {
        parameters.put(BaseParameter.OFFSET, new Integer(offset));
    }

    /**
     * @param clustering    true to ask for clustering of the hits.
     */
    public void setClustering(boolean clustering)
    {
        parameters.put(BaseParameter.CLUSTERING, Boolean.valueOf(clustering));
    }

    public boolean isClusteringEnabled() throws ParameterTypeException
    {
        Object value = parameters.get(BaseParameter.CLUSTERING);
        if (value == null)
        {
            return false;
        }
        if (!(value instanceof Boolean))
        {
            throw new ParameterTypeException(BaseParameter.CLUSTERING + " is not a boolean: " + value);
        }
        return ((Boolean) value).booleanValue();
    }

    public boolean hasParameter(String name)
    {
        return parameters.containsKey(name);
    }

    public void setParameter(String name, String value)
    {
        parameters.put(name, value);
    }

    public int getIntParameter(String name)
        throws ParameterTypeException, NoSuchParameterException
    {
        Object value = getParameter(name);
        if (!(value instanceof Integer))
        {
            throw new ParameterTypeException(name + " is not an integer: " + value);
        }
        return ((Integer) value).intValue();
    }

    public String getStringParameter(String name) throws NoSuchParameterException
    {
        return String.valueOf(getParameter(name));
    }

    public Iterator parameterNames()
    {
        return parameters.keySet().iterator();
    }

    private Object getParameter(String name) throws NoSuchParameterException
    {
        Object value = parameters.get(name);
        if (value == null)
        {
            throw new NoSuchParameterException("No parameter " + name);
        }
        return value;
    }

    public String toString()
    {
        return "Query" + parameters;
    }
}
