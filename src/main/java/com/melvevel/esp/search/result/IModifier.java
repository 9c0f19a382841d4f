package com.melvevel.esp.search.result;

/**
 * Represents a modifier on a navigator. A modifier is basically a line of a navigator
 * presented to a user, an example would be
 * 
 * <code> eu 58 </code>
 * <p>
 * where <code> 58 </code> is the number of documents matching the modifier. The top node
 * row would then under that circumstance return
 * 
 * <p>
 * name etc : getName(); value: getValue(); attribute: getAttribute(); count etc : <code>getCount()</code>
 * 
 * <p>
 * <i> getDocumentRatio() </i> represents the number of hits of the top node vs the total number
 * of hits for the given result document set. Note, this may not be the total number of hits
 * returned by the search engine for the given query without any cuts.
 */
public interface IModifier {
	
	/**
	 * Get the parent navigator of this modifier.
	 * @return The parent navigator of this modifier, or <code>null</code> if this modifier is detached.
	 */
	INavigator getNavigator();
	
	/**
	 * Get the attribute name of this modifier. The attribute name is identical to the field
	 * in the navigator from which this modifier is derived. Example: Suppose the navigator has
	 * field <code>foobar</code>. Then all the modifiers that are derived from this
	 * navigator has a modifier attribute <code>foobar</code>. 
	 * @return The attribute name of this modifier. Cannot be <code>null</code>.
	 */
	String getAttribute();
	
	/**
	 * Get the name of this modifier. The name of this modifier is the name of the value-combination
	 * that was extracted from this modifier. 
	 * @return The name of this modifier. Cannot be <code>null</code>.
	 */
	String getName();
	
	/**
	 * Get the value of this modifier. A modifier value can be any value set upon indexing, and could
	 * be numbers, free text or other.
	 * @return The value of this modifier. Cannot be <code>null</code>.
	 */
	String getValue();
	
	/**
	 * Get the count of this modifier. The count is the number of
	 * search hits that includes this value (or value-combination) in the result 
	 * view. This number is an estimate, so a perfect match cannot be guaranteed.
	 * @return The number of search hits that includes this value (or value-combination).
	 */
	int getCount();
	
	/**
	 * Get the document ratio of this modifier. This is the value of <code>getCount()</code> divided by the
	 * document count of the result.
	 * @return The fraction of search hits that includes this value (or value-combination).
	 */
	double getDocumentRatio();
	
	/**
	 * Detach this modifier from a result. A detached modifier contains the same basic information as the original
	 * modifier/result. However, there is no connection between this modifier and the result from which this modifier
	 * was derived. The benefit of using a detached modifier is that it is as cheap as primitives and strings
	 * when passed in remote/local calls. If this modifier is already detached, <i>this</i> will be returned.
	 * @return A detached modifier (safe from changes to the original modifier).
	 */
	IModifier detach();
	
	/**
	 * Is this modifier detached from the result/navigator it is derived from? A detached modifier is not updated if
	 * the result is changed in any way, all attributes are thus <i>static</i>. 
	 * @return <code>true</code> if this modifier is detached from the navigator it is derived from. A detached modifier contains no reference 
	 * to the modifier from which it was derived. 
	 */
	boolean isDetached();
	
	/**
	 * Returns whether a modifier is represented as an interval. Modifiers for numeric per doc-type navigators
	 * are usually expressed as intervals, e.g: <code>[10;50)</code>
	 * @return <code>true</code> if this modifier represents a numeric interval, <code>false</code> otherwise.
	 */
	boolean isInterval();
	
}
