package com.melvevel.esp.search.http;

import com.melvevel.esp.search.SearchEngineException;
import com.melvevel.esp.search.Version;
import com.melvevel.esp.search.query.BaseParameter;
import com.melvevel.esp.search.query.IQuery;
import com.melvevel.esp.search.query.ParameterTypeException;
import com.melvevel.esp.search.result.IDocSumRetriever;
import com.melvevel.esp.search.result.IQueryResult;
import com.melvevel.esp.search.result.TextResultParser;
import com.melvevel.esp.search.view.IResultView;

import java.io.IOException;

/**
 * Handles search task and abstract a number of search engine functions.
 */
public abstract class AbstractSearchEngine 
    implements IDocSumRetriever
{
    //--------------------------------------------------------------------------
    // CONSTANTS
    //--------------------------------------------------------------------------

    /** Clustering attribute in query; root category to be used. */
    private final static String CLU_ROOT = 
        "rpf_clustering:root";

    /** Clustering attribute in query; override number of hits. */
    private final static String CLU_OVERRIDEHITS = 
        "rpf_clustering:overridehits";

    //--------------------------------------------------------------------------
    // CONSTRUCTION (ABSTRACT)
    //--------------------------------------------------------------------------

    /**
     * Constructor.
     */
    protected AbstractSearchEngine()
    {
    }

    //--------------------------------------------------------------------------
    // METHODS
    //--------------------------------------------------------------------------

    protected void process(IQuery query)
    {
        // Changes the query in place before it is sent; parameters are only added here, never
        // replaced or removed.
        try
        {
            if (query.isClusteringEnabled())
            {
                // Clustering defaults are set only when absent, so values the caller set
                // explicitly are kept.
                if (!query.hasParameter(CLU_ROOT))
                {
                    query.setParameter(CLU_ROOT, "*");
                }
                if (!query.hasParameter(CLU_OVERRIDEHITS))
                {
                    query.setParameter(CLU_OVERRIDEHITS, "1");
                }
            }
        }
        catch(ParameterTypeException e)
        {
            // A type error on these defaults is only printed, and the version and encoding checks
            // below still run.
            e.printStackTrace();
        }

        //Top level parameter checks
        if (!query.hasParameter("version"))
        {
            query.setParameter("version", String.valueOf(Version.getVersion()));
        }

        if (!query.hasParameter(BaseParameter.ENCODING))
        {
            // Queries that set no encoding are sent as utf-8.
            query.setParameter(BaseParameter.ENCODING, 
                "utf-8");
        }
    }


    /**
     * Return a new result parser that uses an encoding that is
     * extracted from the parameter.
     * @param encoding      an encoding from for instance an 'xml' tag.
     * @param resultView    the view that defines what parts of the result
     *                      that is going to be available.
     */
    protected TextResultParser newDefaultResultParser(String encoding, IResultView resultView)
    {
        // A null or blank encoding, e.g. "  ", falls back to the parser's default encoding instead
        // of being passed on.
        if (encoding == null || encoding.trim().length() == 0)
        {
            return newDefaultResultParser(resultView);
        }
        return new TextResultParser(encoding, resultView, false);
    }

    /**
     * Return a new result parser that uses the default encoding.
     * @param resultView    the view that defines what parts of the result
     *                      that is going to be available.
     */
    protected TextResultParser newDefaultResultParser(IResultView resultView)
    {
        return new TextResultParser(resultView);
    }

    //--------------------------------------------------------------------------
    // SERVER ABSTRACT METHODS
    //--------------------------------------------------------------------------

    /**
     * Return a quick status report on the availability of this
     * search engine.
     */
    public abstract boolean isUp();

    /**
     * Close all pooled connections.
     */
    public abstract void closeConnections();

    /**
     * Forward the query to appropriate server and parse the result
     * including any docsums.
     * @param query             the query defining what server to use, etc.
     * @return                  the query result.
     * @throws SearchEngineException   if anything goes wrong.
     * @throws IOException             if an I/O error occurs.
     */
    public abstract IQueryResult search(IQuery query)
        throws SearchEngineException, IOException;

    //--------------------------------------------------------------------------
    // MISCELLANEOUS
    //--------------------------------------------------------------------------

    /**
     * Used by subclasses of this class to return a representative string
     * representation of the engine, without any details from the base
     * class, e.g. base URL, default worker count, etc.
     * @return representative string representation.
     */
    protected String subclassToString()
    {
        // When this is not overridden, toString gives the full class name followed by "[]".
        return "";
    }

    /**
     * Return a string representation of this object.
     * @return a string representation of this object.
     */
    public String toString()
    {
        // getClass() names the runtime subclass, so a subclass only needs to override
        // subclassToString.
        return getClass().getName() + "[" + subclassToString() + "]";
    }

    public abstract String getRequestParams(IQuery query);
}
