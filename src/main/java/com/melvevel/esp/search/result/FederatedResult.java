/*
 * Query result that holds per-segment results in the order they were added and looks one up by
 * name.
 */
package com.melvevel.esp.search.result;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

@SuppressWarnings("serial")
public class FederatedResult extends QueryResult implements IFederatedResult {

    /**
     * Holds QueryResult objects in insertion order; getSegment scans this list from the start.
     */
    List segments;

    public FederatedResult() {

        segments = new ArrayList();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.melvevel.esp.search.result.IFederatedResult#getSegment(java.lang
     * .String)
     */
    public IQueryResult getSegment(String name) throws NoSuchSegment {

        Iterator segIter = segments.iterator();
        while (segIter.hasNext()) {
            IQueryResult curSeg = (IQueryResult)segIter.next();
            // Matching compares against the name each stored result reports itself, and the first
            // match in insertion order wins.
            if (curSeg.getSegmentName().equals(name)) {
                return curSeg;
            }
        }

        // No such query segment
        throw new NoSuchSegment("Segment: " + name + " does not exist.");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.melvevel.esp.search.result.IFederatedResult#segments()
     */
    public ListIterator segments() {

        return segments.listIterator();
    }

    public void addSegment(String name, QueryResult result) {

        segments.add(result);
    }

}
