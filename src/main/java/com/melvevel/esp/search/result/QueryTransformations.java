package com.melvevel.esp.search.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Provides functionality to manage query transformations from a search result.
 */
class QueryTransformations implements IQueryTransformations, Serializable {

	private static final long serialVersionUID = -4905408764939071925L;
	private final ArrayList transformations = new ArrayList();
	private static final String MOD_ACTION = "Modified";	// prefix
	private static final String SUGG_ACTION = "Suggested";// prefix

	/**
	 * "Original query" entries are always kept, and the "FastQT_ResubmitQuery" marker only when
	 * resubmitted. Every other entry is kept when resubmitted equals whether the marker was
	 * already seen. Without resubmission only entries before the first marker survive; with it,
	 * only those after. Order of qtfs is preserved.
	 */
	public QueryTransformations(ArrayList qtfs, boolean resubmitted) {
		boolean resubmitFound = false;
		for (Iterator i = qtfs.iterator(); i.hasNext();) {
			IQueryTransformation qtf = (IQueryTransformation) i.next();
			if ("Original query".equals(qtf.getName()))
			    transformations.add(qtf);
			else if ("FastQT_ResubmitQuery".equals(qtf.getName())) {
			    resubmitFound = true;
			    if (resubmitted) transformations.add(qtf);
			} else {
			    // Example: [A, marker, B] gives [A] when resubmitted is false and [marker, B] when
			    // true.
			    if (resubmitted == resubmitFound)
			        transformations.add(qtf);
			}
		}
	}

	/**
	 * Get all query transformations from the search result.
	 *
	 * @return a Collection of objects implementing IQueryTransformation
	 */
	public Collection getAllQueryTransformations() {
		// This is the internal list itself, so changes made through it alter this object.
		return transformations;
	}

	/**
	 * Get all modifications from the search result.
	 *
	 * @return a Collection of objects implementing IQueryTransformation
	 */
	public Collection getModifications() {
		ArrayList modifications = new ArrayList();
		for (int i = 0; i < transformations.size(); ++i) {
			IQueryTransformation qtf = (IQueryTransformation) transformations.get(i);
			// Prefix match, so any action beginning with "Modified" counts. A null action throws
			// NullPointerException.
			if (qtf.getAction().startsWith(MOD_ACTION))
				modifications.add(qtf);
		}
		return modifications;
	}

	/**
	 * Check if the message including query transformation has a specific modification.
	 *
	 * @param name name of modification
	 * @return true if modification exists
	 */
	public boolean hasModification(String name) {
		return getModification(name) != null;
	}

	/**
	 * Get the last modification with specified name.
	 *
	 * @param name name of modification
	 * @return a query transformation with specified name
	 */
	public IQueryTransformation getModification(String name) {
		return findQTF(name, MOD_ACTION);
	}

	/**
	 * Get all modifications with specified name.
	 *
	 * @param name name of modifications
	 * @return a Collection of objects implementing IQueryTransformation
	 */
	public Collection getModifications(String name) {
		ArrayList modifications = new ArrayList();
		for (int i = 0; i < transformations.size(); ++i) {
			IQueryTransformation qtf = (IQueryTransformation) transformations.get(i);
			if (qtf.getName().equals(name) && qtf.getAction().startsWith(MOD_ACTION))
				modifications.add(qtf);
		}
		return modifications;

	}

	/**
	 * Get all suggestions from the query transformation.
	 *
	 * @return a list of objects implementing IQueryTransformation
	 */
	public Collection getSuggestions() {
		ArrayList suggestions = new ArrayList();
		for (int i = 0; i < transformations.size(); ++i) {
			IQueryTransformation qtf = (IQueryTransformation) transformations.get(i);
			if (qtf.getAction().startsWith(SUGG_ACTION))
				suggestions.add(qtf);
		}
		return suggestions;
	}

	/**
	 * Check if the query transformation has a suggestion with the specified
	 * name.
	 *
	 * @param name name of suggestion
	 * @return true if query transformation has a suggestion with the specified
	 *         name, false otherwise
	 */
	public boolean hasSuggestion(String name) {
		return getSuggestion(name) != null;
	}

	/**
	 * Get a suggestion with the specified name.
	 *
	 * @param name name of suggestion
	 * @return a query transformation with specified name
	 */
	public IQueryTransformation getSuggestion(String name) {
		return findQTF(name, SUGG_ACTION);
	}

	/**
	 * Get all suggestions with the specified name.
	 *
	 * @param name name of suggestion
	 * @return a Collection of objects implementing IQueryTransformation
	 */
	public Collection getSuggestions(String name) {
		ArrayList suggestions = new ArrayList();
		for (int i = 0; i < transformations.size(); ++i) {
			IQueryTransformation qtf = (IQueryTransformation) transformations.get(i);
			if (qtf.getName().equals(name) && qtf.getAction().startsWith(SUGG_ACTION))
				suggestions.add(qtf);
		}
		return suggestions;
	}

	/**
	 * Get the submitted query (last modification with a non-empty query field).
	 *
	 * @return submitted query
	 */
	public String getSubmittedQuery() {
		// Walks backward for the last modification with a non-empty query; a null query counts as
		// non-empty. If none matches, qtf is left at index 0 and that entry's query is returned.
		// An empty list throws NullPointerException at the return.
		IQueryTransformation qtf = null;
		for (int i = transformations.size()-1; i >= 0; --i) {
			qtf = (IQueryTransformation) transformations.get(i);
			if (qtf.getAction().startsWith(MOD_ACTION) && !"".equals(qtf.getQuery()))
				break;
		}
		return qtf.getQuery();
	}

	/** Finds the last transformation with the given name whose action starts with the given prefix. */
	private IQueryTransformation findQTF(String name, String action) {
		// Backward scan, so the last matching entry wins over earlier ones with the same name.
		for (int i = transformations.size()-1; i >= 0; --i) {
			IQueryTransformation qtf = (IQueryTransformation) transformations.get(i);
			if (qtf.getName().equals(name) && qtf.getAction().startsWith(action)) {
				return qtf;
			}
		}
		return null;
	}

	public String toString() {
		StringBuffer b = new StringBuffer("QueryTransformations\n  [");
		for (Iterator i = transformations.iterator(); i.hasNext(); ) {
			b.append(i.next());
			if (i.hasNext()) b.append('\n');
		}
		b.append("]");
		return b.toString();
	}
}
