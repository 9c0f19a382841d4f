package com.melvevel.esp.search.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the IDocumentSummary interface. Stores a list of summary field
 * objects that can be retrieved by name or index. 
 */
class DocumentSummary implements IDocumentSummary, Serializable {
	
	private static final long serialVersionUID = 2582110706727759077L;

	/**
	 * @serial
	 */
	private final List fields = new ArrayList();
	
	/**
	 * @serial
	 */
	private final Map fieldIndex = new HashMap();

    /**
     * @serial
     */
	private final int docNo;
    
    public DocumentSummary(int docNo) {
    	
        this.docNo = docNo;
    }


	// -- implementation of IDocumentSummary --
	//

	/* (non-Javadoc)
	 * @see com.melvevel.esp.search.result.IDocumentSummary#getDocNo()
	 */
	public int getDocNo() {
		
		return docNo;
	}


	/* (non-Javadoc)
	 * @see com.melvevel.esp.search.result.IDocumentSummary#fieldCount()
	 */
	public int fieldCount() {
		
		return fields.size();
	}

	
	/* (non-Javadoc)
	 * @see com.melvevel.esp.search.result.IDocumentSummary#getSummaryField(int)
	 */
	public IDocumentSummaryField getSummaryField(int i) {
		
		return (IDocumentSummaryField)fields.get(i);
	}

	
	/**
	 * Adds a summary field to this object.
	 * 
	 * @param field The summary field to be added.
	 */
	void addSummaryField(IDocumentSummaryField field) {

        fields.add(field);
        // A later field with the same name replaces the earlier one in the name index, but both
        // stay in the list, so lookup by name returns the last one added.
        fieldIndex.put(field.getName(), field);
    }

	
	/* (non-Javadoc)
	 * @see com.melvevel.esp.search.result.IDocumentSummary#getSummaryField(java.lang.String)
	 */
	public IDocumentSummaryField getSummaryField(String name) {
		
		return (IDocumentSummaryField)fieldIndex.get(name);
	}


	/* (non-Javadoc)
	 * @see com.melvevel.esp.search.result.IDocumentSummary#summaryFields()
	 */
	public Iterator summaryFields() {
		
		return fields.iterator();
	}
	

	/**
	 * Method to get a formatted text representation of the object for easy printing
	 * 
	 * @param indent number of spaces to use to indent text for this object
	 * @param increment amount to indent all additional lines
	 * @param b StringBuffer to write the results to
	 * 
	 * @return resulting difference in length of the StringBuffer
	 */
	int writeToBuffer(int indent, int increment, StringBuffer b) {
		
		// record the buffer length
		int size = b.length();

		// policy for indenting a depth
		char[] chars = new char[indent];
		Arrays.fill(chars, ' ');
		String ind = new String(chars);
		
		// begin the text representation of the object
		b.append(ind);
		b.append(docNo);
		int plus = String.valueOf(docNo).length() + 1;
		if (fields != null && !fields.isEmpty()) {

			
			b.append("["); 
			for (int i = 0 ; i < fields.size(); i++) {
				// This cast assumes every added field is a DocumentSummaryField; any other
				// IDocumentSummaryField implementation fails here with ClassCastException.
				DocumentSummaryField field = (DocumentSummaryField)fields.get(i);
				// The first field sits on the same line as "docNo[", so it gets no indent. Later
				// fields line up under it at indent + plus; for indent 2 and docNo 123, plus is 4
				// and they start at column 6. A field with a null summary writes nothing, so no
				// newline is added for it.
				if (field.writeToBuffer((i == 0) ? 0 : (indent+plus), increment, b) > 0 && (i+1) < fields.size())
					b.append("\n");
			}
			b.append("\n");
			b.append(ind);
			b.append("]");
		}
		
		// return the difference in length
		return b.length() - size;
	}
	
    /**
     * Returns the String representation of this DocumentSummary
     */
    public String toString() {

		StringBuffer b = new StringBuffer();
		writeToBuffer(0, 2, b);
		// trim drops the leading indent and the trailing whitespace left by writeToBuffer.
		return "DocumentSummary[" + b.toString().trim() + "]";
    }
}
