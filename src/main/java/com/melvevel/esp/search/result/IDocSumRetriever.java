/*
 * Contract for fetching a window of document summaries for a query, given an offset and a length.
 */
package com.melvevel.esp.search.result;

import com.melvevel.esp.search.SearchEngineException;
import com.melvevel.esp.search.query.IQuery;

import java.io.IOException;
import java.util.List;

public interface IDocSumRetriever {
	
	public List retrieveDocSums(IQuery query, int offset, int length) throws SearchEngineException, IOException;

}
