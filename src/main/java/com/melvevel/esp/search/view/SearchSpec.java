/*
 * Holds a view's search settings: default input language, encoding, query language and spell-check
 * mode, plus linguistic features recorded as feature, language and enabled triples. Feature checks
 * scan those triples in order and treat an unrecorded pair as disabled. The searchable field list
 * and the default composite field are derived once, lazily, from the parent view's content
 * structure, while the lemmatization, substring and typed field lookups query that structure on
 * every call.
 */
package com.melvevel.esp.search.view;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SearchSpec implements ISearchSpecification {
	/**
	 * One recorded feature setting; isFeatureEnabled uses the first entry that matches both
	 * feature and language.
	 */
	private class SearchFeature {
		public String feature;
		public String language;
		public boolean enabled;

		SearchFeature(String feature, String language, boolean enabled) {
			this.feature = feature;
			this.language = language;
			this.enabled = enabled;
		}
	}

	private String inputLang;
	private String inputEnc;
	private String queryLang;
	private String spellcheckMode;
	private List features = new ArrayList();
	private List searchableFields = new ArrayList();
	private ICompositeField defaultCompositeField;
	/**
	 * Guards initFieldLists; it is set before scanning, so the scan runs at most once.
	 */
	private boolean fieldListsInited = false;
	private SearchView parent;

	SearchSpec(SearchView view) {
		parent = view;
	}

	/**
	 * If several composite fields report isDefault, the last one in iteration order becomes the
	 * default; with none, getDefaultCompositeField returns null.
	 */
	private void initFieldLists() {
		if (!fieldListsInited) {
			fieldListsInited = true;
			Iterator it = parent.getContentStructure().getFields().iterator();

			while (it.hasNext()) {
				IField field = (IField) it.next();
				if (field.isSearchable()) {
					searchableFields.add(field);
				}
				if (field.isComposite()) {
					ICompositeField cf = (ICompositeField) field;
					if (cf.isDefault()) {
						defaultCompositeField = cf;
					}
				}
			}
		}
	}

	SearchView getParent() {
		return parent;
	}

	public String getDefaultInputLanguage() {
		return inputLang;
	}

	void setDefaultInputLanguage(String lang) {
		inputLang = lang;
	}

	public String getDefaultInputEncoding() {
		return inputEnc;
	}

	void setDefaultInputEncoding(String enc) {
		inputEnc = enc;
	}

	public String getDefaultQueryLanguage() {
		return queryLang;
	}

	void setDefaultQueryLanguage(String lang) {
		queryLang = lang;
	}

	public String getDefaultSpellcheckMode() {
		return spellcheckMode;
	}

	/*
	 * Converts the configured mode ("enabled", "disabled" or anything else)
	 * to the query-side values "on", "off" and "suggest".
	 */
	void setDefaultSpellcheckMode(String mode) {
		if ("enabled".equals(mode)) {
			spellcheckMode = "on";
		} else if ("disabled".equals(mode)) {
			spellcheckMode = "off";
		} else {
			// A null mode also lands here and gives suggest.
			spellcheckMode = "suggest";
		}
	}

	public boolean isAntiPhrasesEnabled(String language) {
		return isFeatureEnabled("anti-phrases", language);
	}

	public boolean isProperNamesEnabled(String language, int number) {
		return isFeatureEnabled("proper-names", language);
	}

	public boolean isSpellCheckEnabled(String language) {
		return isFeatureEnabled("spell-checking", language);
	}

	public boolean isStopwordsEnabled(String language) {
		return isFeatureEnabled("stop-words", language);
	}

	public boolean isSynonymsEnabled(String language) {
		return isFeatureEnabled("synonyms", language);
	}

	/**
	 * Returns the enabled flag of the first entry whose feature and language both equal the
	 * arguments, e.g. entries (synonyms, en, false) then (synonyms, en, true) give false; no
	 * matching entry gives false.
	 */
	private boolean isFeatureEnabled(String feature, String language) {
		Iterator it = features.iterator();
		while (it.hasNext()) {
			SearchFeature sf = (SearchFeature) it.next();
			if (sf.feature.equals(feature) && sf.language.equals(language)) {
				return sf.enabled;
			}
		}
		return false;
	}

	/**
	 * A name the content structure does not know yields false rather than an error.
	 */
	public boolean isLemmatizationEnabled(String fieldName) {
		IField f = parent.getContentStructure().getField(fieldName);
		return (f != null) && f.isLemmatizationEnabled();
	}

	public boolean isSubstringEnabled(String fieldName) {
		IField f = parent.getContentStructure().getField(fieldName);
		return f != null && f.isSubstringEnabled();
	}

	public List getSearchableFields() {
		initFieldLists();
		return searchableFields;
	}

	public ICompositeField getDefaultCompositeField() {
		initFieldLists();
		return defaultCompositeField;
	}

	SimpleField getSimpleField(String name) {
		IField f = parent.getContentStructure().getField(name);
		if (f != null && f instanceof SimpleField) {
			return (SimpleField) f;
		} else {
			return null;
		}
	}

	CompositeField getCompositeField(String name) {
		IField f = parent.getContentStructure().getField(name);
		if (f != null && f instanceof CompositeField) {
			return (CompositeField) f;
		} else {
			return null;
		}
	}

	/**
	 * Appends without looking for an earlier entry, so for a given feature and language only the
	 * first one added takes effect.
	 */
	void addFeature(String feature, String lang, boolean enabled) {
		features.add(new SearchFeature(feature, lang, enabled));
	}
}
