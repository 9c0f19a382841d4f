package com.melvevel.esp.search.result;

import java.util.Collection;

/**
 * Interface to a collection of transformations. Each transformation can have
 * zero or more instances injected in a query result. For instance, a query with
 * spelling errors can be corrected in more than one way. Unless specified,
 * duplicated transformations are allowed.
 * 
 * Methods named *Modifications accepts duplicated transformations, while
 * suggestion-methods does not allow this.
 * 
 * Suggestions could e.g. be
 * search suggestions in case the query was misspelled etc. These are methods for
 * accessing cases when query was re-submitted (resubmit).
 * 
 */
public interface IQueryTransformations {

    /**
     * QueryTransformations having the below names are initially created by the
     * server itself. Note also that only a fraction of them will be present at
     * one time, depending on which QueryTransformations/QueryPompers server are
     * used.
     */

    /***
     * the transformation name when services return query transformations at
     * proper place.
     */
    String DID_YOU_MEAN = "FastQT_DidYouMean";

    /***
     * the transformation name when QueryTransformation's have been ACRONYMS
     * (i.e,, in search for NASA, will match Nasa, nasa and N.A.S.A.)
     */
    String ACRONYM = "FastQT_Acronym";

    /***
     * the transformation name when QueryTransformation's have been LEMMATIZED
     * (i.e., normalized from plurals and terms in their infinitive forms)
     */
    String LEMMATIZE = "FastQT_DefaultIndex";

    /***
     * the transformation name when query transformations has denoted it is not
     * a search phrase i.e. when it could just as well be a query
     */
    String NON_PHRASE = "FastQT_NonPhrase";

    /***
     * the transformation name when query transformations has converted a query
     * so it translates to the wanted documents regardless of what query is put
     * in.
     */
    String FIXED_POINT = "FastQT_FixedPoint";

    /***
     * the transformation name for query transformations that denotes that it
     * could be a name. Kept the PROPERNAME for legacy reasons.
     */
    String PROPERNAME = "FastQT_ProperName";

    /***
     * the transformation name for query transformations that denotes that it
     * could be a name, presented a second time.
     */
    String PROPERNAME2 = "FastQT_ProperName2";

    /***
     * the transformation name for query transformations that denotes that it
     * could be a name, presented a third time.
     */
    String PROPERNAME3 = "FastQT_ProperName3";

    /***
     * the transformation name for query transformations that denotes that it
     * could be a name, presented a fourth time.
     */
    String PROPERNAME4 = "FastQT_ProperName4";

    /***
     * the transformation name for query transformations that denotes that it
     * could be a name, presented a fifth time.
     */
    String PROPERNAME5 = "FastQT_ProperName5";

    /***
     * the transformation name when parser has protected the string from being
     * translated into inner syntax
     */
    String PROTECT_QUERY = "FastQT_ProtectQuery";

    /***
     * the transformation name for query transformations that denotes that a
     * boosted version of the query has been added to the query.
     */
    String QUERY_BOOSTING = "FastQT_QueryBoosting";

    /***
     * the transformation name for query transformations that denotes that a
     * {"similar"=...} query has been applied to a scoped part of a query.
     */
    String SIMILAR = "FastQT_Similar";

    /***
     * the transformation name for query transformations that denotes that an OR
     * expansion was allowed to a {"iterm" = x} within the query. 
     */
    String SPELLCHECK = "FastQT_SpellCheck";

    /***
     * the transformation name when query contains UTF8 queries converts query
     * into inner query language
     */
    String UTF8 = "FastQT_UTF8";
    
    /***
     * the transformation name when downcase UTF8 queries has been performed
     */
    String DOWNCASE_UTF8 = "FastQT_DowncaseUTF8";

    /***
     * the transformation name whenever a query has been guessed to come in a
     * specific language. The language will be encoded in the query and the
     * original query will be available as custom string.
     */
    String GUESS_LANG = "FastQT_GuessLang";

    /***
     * the transformation name when urls have been detected in the incomming
     * query.
     */
    String DETECT_URL = "FastQT_DetectURL";

    /***
     * the transformation name when a new query has been sent to the search
     * service (indicates that no result was found for original query, also that
     * no query boosting was available.)
     */
    String RESUBMIT = "FastQT_ResubmitQuery";

    /**
     * Returns all QueryTransformations.
     * 
     * @return A Collection with zero or more objects.
     */
    Collection getAllQueryTransformations();

    /**
     * Returns all transformations that modifies the original submitted query. A
     * request of type
     * <code>{"alpha" and "beta" OR "gamma" AND "delta" #TRANSFORMATIONS}</code>
     * gives a result by default something like:
     * 
     * <pre>
     *  &lt;queryTransformations&gt;
     *  &lt;transformation name="MYTRANS" submittedQuery="dad" query="alpha and beta or gamma and delta" action="Modified"&gt;
     *      ...
     *  &lt;/transformation&gt;
     *  &lt;transformation name="MYTRANS" submittedQuery="dad" query="alpha and beta or gamma and delta" action="Modified"&gt;
     *      ...
     *  &lt;/transformation&gt;
     * ...
     */
    Collection getModifications();

    /**
     * Check if a query transformation named <code>name</code> has been
     * performed on the query.
     * 
     * @param name
     *            Name of the transformation.
     * @return <code>true</code> if it has been performed, false otherwise.
     */
    boolean hasModification(String name);

    /**
     * Returns the first query transformation named <code>name</code> that
     * modifies the original submitted query.
     * 
     * @param name
     *            Name of the query transformation.
     * @return The transformation with given name, also <i>Modifying</i> the
     *         query, or <code>null</code> if the transformation does not
     *         exist.
     */
    IQueryTransformation getModification(String name);

    /**
     * Returns all query transformations named <code>name</code> that modifies
     * the original submitted query.
     * 
     * @param name
     *            Name of the query transformation.
     * @return A Collection (that also can be empty) with the modification(s).
     */
    Collection getModifications(String name);

    /**
     * Returns all transformations that does not modify the original submitted
     * query. A request of type
     * <code>{"alpha" and "beta" OR "gamma" AND "delta" #TRANSFORMATIONS}</code>
     * gives a result by default something like:
     * 
     * <pre>
     *  &lt;queryTransformations&gt;
     *  &lt;transformation name="MYTRANS" submittedQuery="dad" query="dad" action="Suggestion"&gt;
     *      ...
     *  &lt;/transformation&gt;
     *  &lt;transformation name="MYTRANS" submittedQuery="dad" query="dad" action="Suggestion"&gt;
     *      ...
     *  &lt;/transformation&gt;
     * ...
     */
    Collection getSuggestions();

    /**
     * Check if a query transformation named <code>name</code> (as a
     * suggestion) has been performed on the query.
     * 
     * @param name
     *            Name of the transformation.
     * @return <code>true</code> if it has been performed, false otherwise.
     */
    boolean hasSuggestion(String name);

    /**
     * Returns the first query transformation named <code>name</code> that does
     * not modify the original submitted query.
     * 
     * @param name
     *            Name of the query transformation.
     * @return The transformation with given name, not <i>Modifying</i> the
     *         query, or <code>null</code> if the transformation does not
     *         exist.
     */
    IQueryTransformation getSuggestion(String name);

    /**
     * Returns all query transformations named <code>name</code> that does not
     * modify the original submitted query.
     * 
     * @param name
     *            Name of the query transformation.
     * @return A Collection (that also can be empty) with the modification(s).
     */
    Collection getSuggestions(String name);
    
    /**
     * The query transformations relates to a submitted query. This method
     * will also return the query that the transformations were performed on.
     * <p>
     * This is not always the same as the complete query submitted - <b>In particular
     * should we notice the influence from {"root"}.</b> 
     * 
     * @return The query that related to the results.
     */
    String getSubmittedQuery();
}
