package com.melvevel.esp.search.result;

import com.melvevel.esp.search.view.FieldType;

/**
 * Represents one document summary field, that is a part of a document summary.
 * <p> 
 * Warning: All methods may throw a NullPointerException or an
 * IndexOutOfBoundsException if the given argument is null (for
 * NullPointerException) or incorrect (for IndexOutOfBoundExceptions).
 */
public interface IDocumentSummaryField {

	/**
	 * Returns the name of this document summary field.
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
	 * docsum.get(0).getName() returns the string &quot;docnr&quot;.
	 * docsum.get(1).getName() returns the string &quot;body&quot;.
	 * docsum.get(2).getName() returns the string &quot;volume&quot;.
	 * </pre>
	 * 
	 * @return the name of this document summary field.
	 * 
	 * @see com.melvevel.esp.search.result.IDocumentSummaryField#getName()
	 */
	String getName();

	/**
	 * Returns the Integer value of this document summary field.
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
	 * docsum.get(0).getIntValue() returns the number 123456.
	 * </pre>
	 * 
	 * @return the Integer value of this document summary field.
	 * 
	 * @throws IllegalType
	 *             if the DocumentSummaryField is not of type INTEGER or the
	 *             value is malformed.
	 * @throws EmptyValueException
	 *             if the DocumentSummaryField value is empty
	 * 
	 * @see com.melvevel.esp.search.result.IDocumentSummaryField#getIntValue()
	 */
	int getIntValue()  throws IllegalType, EmptyValueException ;

	/**
	 * Returns the Float value of this document summary field.
	 * 
	 * @return the float value of this document summary field.
	 *
	 * @throws IllegalType
	 *             if the DocumentSummaryField is not of type FLOAT or the
	 *             value is malformed.
	 * @throws EmptyValueException
	 *             if the DocumentSummaryField value is empty
	 * 
	 * @see com.melvevel.esp.search.result.IDocumentSummaryField#getFloatValue()
	 */
	float getFloatValue()  throws IllegalType, EmptyValueException ;

	/**
	 * Returns the Double value of this document summary field.
	 * 
	 * @return the Double value of this document summary field.
	 *
	 * @throws IllegalType
	 *             if the DocumentSummaryField is not of type DOUBLE or the
	 *             value is malformed.
	 * @throws EmptyValueException
	 *             if the DocumentSummaryField value is empty
	 * 
	 * @see com.melvevel.esp.search.result.IDocumentSummaryField#getDoubleValue()
	 */
	double getDoubleValue()  throws IllegalType, EmptyValueException ;
	
	
	/**
	 * Returns the String value of this document summary field.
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
	 * docsum.get(1).getStringValue() returns the string &quot;foo&quot;.
	 * docsum.get(2).getStringValue() returns the string &quot;bar&quot;.
	 * </pre>
	 * 
	 * @return the String value of this document summary field.
	 * 
	 * @see com.melvevel.esp.search.result.IDocumentSummaryField#getStringValue()
	 */
	String getStringValue();

	/**
	 * Returns the type of this document summary field.
	 * 
	 * @return The Type of this field
	 * 
	 * @see com.melvevel.esp.search.result.IDocumentSummaryField#getType()
	 */
	FieldType getType();
	
	/**
	 * check whether field is empty.
	 * 
	 * @return boolean indicating whether field is empty
	 */
	boolean isEmpty();
	
	/**
	 * Returns the String representation of this document summary field
	 * 
	 * @implSpec This is for backwards compatibility. getStringValue should be used instead.
	 * 
	 * @return Summary description of the field.
	 * @see com.melvevel.esp.search.result.IDocumentSummaryField#getSummary()
	 */
	String getSummary();
}
