package com.melvevel.esp.search.result;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Represents a query transformation from the search result.
 */
class QueryTransformation implements IQueryTransformation, Serializable {

	/**
	 * Version id for serialized forms of this class.
	 */
	private static final long serialVersionUID = 287934176795106915L;
	private String name;
	private String action;
	private String query;
	private String custom;
	private String message;
	/**
	 * -1 is the value until setMessageID is called.
	 */
	private int messageID = -1;

	public QueryTransformation() {
	}

	/**
	 * Get the name of the query transformation.
	 *
	 * @return name of transformation
	 */
	public String getName() {
		return name;
	}
	public void setName(String n) {
		name = n;
	}

	/**
	 * Get the action of the query transformation.
	 *
	 * @return action of transformation
	 */
	public String getAction() {
		return action;
	}

	public void setAction(String a) {
		action = a;
	}
	/**
	 * Get the complete query from the query transformation.
	 *
	 * @return query
	 */
	public String getQuery() {
		return query;
	}

	public void setQuery(String q) {
		query = q;
	}

	/**
	 * Get the complete custom attribute from the query transformation.
	 *
	 * @return custom query part
	 */
	public String getCustom() {
		return custom;
	}

	public void setCustom(String c) {
		custom = c;
	}

	/**
	 * Get the complete message attribute from the query transformation.
	 *
	 * @return message part
	 */
	public String getMessage() {
		return message;
	}

	public void setMessage(String m) {
		message = m;
	}

	/**
	 * Get the complete messageID attribute from the query transformation.
	 *
	 * @return messageID part
	 */
	public int getMessageID() {
		return messageID;
	}

	public void setMessageID(int id) {
		messageID = id;
	}

	/**
	 * @return string representation of this QueryTransformation
	 */
	public String toString() {
		StringBuffer b = new StringBuffer();
		writeToBuffer(0, 2, b);
		// The block built at indent 0 is wrapped in the QueryTransformation[...] label.
		return "QueryTransformation[" + b.toString().trim() + "]";
	}

	/**
	 * Appends a name line, then five lines indented by indent plus two spaces; the last ends in
	 * ']' with no newline. Null fields print as "null". Returns the number of chars appended, not
	 * the buffer's total length. A negative indent throws NegativeArraySizeException.
	 */
	public int writeToBuffer(int indent, int increment, StringBuffer b) {
		// Length before appending, so the result counts only this call's output even when b
		// already holds text.
		int size = b.length();
		char[] chars = new char[indent];
		Arrays.fill(chars, ' ');
		String ind = new String(chars);

		b.append(ind + "QTF[Name=" + name + ":\n");
		b.append(ind + "  Action=" + action + "\n");
		b.append(ind + "  Query=" + query + "\n");
		b.append(ind + "  Custom=" + custom + "\n");
		b.append(ind + "  Message=" + message + "\n");
		b.append(ind + "  MessageID=" + messageID + "]");
		return b.length()-size;
	}
}
