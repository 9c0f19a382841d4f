package com.melvevel.esp.search.view;

import java.util.List;

/**
 * <p>Used by the information retriever extensions to declare search features
 * used in a search, hereby ensuring that the search engine is configured accordingly.</p>
 *
 * NB: These members all return values from the actual configuration used.
 */
public interface ISearchSpecification {
    /**
     * Returns the default input language to be used when querying this
     * search.
     *
     * @return the name of the language as a <code>String</code>.
     */
    String getDefaultInputLanguage();
    /**
     * Returns the default input encoding to be used when querying
     * this search.
     *
     * @return the name of the encoding as a <code>String</code>.
     */
    String getDefaultInputEncoding();
    /**
     * Returns the default query language to be used by this search.
     *
     * @return the name of the language <code>String</code>.
     */
    String getDefaultQueryLanguage();
    /**
     * Returns the default spellcheck mode for this search. The 
     * spellcheck mode can either be <code>suggest</code>, <code>modify</code>
     * or <code>off</code>.
     *
     * @return the spellcheck mode
     */
    String getDefaultSpellcheckMode();
    /**
     * Returns a <code>List</code> of all searchable fields for this search.
     *
     * @return a <code>List</code> of all searchable fields.
     */
    List getSearchableFields();
    
    /**
     * Returns the object collapsing all fields marked as 
     * <code>default_search="yes"</code>in the <i>Configuration</i>.<p> 
     * This value should be used when in doubt of which field to search on.
     *
     * @return the composite field.
     */
    ICompositeField getDefaultCompositeField();
    
    /**
     * Returns <code>true</code> if anti phrases is available.
     *
     * @return <code>true</code> if anti phrases is available.
     */
    boolean isAntiPhrasesEnabled(String language);
    /**
     * Returns <code>true</code> if proper names are available for the given combination
     * of language and implied categories.
     *
     * @return <code>true</code>  if proper names are available.
     */
    boolean isProperNamesEnabled(String language, int impliedCats);
    /**
     * Returns <code>true</code> if spellcheck is available.
     *
     * @return <code>true</code> if spellcheck is available.
     */
    boolean isSpellCheckEnabled(String language);
    /**
     * Returns <code>true</code> if stopwords is available.
     *
     * @return <code>true</code> if stopwords is available.
     */
    boolean isStopwordsEnabled(String language);

    /**
     * Returns <code>true</code> if synonyms is available.
     *
     * @return <code>true</code> if synonyms is available.
     */
    boolean isSynonymsEnabled(String language);

    /**
     * Returns <code>true</code> if lemmatization is available.
     *
     * @return <code>true</code> if lemmatization is available.
     */
    boolean isLemmatizationEnabled(String language);
    
    /**
     * Returns <code>true</code> if Substring Search is available.
     *
     * @return <code>true</code> if Substring Search is available.
     */
    boolean isSubstringEnabled(String language);
    
    
}
