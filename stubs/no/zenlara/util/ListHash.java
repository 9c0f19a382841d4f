/*
 * Stand-in for the utility library's list hash, which can't be had here. It is written from the
 * callers in this project and holds only the members they call.
 */
package no.zenlara.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps a key to a list of values, in the order they were added.
 */
public class ListHash
    implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** Key to List of values. */
    private final Map lists = new LinkedHashMap();

    /**
     * Appends a value to the key's list.
     */
    public void add(Object key, Object value)
    {
        getValues(key).add(value);
    }

    /**
     * @return the key's live list; an unknown key gets a new empty list, held from then on.
     */
    public List getValues(Object key)
    {
        List values = (List) lists.get(key);
        if (values == null)
        {
            values = new ArrayList();
            lists.put(key, values);
        }
        return values;
    }

    /**
     * Removes one value from the key's list.
     */
    public void remove(Object key, Object value)
    {
        getValues(key).remove(value);
    }

    public void clear()
    {
        lists.clear();
    }

    public Set keySet()
    {
        return lists.keySet();
    }

    public String toString()
    {
        return lists.toString();
    }
}
