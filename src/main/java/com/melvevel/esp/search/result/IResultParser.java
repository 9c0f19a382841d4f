package com.melvevel.esp.search.result;

import com.melvevel.esp.search.SearchEngineException;
import com.melvevel.esp.search.http.AbstractSearchEngine;
import com.melvevel.esp.search.query.IQuery;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Search result parsers should implement this interface
 */
public interface IResultParser {

	// Encodings
	/** Default encoding, utf-8 */
	public static final String DEFAULT_ENCODING = "utf-8";

	/** No encoding parameter */
	public static final String NO_ENCODING = "no encoding";

	/** Separator field in xml result */
	public static final String SEPARATOR_DEFAULT = "" + (char)30;

	/**
	 * Parse text and return corresponding query result object.
	 * @param text A query result in text format
	 * @return A query result object
	 * @throws IOException if any IO error occurs.
	 * @throws ParseException
	 */
    IQueryResult parse(String text) throws IOException, ParseException, SearchEngineException;

    /**
     * Parse input stream and return corresponding query result object.
     * Caller must take care of closing the stream.
     * @param is A query result stream
     * @return A query result object
     * @throws IOException if any IO error occurs.
     * @throws ParseException
     */
    IQueryResult parse(InputStream is) throws IOException, ParseException, SearchEngineException;

    /**
	 * Parse input and return the corresponding list of documents.
	 * Caller must take care of closing the stream.
	 *
	 * @throws IOException
	 * @throws ParseException
	 * @throws SearchEngineException
	 */
    public List parseDocs(InputStream is) throws IOException, ParseException, SearchEngineException ;



	/**
	 * Handle query result postprocessing, retrieving more data if necessary.
	 * @param query A query object
	 * @param result A query result
	 * @param server An active search server
	 */
    void process(IQuery query, IQueryResult result, AbstractSearchEngine server);

}
