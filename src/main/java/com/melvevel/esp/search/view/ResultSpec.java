/*
 * Describes what a search view can return: named result views, rank profiles, navigators and
 * navigator sets, each add method putting the item both in an ordered list and in a name-keyed
 * map, plus a default for each kind. The sortable, full-sort and summary field lists are not
 * stored up front; they are built once, on first request, by scanning the parent view's content
 * structure. Lookups of simple and composite fields by name also go through that parent.
 * Categorization is reported as disabled, and the clustering and categorization specifications
 * come back null.
 */
package com.melvevel.esp.search.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ResultSpec implements IResultSpecification {
	private String defaultResultView;
	private List views = new ArrayList();
	private List rankprofiles = new ArrayList();
	private IRankProfile defaultRankProfile;
	private boolean navigationEnabled = false;
	private List navigators = new ArrayList();
	private List navsets = new ArrayList();
	private INavigatorSet defaultNavset = null;
	private List sortableFields = new ArrayList();
	private List fullsortEnabledFields = new ArrayList();
	private List summaryFields = new ArrayList();
	/**
	 * Guards initFieldLists so the scan runs once; fields added to the content structure after the
	 * first request are not picked up.
	 */
	private boolean fieldListsInited = false;
	private Map viewMap = new HashMap();
	private Map rankprofileMap = new HashMap();
	private Map navigatorMap = new HashMap();
	private Map navsetMap = new HashMap();
	private boolean clusteringEnabled = false;
	private SearchView parent;

	ResultSpec(SearchView view) {
		parent = view;
	}

	/**
	 * Sets the flag before scanning, so a scan that throws leaves the lists partly filled and is
	 * not run again. A simple field can land in both the sortable and full-sort lists, and every
	 * field, simple or not, is checked for summary membership.
	 */
	private void initFieldLists() {
		if (!fieldListsInited) {
			fieldListsInited = true;
			Iterator it = parent.getContentStructure().getFields().iterator();

			while (it.hasNext()) {
				IField field = (IField) it.next();
				if (field.isSimple()) {
					ISimpleField sf = (ISimpleField) field;
					if (sf.isSortable()) {
						sortableFields.add(sf);
					}
					if (sf.isFullsortEnabled()) {
						fullsortEnabledFields.add(sf);
					}
				}
				if (field.isSummaryField()) {
					summaryFields.add(field);
				}
			}
		}
	}

	SearchView getParent() {
		return parent;
	}

	public List getSortableFields() {
		initFieldLists();
		return sortableFields;
	}

	public List getFullsortEnabledFields() {
		initFieldLists();
		return fullsortEnabledFields;
	}

	public List getSummaryFields() {
		initFieldLists();
		return summaryFields;
	}

	/**
	 * Returns the live list; changes made through it are not reflected in the name map that
	 * hasRankProfile reads.
	 */
	public List getRankProfiles() {
		return rankprofiles;
	}

	/**
	 * Keeps list and map in step; with a duplicate name the list holds both profiles while the map
	 * points at the later one.
	 */
	void addRankProfile(RankProfile rp) {
		rankprofiles.add(rp);
		rankprofileMap.put(rp.getName(), rp);
	}

	public IRankProfile getDefaultRankProfile() {
		return defaultRankProfile;
	}

	void setDefaultRankProfile(IRankProfile defaultRankProfile) {
		this.defaultRankProfile = defaultRankProfile;
	}

	public boolean hasRankProfile(String name) {
		return rankprofileMap.containsKey(name);
	}

	public List getResultViews() {
		return views;
	}

	/**
	 * Returns null when no view was added under that name.
	 */
	public IResultView getResultView(String name) {
		return (IResultView) viewMap.get(name);
	}

	/**
	 * Resolves the stored name on each call, so the default can be set before or after its view is
	 * added; null if no view has that name.
	 */
	public IResultView getDefaultResultView() {
		return getResultView(defaultResultView);
	}

	void setDefaultResultView(String view) {
		defaultResultView = view;
	}

	void addResultView(IResultView rv) {
		views.add(rv);
		viewMap.put(rv.getName(), rv);
	}

	public boolean isNavigationEnabled() {
		return navigationEnabled;
	}

	void setNavigationEnabled(boolean enabled) {
		navigationEnabled = enabled;
	}

	public List getNavigators() {
		return navigators;
	}

	public List getNavigatorSets() {
		return navsets;
	}

	public INavigator getNavigator(String name) {
		return (INavigator) navigatorMap.get(name);
	}

	public INavigatorSet getNavigatorSet(String name) {
		return (INavigatorSet) navsetMap.get(name);
	}

	/**
	 * Membership goes by name only, so a different set with the same name counts as contained.
	 */
	boolean contains(INavigatorSet ns) {
		return navsetMap.containsKey(ns.getName());
	}

	/**
	 * Removes from the list by equals and from the map by name; the default navigator set is left
	 * as it is even when it is the set removed.
	 */
	void remove(INavigatorSet ns) {
		navsets.remove(ns);
		navsetMap.remove(ns.getName());
	}

	public INavigatorSet getDefaultNavigatorSet() {
		return defaultNavset;
	}

	void setDefaultNavigatorSet(INavigatorSet ns) {
		defaultNavset = ns;
	}

	void addNavigatorSet(INavigatorSet ns) {
		navsets.add(ns);
		navsetMap.put(ns.getName(), ns);
	}

	void addNavigator(INavigator nav) {
		navigators.add(nav);
		navigatorMap.put(nav.getName(), nav);
	}

	/**
	 * Returns null both when no field has that name and when the field found is not a SimpleField.
	 */
	SimpleField getSimpleField(String name) {
		IField f = parent.getContentStructure().getField(name);
		if (f != null && f instanceof SimpleField) {
			return (SimpleField) f;
		} else {
			return null;
		}
	}

	/**
	 * Same lookup as getSimpleField but for CompositeField, with null for a missing field or one
	 * of another kind.
	 */
	CompositeField getCompositeField(String name) {
		IField f = parent.getContentStructure().getField(name);
		if (f != null && f instanceof CompositeField) {
			return (CompositeField) f;
		} else {
			return null;
		}
	}

	public boolean isClusteringEnabled() {
		return clusteringEnabled;
	}

	public IClusteringSpecification getClusteringSpecification() {
		return null;
	}

	public boolean isCategorizationEnabled() {
		return false;
	}

	public ICategorizationSpecification getCategorizationSpecification() {
		return null;
	}
}
