/*
 * Builds an ISearchFactory from properties: the constructor merges the resource defaults with
 * caller overrides, reads the request method, SSL, connection limit and encoder settings, then
 * creates one HttpSearchEngine per configured query server. View lookups and the view list are
 * served by those engines in round-robin order, moving to the next engine when one throws
 * SearchEngineException and giving up after as many attempts as there are engines. Views fetched
 * by name are cached in a map until a reload is requested. The engine list, the round-robin
 * position and the cache are shared mutable state; getEngine and the view lookup methods are
 * synchronized.
 */
package com.melvevel.esp.search.http;

import com.melvevel.esp.search.ConfigurationException;
import com.melvevel.esp.search.ISearchFactory;
import com.melvevel.esp.search.SearchEngineException;
import com.melvevel.esp.search.result.ParseUtils;
import com.melvevel.esp.search.view.ISearchView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Search factory that talks to the query servers over HTTP.
 */
public class HttpSearchFactory 
    extends AbstractAPIObject    
    implements ISearchFactory
{
    //--------------------------------------------------------------------------
    // CONSTANTS
    //--------------------------------------------------------------------------
    
    /** Properties, constants, etc. */
    public static final String PROPERTY_RESOURCE =
        "com.melvevel.esp.search.http.properties";
    /**
     * Fully qualified name of a DSURLEncoder created through its no-argument constructor; when the
     * lookup yields null the factory keeps a null encoder.
     */
    public static final String ENCODER_PROPERTY =
        "com.melvevel.esp.search.http.encoderclass";
    /**
     * Compared case-insensitively with post; any other value selects GET.
     */
    public static final String REQUEST_METHOD_PROPERTY =
        "com.melvevel.esp.search.http.requestmethod";
    /**
     * Comma-separated host:port list with one engine per entry, for example qr1:15100,qr2:15100.
     */
    public static final String QRSERVERS_PROPERTY =
        "com.melvevel.esp.search.http.qrservers";
    /**
     * Only the value true, in any letter case, switches the engine URLs to https.
     */
    public static final String USESSL_PROPERTY = 
        "com.melvevel.esp.search.http.usessl";
    public static final String TIMEOUT_PROPERTY =
        "com.melvevel.esp.search.http.timeout";
    /**
     * Parsed as an int and handed to every engine; stays -1 when not set.
     */
    public static final String MAXCONNECTIONS_PROPERTY =
        "com.melvevel.esp.search.http.maxconnections";
    public static final String HTTP_PROXY_PROPERTY = 
        "com.melvevel.esp.search.http.proxy";

    //--------------------------------------------------------------------------
    // ATTRIBUTES
    //--------------------------------------------------------------------------
    /** Encoder. */
    private final DSURLEncoder encoder;

    /** Request method. */
    private boolean usePost = false;

    /** Require SSL or not. */
    private boolean useSSL = false;

    /** Max nr of connections. */
    private int maxConnections = -1;

    /** Available views. */
    private Map views = new HashMap();

    /** Search engines, one per query server. */
    private List engines = new ArrayList();

    /** Round-robin position in the engine list. */
    private int pos=0;
    
    /**
     * Default constructor; loads default properties and assumes default
     * constructor for any encoder class.
     * @throws ConfigurationException if bad or missing configuration settings
     *                           lets us down.
     * @throws IOException       if I/O lets us down.
     */
    public HttpSearchFactory()
        throws ConfigurationException, IOException
    {
        // An empty override set means only the resource defaults apply.
        this(new Properties());
    }

    private void initEngines(String qrservers)
        throws ConfigurationException {
        String servers[] = ParseUtils.split(qrservers, ",");
        for (int i = 0; i < servers.length; i++) {
            String hostport[] = ParseUtils.split(servers[i], ":");
            if (hostport.length != 2)
            {
                throw new ConfigurationException(
                        "Illegal value in " + QRSERVERS_PROPERTY + 
                        " property: " + qrservers);
            }

            URL qr;
            try
            {
            	StringBuffer sb = new StringBuffer(64);
            	if(useSSL) {
            		sb.append("https://");
            	}
            	else {
            		sb.append("http://");
            	}
            	sb.append(hostport[0]).append(':').append(hostport[1]);
                qr = new URL(sb.toString());
            }
            catch (MalformedURLException e)
            {
                throw new ConfigurationException("Malformed URL: ", e);
            }
        	
            HttpSearchEngine e = new HttpSearchEngine(qr, usePost, null,
                    maxConnections, this);
            engines.add(e);
        }
    }

    /**
     * Advances before reading, so with three engines successive calls return indices 1, 2, 0, 1,
     * and the first call skips index 0; with one engine it always returns index 0.
     */
    private synchronized HttpSearchEngine getEngine() {
        pos++;
        if (pos >= engines.size())
            pos=0;
        return (HttpSearchEngine)engines.get(pos);
    }

    /**
     * Construction.
     * @param properties    the properties for this factory.
     * @throws ConfigurationException if bad or missing configuration settings
     *                           lets us down.
     * @throws IOException       if I/O lets us down.
     */
    public HttpSearchFactory(Properties properties)
        throws ConfigurationException, IOException
    {
        // Loads PROPERTY_RESOURCE relative to this class and overlays the given properties, so
        // caller values win over defaults.
        super(PROPERTY_RESOURCE, properties);
        
    	String encoderClassName = propertiesSupport.getProperty(ENCODER_PROPERTY, true);
        String requestMethod = getProperty(REQUEST_METHOD_PROPERTY);
        usePost = "post".equals(requestMethod.toLowerCase());
        //Create Encoder
        DSURLEncoder tmp = null;
        if (encoderClassName != null) {
            try {
           		Class encoderClass = Class.forName(encoderClassName);
            	// Any failure here, including a class that is not a DSURLEncoder, is wrapped in a
            	// ConfigurationException.
            	tmp = (DSURLEncoder)encoderClass.newInstance();            	
            }
            catch( Exception e )
            {
               throw new ConfigurationException(this 
                		      + " could not create instance of encoder class " 
                		      + encoderClassName, e);
            }
        }

        encoder = tmp;
        
        String useSSLstr   = getProperty(USESSL_PROPERTY);
        if(useSSLstr!=null && "true".equals(useSSLstr.toLowerCase())) {
        	useSSL = true;
        }
        
        
        String maxConnectionsStr = getProperty(MAXCONNECTIONS_PROPERTY);
        if(maxConnectionsStr != null) {
   
	    try
	    {
	        // A non-numeric value such as 10x aborts construction rather than falling back to -1.
	        maxConnections = Integer.parseInt(maxConnectionsStr);
	    }
	    catch (NumberFormatException e)
	    {
	        throw new ConfigurationException(
	            "Illegal value in " + MAXCONNECTIONS_PROPERTY + " property: " +
	            maxConnectionsStr, e);
	    }
        }
        
        final String qrservers = getProperty(QRSERVERS_PROPERTY);
        // Runs last because each engine is built from useSSL, usePost and maxConnections as they
        // stand at this point.
        initEngines(qrservers);
    }

    /**
     * The engines of the configured query servers, in configured order.
     */
    List getEngines() {
        // Returns the live list, so changes by a caller affect round-robin selection.
        return engines;
    }

    /**
     * The configured encoder, or null.
     */
    DSURLEncoder getEncoder() {
        return encoder;
    }

    /**
     * Return the parsed value of an integer property, or -1 if unknown.
     */
    protected int getParsedIntProperty(String p) {
    	// Only the connection limit is recognised; since it defaults to -1, an unset limit and an
    	// unknown name give the same result.
    	if(p.equals(MAXCONNECTIONS_PROPERTY)) {
    		return maxConnections;
    	}
    	return -1;
	}

	/**
	 * Fetch the named view from the given URL, trying each engine in turn.
	 */
	public synchronized ISearchView getSearchView(String name, URL url, boolean usePost) 
	    throws SearchEngineException 
	{
	    // Unlike the two-argument form, views fetched from a given URL are not cached.
	    Exception last=null;
	    int attempts=0;
	    // One attempt per configured engine; with no engines the loop is skipped and the thrown
	    // exception has a null cause.
	    while (attempts<engines.size()){
        	try {
        		return getEngine().getView(name, url, usePost);
        	} catch(SearchEngineException e) {
        	    attempts++;
        	    last = e;
        	}
	    }
	    // The cause is the last engine's failure; earlier failures are dropped.
	    throw new SearchEngineException("Failed to fetch Search View "+name,last);
	}

	public synchronized ISearchView getSearchView(String name) throws SearchEngineException
	{
	    // Uses the cached view when one exists.
	    return getSearchView(name, false);
	}

    public synchronized HttpSearchEngine getSearchEngine(URL url) {
        // A fresh engine on each call, not added to the round-robin list, sharing this factory's
        // request method and connection limit.
        return new HttpSearchEngine(url, usePost, null,
                maxConnections, this);
    }

	public synchronized ISearchView getSearchView(String name, boolean reload ) 
	    throws SearchEngineException
	{
	    // A cached entry is returned without contacting any engine unless reload is true.
	    if( views.containsKey(name) && !reload )
	    {
	        return (ISearchView)views.get( name );
	    }
	    else
	    {
            Exception last=null;
            int attempts=0;
            while (attempts<engines.size()){
            	try {
            		ISearchView v = getEngine().getView(name);
            		// Stored only on success, so a failed reload leaves the previously cached view
            		// in place.
            		views.put( name, v );
            		return v;
            	} catch(SearchEngineException e) {
            	    attempts++;
            	    last = e;
            	}
            }
	        throw new SearchEngineException("Failed to fetch Search View "+name,last);
	    }
	}
    
    public String toString()
    {
    	// Shows the cached views, not the engines.
    	return "HttpSearchFactory[views: " + views + 
    		" requestmethod: " +
    		(usePost?"POST]":"GET]");
    }


    /* (non-Javadoc)
     * @see com.melvevel.esp.search.ISearchFactory#getSearchViewList()
     */
    public String[] getSearchViewList() 
        throws SearchEngineException {
        // Retries in the same way as the view lookups, but the returned list is not cached.
        Exception last=null;
        int attempts=0;
        while (attempts<engines.size()){
        	try {
        		return getEngine().getViewList();
        	} catch(SearchEngineException e) {
        	    attempts++;
        	    last = e;
        	}
        }
        throw new SearchEngineException("Failed to fetch Search View List",last);
    }
}
