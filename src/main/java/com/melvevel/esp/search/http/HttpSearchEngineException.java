/*
 * SearchEngineException subtype for HTTP engine failures, caught by any handler of
 * SearchEngineException.
 */
package com.melvevel.esp.search.http;

import com.melvevel.esp.search.SearchEngineException;

/**
 *
 * Exception for HttpSearchEngine. Subclass of SearchEngineException.
 *
 */
public class HttpSearchEngineException
    extends SearchEngineException
{
	
	/**
	 *Serialization version.*/
	private static final long serialVersionUID = -4364645171115297587L;
	
	
    /**
     * Package-private, so only this package can raise it; the inherited error code stays 0.
     */
    HttpSearchEngineException( String msg )
    {
        super( msg );
    }
    
    
    HttpSearchEngineException( String msg, Throwable t )
    {
        super( msg, t );
    }
}
