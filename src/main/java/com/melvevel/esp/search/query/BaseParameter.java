package com.melvevel.esp.search.query;

/**
 * Names of the query parameters that the search engine sends.
 */
public final class BaseParameter
{
    /** The query text. */
    public static final String QUERY = "query";

    /** Zero-based number of the first hit to return. */
    public static final String OFFSET = "offset";

    /** Number of hits to return. */
    public static final String HITS = "hits";

    /** Encoding of the request and the result. */
    public static final String ENCODING = "encoding";

    /** Name of the search view searched. */
    public static final String VIEW = "view";

    /** Whether clustering is asked for. */
    public static final String CLUSTERING = "clustering";

    private BaseParameter()
    {
    }
}
