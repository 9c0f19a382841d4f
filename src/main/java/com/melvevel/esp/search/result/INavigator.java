package com.melvevel.esp.search.result;

import java.util.Iterator;

/**
 * Represents a navigator and its modifiers.
 * <p>
 * A navigator contains usually multiple modifiers (an example is the navigator
 * <i>Country</i>, containing the modifiers <i>US, SE, EU, DE </i> and so on.
 * Note that not all queries may return any modifiers at all.
 * 
 * If the navigator is numerical, it will be scorebased. E.g, one Navigator
 * <code>RATING</code> contains modifiers in ranges, such as
 * <code> [..;10) [10;20) [20;30) ...</code>
 * <p>
 * To determine if a navigator is a rangeset, a scorebased navigator or a
 * normal navigator, use the <code>getType()</code> method.
 * <p>
 * Things to note is, however that every time
 * a query is performed, a set of navigators will be returned. Modifiers of this
 * navigator is usually dependent on the search result (modifiers may be removed
 * or added to a navigator each time a query has been launched). Therefore, a
 * set of modifiers will be returned immediately after the query has been
 * launched, this set of modifiers are statical. The user can choose to detach
 * specific modifiers:
 * 
 * <pre>
 *   //Get the navigator, detach all of its modifiers
 *   INavigator nav = (INavigator)result.getNavigator(&quot;category&quot;).detach();
 *   Iterator modifiers = nav.modifiers();
 *   while (modifiers.hasNext()) {
 *   	IModifier modi = (IModifier)modifiers.next();
 *   	modi.detach();
 *   }
 * </pre>
 */
public interface INavigator extends Comparable {

    /**
     * Returns the name of this navigator. The name is the value presented for
     * the user.
     * 
     * @return the name of this navigator. The name is the value presented for
     *         the user.
     */
    String getName();

    /**
     * Returns the field name of this navigator. The field name is the value used
     * when IQuery is operated (such as modifiers in a query).
     * 
     * @return the field name of this navigator. The field name is the value
     *         used when IQuery is operated (such as modifiers in a query).
     */
    String getFieldName();

    /**
     * returns the display name of this navigator
     * 
     * @return the display name of this navigator
     */
    String getDisplayName();

    /**
     * returns the type of this navigator
     * 
     * @return The type of this navigator.
     */
    NavigatorType getType();
    
    /**
     * Returns the unit of measurement for this navigator, if defined
     * @return The unit of measurement, or null if no unit has been defined
     */
    String getUnit();

    /**
     * Returns the score of this navigator. The navigator score has to do with
     * the number of documents matched within this navigator compared to the
     * total number of documents used to create this navigator.
     * 
     * <P>
     * For example, if
     * <ul>
     * <li> 20 hits exists for modifier <code>EU</code> (for the navigator
     * <code>country</code>)
     * <li> 10 hits of them have department <code>Paints</code>
     * <li> The total were 15 hits left due to cut-offs
     * <li> The total number of hits overall were 98.
     * </ul>
     * 
     * The score would then be computed as
     * <code> (10/20) * sqrt(10/15) = (1/2) * sqrt(2/3) = 0.40825</code>
     * and <code>score</code> would return this value.
     * <p>
     * 
     * The default ordering between navigators within a result is by score, with
     * the highest scored navigator coming first. If more than one navigator
     * have equal score, the precedence of which navigator gets to be the first
     * one is arbitrary.
     * 
     * @return the score of this navigator
     */
    double getScore();

    /**
     * Returns the number of hits that this navigator contains.
     * 
     * @return the number of hits used in this navigator (i.e., the sum of the
     *         number of hits corresponding to each modifier.)
     */
    int getHits();

    /**
     * Returns the number of hits that were taken into account when this
     * navigator was computed.
     * 
     * @return the number of hits used when this navigator was computed.
     */
    int getHitsUsed();

    /**
     * Returns the number of hits this navigator contains divided by the number
     * of hits taken into account when this navigator was computed. Is by
     * definition guaranteed to be between 0.0 and 1.0.
     * 
     * @return the getHits() / getHitsUsed(), i.e. 0.0 .. 1.0.
     */
    double getHitRatio();

    /**
     * Returns the number of sample documents this navigator contains statistics
     * for.
     * 
     * @return the number of sample documents.
     */
    int getSampleCount();

    /**
     * Returns the smallest value of this navigator, that is the smallest value
     * among the document samples this navigator contains statistics for.
     * 
     * @return the smallest value among the document samples this navigator
     *         contains statistics for.
     */
    double getMin();

    /**
     * Returns the largest value of this navigator, that is the largest value
     * among the document samples this navigator contains statistics for.
     * 
     * @return the largest value among the document samples this navigator
     *         contains statistics for.
     */
    double getMax();

    /**
     * Returns the mean value (i.e. arithmetic average) of this navigator, that
     * is, the mean value among the document samples this navigator contains
     * statistics for.
     * 
     * @return the mean value among the document samples this navigator contains
     *         statistics for.
     */
    double getMean();

    /**
     * Returns the sum of this navigator, that is the sum value among the
     * document samples this navigator contains statistics for.
     * 
     * @return the sum value among the document samples this navigator contains
     *         statistics for.
     */
    String getSum();

    /**
     * Returns an expected error for frequencies of this navigator. For example,
     * if 24 documents have value <i>gold</i> in a <i>size</i> navigator, this
     * number may be for example 3.
     * 
     * @return the expected frequency error.
     */
    int getFrequencyError();

    /**
     * Returns the entropy value of this navigator, that is a measure of the
     * amount of uncertainty represented by the modifiers of the navigator.
     * 
     * @return the entropy value of this navigator.
     */
    double getEntropy();

    /**
     * Returns Iterator of distinct modifier names this navigator contains.
     * 
     * @return a Iterator of distinct modifier names.
     */
    Iterator modifierNames();

    /**
     * Returns a Iterator of all modifiers this navigator contains.
     * 
     * @return a Iterator of all modifiers this navigator contains.
     */
    Iterator modifiers();

    /**
     * Returns number of modifiers this navigator contains.
     * 
     * @return the number modifiers this navigator contains.
     */
    int modifierCount();

    /**
     * Returns a modifier from this navigator.
     * 
     * @param name
     *            A modifier name returned from method modifierNames().
     * @return the modifier with name as given, null if no such modifier exists
     *         in this navigator.
     */
    IModifier getModifier(String name);

    /**
     * Detach this navigator from a result. A detached navigator contains the
     * same basic information as the original navigator/result. However, there is
     * no connection between this navigator and the result from which this
     * navigator was derived. The benefit of using a detached navigator is that it
     * is as cheap as primitives and strings when passed in remote/local calls.
     * If this navigator is already detached, <i>this</i> will be returned.
     * 
     * @return the recipient navigator, not having any modifiers. Also note that
     *         most statistical parameters are no longer kept up to date.
     */
    INavigator detach();

    /**
     * Is this navigator detached from the result it is derived from? An
     * detached navigator is not updated if the result is changed in any way,
     * all attributes are thus <i>static</i>.
     * 
     * @return <code>true</code> if this navigator is detached from the result
     *         it is derived from.
     */
    boolean isDetached();

}
