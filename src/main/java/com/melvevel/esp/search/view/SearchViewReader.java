/*
 * Builds a search view from its XML in one pass. The public read parses the stream into a DOM, and
 * the private read fills a fresh view section by section, each helper copying attributes into
 * setters. The sections are read in a fixed order because later ones resolve names against earlier
 * ones: result spec fields are looked up in the content structure through the field helper,
 * navigator sets look up navigators already added to the result spec, and the presentation looks
 * up navigators in the view's result spec. An unknown reference ends reading, and no state is kept
 * between calls.
 */
package com.melvevel.esp.search.view;

import com.melvevel.esp.search.http.HttpSearchFactory;
import com.melvevel.esp.search.view.presentation.PresentationReader;

import java.io.InputStream;
import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Reads a search view from its XML. Elements and attributes are named after the setters they
 * feed:
 * <pre>
 * &lt;searchView name="" description="" created="millis" lastSaved="millis"&gt;
 *   &lt;contentSpec&gt; &lt;collection&gt;name&lt;/collection&gt; &lt;filterTerm&gt;+a:v&lt;/filterTerm&gt; &lt;/contentSpec&gt;
 *   &lt;contentStructure compressionEnabled=""&gt;
 *     &lt;field name="" type="" searchable="" summaryField="" substring="" lemmatizationEnabled=""
 *            boundaryMatchEnabled="" sortable="" fullsortEnabled="" dynamic=""/&gt;
 *     &lt;scopeField name="" type="" .../&gt;
 *     &lt;compositeField name="" type="" default="" lemmatizationPossible="" phrasesEnabled=""
 *            positionsEnabled="" queryBoundaryMatchEnabled="" wildcard="" ...&gt;
 *       &lt;field name="a simple field"/&gt; &lt;fieldGroup name="" ...&gt;&lt;field name=""/&gt;&lt;/fieldGroup&gt;
 *     &lt;/compositeField&gt;
 *   &lt;/contentStructure&gt;
 *   &lt;searchSpec defaultInputLanguage="" defaultInputEncoding="" defaultQueryLanguage=""
 *               defaultSpellcheckMode=""&gt; &lt;feature name="" language="" enabled=""/&gt; &lt;/searchSpec&gt;
 *   &lt;resultSpec navigationEnabled="" defaultResultView="" defaultRankProfile="" defaultNavigatorSet=""&gt;
 *     &lt;resultView name=""&gt; &lt;field name=""/&gt; &lt;/resultView&gt;
 *     &lt;rankProfile name="" proximity="" context=""&gt;
 *       &lt;authority weight="" field=""/&gt; &lt;freshness weight="" field=""/&gt; &lt;fieldWeight field="" value=""/&gt;
 *       &lt;compositeRank field="" rankModel="" proximityWeight="" contextWeight=""&gt; &lt;fieldWeight .../&gt; &lt;/compositeRank&gt;
 *       &lt;scopeRank field="" weight="" proximityWeight="" contextWeight=""&gt; &lt;fieldWeight .../&gt; &lt;/scopeRank&gt;
 *     &lt;/rankProfile&gt;
 *     &lt;stringNavigator name="" displayName="" deep="" fieldRef="" modifierFieldRef=""
 *                      filterBuckets="" filterFrequency="" filterPrefix="" sortBy="" sortOrder=""/&gt;
 *     &lt;wordNavigator ... (as stringNavigator, without filterPrefix)/&gt;
 *     &lt;numericNavigator ... resolution="" intervals="" divisor="" algorithm=""/&gt;
 *     &lt;navigatorSet name=""&gt; &lt;navigator name=""/&gt; &lt;/navigatorSet&gt;
 *   &lt;/resultSpec&gt;
 *   &lt;presentation&gt; read by PresentationReader &lt;/presentation&gt;
 * &lt;/searchView&gt;
 * </pre>
 * A field, navigator or rank named by reference must be declared before, in the content structure
 * or the result spec.
 */
public final class SearchViewReader {

    private SearchViewReader() {
    }

    /**
     * @param xml the view's XML; left open.
     * @param factory the factory whose engines the view searches through.
     * @return the view, not yet bound to any engine.
     * @throws SearchViewException if the XML can't be read or names an unknown reference.
     */
    public static ISearchView read(InputStream xml, HttpSearchFactory factory) throws SearchViewException {
        // Whatever fails while building the DOM is reported as a SearchViewException carrying the
        // cause, so callers handle one checked type for unreadable input.
        Element root;
        try {
            root = XMLUtils.getDocument(xml).getDocumentElement();
        } catch (Exception e) {
            throw new SearchViewException("Could not read search view XML", e);
        }
        // A new view is created for each call and filled in place. An IllegalArgumentException
        // raised while filling it, such as PresentationReader's for an unknown navigator, is
        // wrapped here, so a bad value also surfaces as a SearchViewException.
        try {
            return read(root, new SearchView(factory));
        } catch (IllegalArgumentException e) {
            throw new SearchViewException("Bad value in search view XML", e);
        }
    }

    private static ISearchView read(Element root, SearchView view) throws SearchViewException {
        view.setName(XMLUtils.getAttributeValue(root, "name"));
        view.setDescription(XMLUtils.getAttributeValue(root, "description"));
        // The two times are millisecond values, narrowed to long with a cast from what XMLUtils
        // returns.
        view.setCreated((long) XMLUtils.getNumberAttribute(root, "created"));
        view.setLastSaved((long) XMLUtils.getNumberAttribute(root, "lastSaved"));

        // Each section is optional; when its element is missing, that section of the view is left
        // untouched. The section objects come from the view and are cast to their concrete classes
        // to reach their setters.
        Element cs = XMLUtils.getElementByTagName(root, "contentSpec");
        if (cs != null) {
            readContentSpec(cs, (ContentSpec) view.getContentSpecification());
        }
        Element struct = XMLUtils.getElementByTagName(root, "contentStructure");
        if (struct != null) {
            readContentStructure(struct, (ContentStructure) view.getContentStructure());
        }
        Element ss = XMLUtils.getElementByTagName(root, "searchSpec");
        if (ss != null) {
            readSearchSpec(ss, (SearchSpec) view.getSearchSpecification());
        }
        // The result spec must come after the content structure, because its field references are
        // resolved against the structure filled just above; read earlier, every reference would be
        // an unknown field.
        Element rs = XMLUtils.getElementByTagName(root, "resultSpec");
        if (rs != null) {
            readResultSpec(rs, (ResultSpec) view.getResultSpecification(), view.getContentStructure());
        }
        // The presentation is read last because PresentationReader resolves navigator
        // presentations against the view's result spec, which the previous step fills.
        Element presentation = XMLUtils.getElementByTagName(root, "presentation");
        if (presentation != null) {
            view.setPresentationSpec(PresentationReader.read(presentation, view));
        }
        return view;
    }

    private static void readContentSpec(Element e, ContentSpec spec) {
        // Collection names and filter terms come from element text, trimmed of surrounding
        // whitespace, and are added in document order.
        for (Iterator i = XMLUtils.getElementsByTagName(e, "collection").iterator(); i.hasNext();) {
            spec.addCollection(XMLUtils.getTextValue((Element) i.next()).trim());
        }
        for (Iterator i = XMLUtils.getElementsByTagName(e, "filterTerm").iterator(); i.hasNext();) {
            spec.addFilterTerm(XMLUtils.getTextValue((Element) i.next()).trim());
        }
    }

    private static void readContentStructure(Element e, ContentStructure struct) throws SearchViewException {
        struct.setCompressionEnabled(XMLUtils.getBooleanAttribute(e, "compressionEnabled"));
        // Simple and scope fields are added before composite fields, because a composite field and
        // its field groups name member fields, which the field helper looks up in this structure.
        for (Iterator i = XMLUtils.getElementsByTagName(e, "field").iterator(); i.hasNext();) {
            Element f = (Element) i.next();
            SimpleField sf = struct.addField(XMLUtils.getAttributeValue(f, "name"),
                    XMLUtils.getAttributeValue(f, "type"));
            // readField applies the settings every kind shares; only simple fields then get the
            // boundary match, sort and dynamic flags.
            readField(f, sf);
            sf.setBoundaryMatchEnabled(XMLUtils.getBooleanAttribute(f, "boundaryMatchEnabled"));
            sf.setSortable(XMLUtils.getBooleanAttribute(f, "sortable"));
            sf.setFullsortEnabled(XMLUtils.getBooleanAttribute(f, "fullsortEnabled"));
            sf.setDynamic(XMLUtils.getBooleanAttribute(f, "dynamic"));
        }
        for (Iterator i = XMLUtils.getElementsByTagName(e, "scopeField").iterator(); i.hasNext();) {
            Element f = (Element) i.next();
            readField(f, struct.addScopeField(XMLUtils.getAttributeValue(f, "name"),
                    XMLUtils.getAttributeValue(f, "type")));
        }
        for (Iterator i = XMLUtils.getElementsByTagName(e, "compositeField").iterator(); i.hasNext();) {
            Element f = (Element) i.next();
            CompositeField cf = struct.addCompositeField(XMLUtils.getAttributeValue(f, "name"),
                    XMLUtils.getAttributeValue(f, "type"));
            readField(f, cf);
            cf.setDefault(XMLUtils.getBooleanAttribute(f, "default"));
            // Lemmatization here takes two flags, lemmatizationPossible and lemmatizationEnabled,
            // while readField above has already passed lemmatizationEnabled to the field's own
            // setter.
            cf.setLemmatize(XMLUtils.getBooleanAttribute(f, "lemmatizationPossible"),
                    XMLUtils.getBooleanAttribute(f, "lemmatizationEnabled"));
            cf.setPhrasesEnabled(XMLUtils.getBooleanAttribute(f, "phrasesEnabled"));
            cf.setPositionsEnabled(XMLUtils.getBooleanAttribute(f, "positionsEnabled"));
            cf.setQueryBoundaryMatchEnabled(XMLUtils.getBooleanAttribute(f, "queryBoundaryMatchEnabled"));
            cf.setWildcard(XMLUtils.getAttributeValue(f, "wildcard"));
            // Members are resolved by name through field, so each must already be in the
            // structure; an unknown one ends reading with a SearchViewException.
            for (Iterator j = XMLUtils.getElementsByTagName(f, "field").iterator(); j.hasNext();) {
                cf.addField(field(struct, (Element) j.next(), "name"));
            }
            for (Iterator j = XMLUtils.getElementsByTagName(f, "fieldGroup").iterator(); j.hasNext();) {
                Element g = (Element) j.next();
                // A field group is not added to the structure. It is built with the group type,
                // takes the shared settings and its member fields, and is then added only to this
                // composite field.
                FieldGroup group = new FieldGroup(XMLUtils.getAttributeValue(g, "name"), FieldType.FIELDGROUP);
                readField(g, group);
                for (Iterator k = XMLUtils.getElementsByTagName(g, "field").iterator(); k.hasNext();) {
                    group.addField(field(struct, (Element) k.next(), "name"));
                }
                cf.addField(group);
            }
        }
    }

    /**
     * The settings every kind of field has.
     */
    private static void readField(Element e, Field field) {
        field.setSearchable(XMLUtils.getBooleanAttribute(e, "searchable"));
        field.setSummaryField(XMLUtils.getBooleanAttribute(e, "summaryField"));
        field.setSubstring(XMLUtils.getAttributeValue(e, "substring"));
        field.setLemmatizationEnabled(XMLUtils.getBooleanAttribute(e, "lemmatizationEnabled"));
    }

    /**
     * Copies the four defaults as strings, then adds one feature per feature element, with its
     * name, language and enabled flag, in document order.
     */
    private static void readSearchSpec(Element e, SearchSpec spec) {
        spec.setDefaultInputLanguage(XMLUtils.getAttributeValue(e, "defaultInputLanguage"));
        spec.setDefaultInputEncoding(XMLUtils.getAttributeValue(e, "defaultInputEncoding"));
        spec.setDefaultQueryLanguage(XMLUtils.getAttributeValue(e, "defaultQueryLanguage"));
        spec.setDefaultSpellcheckMode(XMLUtils.getAttributeValue(e, "defaultSpellcheckMode"));
        for (Iterator i = XMLUtils.getElementsByTagName(e, "feature").iterator(); i.hasNext();) {
            Element f = (Element) i.next();
            spec.addFeature(XMLUtils.getAttributeValue(f, "name"), XMLUtils.getAttributeValue(f, "language"),
                    XMLUtils.getBooleanAttribute(f, "enabled"));
        }
    }

    /**
     * Reads result views, rank profiles, navigators and navigator sets in that order. The sets
     * must come after all three navigator kinds, since each set entry is looked up among the
     * navigators already added to the spec.
     */
    private static void readResultSpec(Element e, ResultSpec spec, IContentStructure struct)
            throws SearchViewException {
        spec.setNavigationEnabled(XMLUtils.getBooleanAttribute(e, "navigationEnabled"));
        // The default result view is kept as a name and not checked against the views read below;
        // the default rank profile and navigator set, by contrast, are resolved to objects.
        spec.setDefaultResultView(XMLUtils.getAttributeValue(e, "defaultResultView"));
        for (Iterator i = XMLUtils.getElementsByTagName(e, "resultView").iterator(); i.hasNext();) {
            Element v = (Element) i.next();
            ResultView rv = new ResultView(XMLUtils.getAttributeValue(v, "name"));
            for (Iterator j = XMLUtils.getElementsByTagName(v, "field").iterator(); j.hasNext();) {
                rv.addField(field(struct, (Element) j.next(), "name"));
            }
            spec.addResultView(rv);
        }
        for (Iterator i = XMLUtils.getElementsByTagName(e, "rankProfile").iterator(); i.hasNext();) {
            Element p = (Element) i.next();
            RankProfile rp = new RankProfile(XMLUtils.getAttributeValue(p, "name"));
            // Integer settings are narrowed with a cast from the number XMLUtils returns.
            rp.setProximity((int) XMLUtils.getNumberAttribute(p, "proximity"));
            rp.setContext((int) XMLUtils.getNumberAttribute(p, "context"));
            // Authority and freshness are optional, and one of each is read per profile; when
            // present, their field must exist in the structure.
            Element authority = XMLUtils.getElementByTagName(p, "authority");
            if (authority != null) {
                rp.setAuthority((int) XMLUtils.getNumberAttribute(authority, "weight"),
                        field(struct, authority, "field"));
            }
            Element freshness = XMLUtils.getElementByTagName(p, "freshness");
            if (freshness != null) {
                rp.setFreshness((int) XMLUtils.getNumberAttribute(freshness, "weight"),
                        field(struct, freshness, "field"));
            }
            for (Iterator j = XMLUtils.getElementsByTagName(p, "fieldWeight").iterator(); j.hasNext();) {
                Element w = (Element) j.next();
                rp.addFieldWeight((int) XMLUtils.getNumberAttribute(w, "value"), field(struct, w, "field"));
            }
            for (Iterator j = XMLUtils.getElementsByTagName(p, "compositeRank").iterator(); j.hasNext();) {
                Element r = (Element) j.next();
                // The named field must be a composite field, because the looked-up field is cast
                // to ICompositeField; a field of another kind makes the cast throw
                // ClassCastException, which read does not wrap.
                CompositeRank rank = new CompositeRank((ICompositeField) field(struct, r, "field"),
                        XMLUtils.getAttributeValue(r, "rankModel"));
                readRank(r, rank, struct);
                rp.addCompositeRank(rank);
            }
            for (Iterator j = XMLUtils.getElementsByTagName(p, "scopeRank").iterator(); j.hasNext();) {
                Element r = (Element) j.next();
                // Likewise, the named field must be a scope field for the cast to IScopeField to
                // succeed.
                ScopeRank rank = new ScopeRank((IScopeField) field(struct, r, "field"),
                        (int) XMLUtils.getNumberAttribute(r, "weight"));
                readRank(r, rank, struct);
                rp.addScopeRank(rank);
            }
            spec.addRankProfile(rp);
            // The default is picked by comparing each profile's name with the defaultRankProfile
            // attribute as the profile is added. If several profiles share that name, the last one
            // becomes the default; if none matches, no default is set here.
            if (rp.getName().equals(XMLUtils.getAttributeValue(e, "defaultRankProfile"))) {
                spec.setDefaultRankProfile(rp);
            }
        }
        for (Iterator i = XMLUtils.getElementsByTagName(e, "stringNavigator").iterator(); i.hasNext();) {
            Element n = (Element) i.next();
            // The three navigator kinds share readNavigator for name, display name, depth and
            // field references. Word navigators differ from string navigators only in taking no
            // filter prefix, and numeric navigators take resolution, intervals, divisor and
            // algorithm instead.
            StringNavigator nav = new StringNavigator();
            readNavigator(n, nav, struct);
            nav.setFilterBuckets((int) XMLUtils.getNumberAttribute(n, "filterBuckets"));
            nav.setFilterFrequency((int) XMLUtils.getNumberAttribute(n, "filterFrequency"));
            nav.setFilterPrefix(XMLUtils.getAttributeValue(n, "filterPrefix"));
            nav.setSortBy(XMLUtils.getAttributeValue(n, "sortBy"));
            nav.setSortOrder(SortOrder.getSortOrder(XMLUtils.getAttributeValue(n, "sortOrder")));
            spec.addNavigator(nav);
        }
        for (Iterator i = XMLUtils.getElementsByTagName(e, "wordNavigator").iterator(); i.hasNext();) {
            Element n = (Element) i.next();
            WordNavigator nav = new WordNavigator();
            readNavigator(n, nav, struct);
            nav.setFilterBuckets((int) XMLUtils.getNumberAttribute(n, "filterBuckets"));
            nav.setFilterFrequency((int) XMLUtils.getNumberAttribute(n, "filterFrequency"));
            nav.setSortBy(XMLUtils.getAttributeValue(n, "sortBy"));
            nav.setSortOrder(SortOrder.getSortOrder(XMLUtils.getAttributeValue(n, "sortOrder")));
            spec.addNavigator(nav);
        }
        for (Iterator i = XMLUtils.getElementsByTagName(e, "numericNavigator").iterator(); i.hasNext();) {
            Element n = (Element) i.next();
            NumericNavigator nav = new NumericNavigator();
            readNavigator(n, nav, struct);
            // Resolution and divisor are passed on as XMLUtils returns them, while intervals is
            // narrowed to int.
            nav.setResolution(XMLUtils.getNumberAttribute(n, "resolution"));
            nav.setIntervals((int) XMLUtils.getNumberAttribute(n, "intervals"));
            nav.setDivisor(XMLUtils.getNumberAttribute(n, "divisor"));
            nav.setAlgorithm(XMLUtils.getAttributeValue(n, "algorithm"));
            spec.addNavigator(nav);
        }
        for (Iterator i = XMLUtils.getElementsByTagName(e, "navigatorSet").iterator(); i.hasNext();) {
            Element s = (Element) i.next();
            NavigatorSet set = new NavigatorSet(XMLUtils.getAttributeValue(s, "name"));
            for (Iterator j = XMLUtils.getElementsByTagName(s, "navigator").iterator(); j.hasNext();) {
                String name = XMLUtils.getAttributeValue((Element) j.next(), "name");
                // The name is looked up in the spec, which by now holds the navigators of all
                // three kinds; an entry naming none of them stops reading.
                INavigator nav = spec.getNavigator(name);
                if (nav == null) {
                    throw new SearchViewException("Navigator set " + set.getName()
                            + " names unknown navigator " + name);
                }
                set.add(nav);
            }
            spec.addNavigatorSet(set);
        }
        // The default set is resolved after all sets are added, so the attribute can name any of
        // them; what an unmatched name yields depends on the spec's getNavigatorSet.
        spec.setDefaultNavigatorSet(spec.getNavigatorSet(XMLUtils.getAttributeValue(e, "defaultNavigatorSet")));
    }

    /**
     * Shared by composite and scope ranks: sets the two weights, then adds field weights whose
     * fields must exist in the structure.
     */
    private static void readRank(Element e, Rank rank, IContentStructure struct) throws SearchViewException {
        rank.setProximityWeight((int) XMLUtils.getNumberAttribute(e, "proximityWeight"));
        rank.setContextWeight((int) XMLUtils.getNumberAttribute(e, "contextWeight"));
        for (Iterator i = XMLUtils.getElementsByTagName(e, "fieldWeight").iterator(); i.hasNext();) {
            Element w = (Element) i.next();
            rank.addFieldWeight((int) XMLUtils.getNumberAttribute(w, "value"), field(struct, w, "field"));
        }
    }

    private static void readNavigator(Element e, Navigator nav, IContentStructure struct) throws SearchViewException {
        nav.setName(XMLUtils.getAttributeValue(e, "name"));
        nav.setDisplayName(XMLUtils.getAttributeValue(e, "displayName"));
        // deep is stored as the attribute's string, not parsed.
        nav.setDeep(XMLUtils.getAttributeValue(e, "deep"));
        // fieldRef must name a known field. modifierFieldRef is resolved only when the attribute
        // exists, so leaving it out is allowed but naming an unknown field is not.
        nav.setFieldRef(field(struct, e, "fieldRef"));
        if (e.hasAttribute("modifierFieldRef")) {
            nav.setModifierFieldRef(field(struct, e, "modifierFieldRef"));
        }
    }

    /**
     * @return the content structure's field named by the attribute.
     */
    private static IField field(IContentStructure struct, Element e, String attribute) throws SearchViewException {
        // The lookup goes through the structure's getField. The error names both the missing field
        // and the element that referred to it, for example "Unknown field title in fieldWeight".
        String name = XMLUtils.getAttributeValue(e, attribute);
        IField f = struct.getField(name);
        if (f == null) {
            throw new SearchViewException("Unknown field " + name + " in " + e.getTagName());
        }
        return f;
    }
}
