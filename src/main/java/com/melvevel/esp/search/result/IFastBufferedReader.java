package com.melvevel.esp.search.result;

import java.io.IOException;
import java.io.Reader;

/**
 * A Reader is set first; after that, readLine fills the caller's array with as many lines as it
 * can.
 */
interface IFastBufferedReader {

	/**
	 * Method to set the reader associated with the input stream
	 * @throws IOException 
	 */
	void setStreamReader(Reader reader) throws IOException;
	
	/**
	 * Method to fill the buffer as possible with lines. Line termination can be '\n', '\r' or '\r\n'
	 * @throws IOException 
	 */
	int readLine(String[] buf) throws IOException;
}
