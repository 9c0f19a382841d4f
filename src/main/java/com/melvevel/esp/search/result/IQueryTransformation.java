package com.melvevel.esp.search.result;

/**
 * This interface holds the details for a transformation applied by a query
 * server.
 */
public interface IQueryTransformation {

    /**
     * @return the name of the transformation.
     */
    String getName();

    /**
     * @return the action that was taken by the query server with this
     *         transformation.
     */
    String getAction();

    /**
     * @return the query from this transformation, give null for no available
     *         query.
     */
    public String getQuery();

    /**
     * @return the custom part of the transformation, give null if no custom
     *         markup is available.
     */
    public String getCustom();

    /**
     * Returns the corresponding server message for this IQueryTransformation.
     * This value may be used i.e. when translating query transformation
     * messages.
     * 
     * @return Message that this IQueryTransformation represents. If no message
     *         exist, <code>null</code> is returned.
     */
    public String getMessage();

    /**
     * Returns the corresponding server message id.
     * 
     * @return Message id for this IQueryTransformation. Value will be between
     *         Integer.MIN_VALUE (no such id present) to Integer.MAX_VALUE.
     */
    public int getMessageID();

}
