package com.melvevel.esp.search.result;

import java.util.Iterator;

/**
 * Represents one document summary result.
 * <p>
 * Warning: All methods may throw a NullPointerException or an
 * IndexOutOfBoundsException if the given argument is null (for
 * NullPointerException) or incorrect (for IndexOutOfBoundExceptions).
 */
public interface IDocumentSummary {

	/**
	 * Returns the DocNo
	 * 
	 * Example:
	 * 
	 * <pre>
	 * document summary = &lt;DocumentSummary&gt;
	 *   &lt;Field name=&quot;docnr&quot;&gt;123456&lt;/Field&gt;
	 *   &lt;Field name=&quot;body&quot;&gt;foo&lt;/Field&gt;
	 *   &lt;Field name=&quot;volume&quot;&gt;bar&lt;/Field&gt;
	 * &lt;/DocumentSummary&gt;
	 * 
	 * getDocNo returns 123456
	 * </pre>
	 * 
	 * @return the unique document number representing this document.
	 * @see com.melvevel.esp.search.result.IDocumentSummary#getDocNo()
	 */
	int getDocNo();

	/**
	 * Returns the number of summary fields.
	 * 
	 * @return the number of summary fields.
	 * @see com.melvevel.esp.search.result.IDocumentSummary#fieldCount()
	 */
	int fieldCount();

	/**
	 * Returns the summary field at the given index. The first field has index 0
	 * and the last has index n-1.
	 * 
	 * @param i
	 *            index into field list.
	 * @return the summary field at the given index.
	 * @see com.melvevel.esp.search.result.IDocumentSummary#getSummaryField(int
	 *      )
	 */
	IDocumentSummaryField getSummaryField(int i);

	/**
	 * Returns the summary field with the given name.
	 * 
	 * @param name
	 *            to match.
	 * @return the summary field with the given name. If no summary field with
	 *         the given name exists, <code>null</code> is returned.
	 * @see com.melvevel.esp.search.result.IDocumentSummary#getSummaryField(
	 *      java.lang.String)
	 */
	IDocumentSummaryField getSummaryField(String name);

	/**
	 * Returns a Iterator over all summary fields in this DocumentSummary.
	 * 
	 * @return a Iterator over all summary fields in this DocumentSummary.
	 * @see com.melvevel.esp.search.result.IDocumentSummary#summaryFields()
	 */
	Iterator summaryFields();
}
