/*
 * Turns the presentation element of a view's XML into a presentation specification. read creates
 * the specification for the view, then fills each of its five sections only when the matching
 * child element is present. Attributes are copied straight into setters, with every number
 * narrowed to int. The one cross-reference is in the navigation section, where each navigator
 * presentation is tied to a navigator looked up in the view's result spec, so that spec must be
 * filled before this runs. An unknown navigator is reported as an IllegalArgumentException, which
 * SearchViewReader wraps.
 */
package com.melvevel.esp.search.view.presentation;

import com.melvevel.esp.search.view.INavigator;
import com.melvevel.esp.search.view.ISearchView;
import com.melvevel.esp.search.view.XMLUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Reads the presentation part of a view's XML. Elements and attributes are named after the
 * setters they feed:
 * <pre>
 * &lt;presentation&gt;
 *   &lt;globalSettings debugModeAvailable="" styleSheet="" styleSheetRelative="" resultsPerPage=""/&gt;
 *   &lt;searchParameters&gt;
 *     &lt;searchParameter name="" displayName="" defaultValue="" fixed=""/&gt;
 *   &lt;/searchParameters&gt;
 *   &lt;navigation navigatorAlignment=""&gt;
 *     &lt;navigatorPresentation navigator="a navigator of the view" showCount="" showMoreText=""
 *         countFormat="" functionalStyle="" pathSeparator="" order="" alignment=""/&gt;
 *     &lt;supervisedClusters supportLevel="" defaultLevel=""/&gt;
 *     &lt;unsupervisedClusters supportLevel="" defaultLevel=""/&gt;
 *   &lt;/navigation&gt;
 *   &lt;scopeSearchSpecification matchesTagName="" matchTagName="" xpathTagName="" filterTagName=""
 *       errorTagName="" highlightingTagName=""&gt;
 *     &lt;entityScope name="" labelKey=""/&gt; &lt;structuralScope .../&gt; &lt;breakingScope .../&gt;
 *   &lt;/scopeSearchSpecification&gt;
 *   &lt;resultPresentation numExtraFields="" showFindSimilar="" showRefineSimilar="" showExcludeSimilar=""&gt;
 *     &lt;layoutHeaderHtml&gt;&lt;![CDATA[...]]&gt;&lt;/layoutHeaderHtml&gt; (likewise layoutBodyHtml, layoutFooterHtml)
 *     &lt;summaryField fieldName="" positionInLayout="" extraFieldsOrder="" linkUrlField="" image=""
 *         xml="" label="" maxLength=""/&gt;
 *   &lt;/resultPresentation&gt;
 * &lt;/presentation&gt;
 * </pre>
 */
public final class PresentationReader {

    private PresentationReader() {
    }

    /**
     * @param e the presentation element.
     * @param view the view it belongs to, whose navigators the navigator presentations refer to.
     * @return the presentation settings; a section that is absent stays null.
     * @throws IllegalArgumentException if a navigator presentation names no navigator of the view.
     */
    public static IPresentationSpecification read(Element e, ISearchView view) {
        // The spec is created with its view before any section is read; nothing below reads the
        // spec back, so the sections do not depend on one another's order.
        PresentationSpec spec = new PresentationSpec(view);

        Element g = XMLUtils.getElementByTagName(e, "globalSettings");
        if (g != null) {
            GlobalSettings settings = new GlobalSettings();
            // styleSheetRelative is a flag kept apart from the style sheet string, and
            // resultsPerPage is narrowed to int.
            settings.setDebugModeAvailable(XMLUtils.getBooleanAttribute(g, "debugModeAvailable"));
            settings.setStyleSheet(XMLUtils.getAttributeValue(g, "styleSheet"));
            settings.setStyleSheetRelative(XMLUtils.getBooleanAttribute(g, "styleSheetRelative"));
            settings.setResultsPerPage((int) XMLUtils.getNumberAttribute(g, "resultsPerPage"));
            spec.setGlobalSettings(settings);
        }

        Element p = XMLUtils.getElementByTagName(e, "searchParameters");
        if (p != null) {
            SearchParameters parameters = new SearchParameters();
            // Parameters are added in document order; a searchParameters element with no children
            // still sets an empty parameters object.
            for (Iterator i = XMLUtils.getElementsByTagName(p, "searchParameter").iterator(); i.hasNext();) {
                Element s = (Element) i.next();
                SearchParameter parameter = new SearchParameter();
                parameter.setName(XMLUtils.getAttributeValue(s, "name"));
                parameter.setDisplayName(XMLUtils.getAttributeValue(s, "displayName"));
                parameter.setDefaultValue(XMLUtils.getAttributeValue(s, "defaultValue"));
                parameter.setFixed(XMLUtils.getBooleanAttribute(s, "fixed"));
                parameters.addSearchParameter(parameter);
            }
            spec.setSearchParameters(parameters);
        }

        Element n = XMLUtils.getElementByTagName(e, "navigation");
        if (n != null) {
            spec.setNavigation(readNavigation(n, view));
        }

        Element s = XMLUtils.getElementByTagName(e, "scopeSearchSpecification");
        if (s != null) {
            ScopeSearchSpecification scopes = new ScopeSearchSpecification();
            scopes.setMatchesTagName(XMLUtils.getAttributeValue(s, "matchesTagName"));
            scopes.setMatchTagName(XMLUtils.getAttributeValue(s, "matchTagName"));
            scopes.setXpathTagName(XMLUtils.getAttributeValue(s, "xpathTagName"));
            scopes.setFilterTagName(XMLUtils.getAttributeValue(s, "filterTagName"));
            scopes.setErrorTagName(XMLUtils.getAttributeValue(s, "errorTagName"));
            scopes.setHighlightingTagName(XMLUtils.getAttributeValue(s, "highlightingTagName"));
            // Entity, structural and breaking scopes are built the same way by readScope and
            // differ only in the list they are added to.
            for (Iterator i = XMLUtils.getElementsByTagName(s, "entityScope").iterator(); i.hasNext();) {
                scopes.addEntityScope(readScope((Element) i.next()));
            }
            for (Iterator i = XMLUtils.getElementsByTagName(s, "structuralScope").iterator(); i.hasNext();) {
                scopes.addStructuralScope(readScope((Element) i.next()));
            }
            for (Iterator i = XMLUtils.getElementsByTagName(s, "breakingScope").iterator(); i.hasNext();) {
                scopes.addBreakingScope(readScope((Element) i.next()));
            }
            spec.setScopeSearchSpecification(scopes);
        }

        Element r = XMLUtils.getElementByTagName(e, "resultPresentation");
        if (r != null) {
            spec.setResultPresentation(readResultPresentation(r));
        }
        return spec;
    }

    /**
     * Reads the alignment, one presentation per navigatorPresentation element, and the two
     * optional cluster settings.
     */
    private static INavigation readNavigation(Element e, ISearchView view) {
        Navigation navigation = new Navigation();
        navigation.setNavigatorAlignment(XMLUtils.getAttributeValue(e, "navigatorAlignment"));
        List presentations = new ArrayList();
        for (Iterator i = XMLUtils.getElementsByTagName(e, "navigatorPresentation").iterator(); i.hasNext();) {
            Element p = (Element) i.next();
            String name = XMLUtils.getAttributeValue(p, "navigator");
            // The navigator is found by name in the view's result spec, so this works only once
            // SearchViewReader has read that spec. A name that matches no navigator stops reading
            // with an IllegalArgumentException, which SearchViewReader reports as a
            // SearchViewException.
            INavigator navigator = view.getResultSpecification().getNavigator(name);
            if (navigator == null) {
                throw new IllegalArgumentException("Navigator presentation for unknown navigator " + name);
            }
            NavigatorPresentation presentation = new NavigatorPresentation();
            presentation.setNavigatorRef(navigator);
            presentation.setShowCount((int) XMLUtils.getNumberAttribute(p, "showCount"));
            presentation.setShowMoreText(XMLUtils.getAttributeValue(p, "showMoreText"));
            presentation.setCountFormat(XMLUtils.getAttributeValue(p, "countFormat"));
            presentation.setFunctionalStyle(XMLUtils.getAttributeValue(p, "functionalStyle"));
            presentation.setPathSeparator(XMLUtils.getAttributeValue(p, "pathSeparator"));
            // order is stored as given; the list keeps document order and is not sorted by it
            // here.
            presentation.setOrder((int) XMLUtils.getNumberAttribute(p, "order"));
            presentation.setAlignment(XMLUtils.getAttributeValue(p, "alignment"));
            presentations.add(presentation);
        }
        // A navigation element with no navigator presentations still sets an empty list.
        navigation.setNavigatorPresentations(presentations);
        // Either cluster element may be missing; readClusters then returns null, and null is set.
        navigation.setSupervisedClusters(readClusters(XMLUtils.getElementByTagName(e, "supervisedClusters")));
        navigation.setUnsupervisedClusters(readClusters(XMLUtils.getElementByTagName(e, "unsupervisedClusters")));
        return navigation;
    }

    private static IClusterPresentation readClusters(Element e) {
        if (e == null) {
            return null;
        }
        ClusterPresentation clusters = new ClusterPresentation();
        clusters.setSupportLevel((int) XMLUtils.getNumberAttribute(e, "supportLevel"));
        clusters.setDefaultLevel((int) XMLUtils.getNumberAttribute(e, "defaultLevel"));
        return clusters;
    }

    /**
     * Only name and label key are read; the three scope kinds share this shape.
     */
    private static IScope readScope(Element e) {
        Scope scope = new Scope();
        scope.setName(XMLUtils.getAttributeValue(e, "name"));
        scope.setLabelKey(XMLUtils.getAttributeValue(e, "labelKey"));
        return scope;
    }

    private static IResultPresentation readResultPresentation(Element e) {
        ResultPresentation result = new ResultPresentation();
        // The three layout fragments come from the CDATA content of child elements found by tag
        // name, not from attributes.
        result.setLayoutHeaderHtml(XMLUtils.getCDataValueByTagName(e, "layoutHeaderHtml"));
        result.setLayoutBodyHtml(XMLUtils.getCDataValueByTagName(e, "layoutBodyHtml"));
        result.setLayoutFooterHtml(XMLUtils.getCDataValueByTagName(e, "layoutFooterHtml"));
        result.setNumExtraFields((int) XMLUtils.getNumberAttribute(e, "numExtraFields"));
        result.setShowFindSimilar(XMLUtils.getBooleanAttribute(e, "showFindSimilar"));
        result.setShowRefineSimilar(XMLUtils.getBooleanAttribute(e, "showRefineSimilar"));
        result.setShowExcludeSimilar(XMLUtils.getBooleanAttribute(e, "showExcludeSimilar"));
        // Summary fields are added in document order; extraFieldsOrder and maxLength are narrowed
        // to int, and positionInLayout stays a string.
        for (Iterator i = XMLUtils.getElementsByTagName(e, "summaryField").iterator(); i.hasNext();) {
            Element f = (Element) i.next();
            SummaryFieldSpecification field = new SummaryFieldSpecification();
            field.setFieldName(XMLUtils.getAttributeValue(f, "fieldName"));
            field.setPositionInLayout(XMLUtils.getAttributeValue(f, "positionInLayout"));
            field.setExtraFieldsOrder((int) XMLUtils.getNumberAttribute(f, "extraFieldsOrder"));
            field.setLinkUrlField(XMLUtils.getAttributeValue(f, "linkUrlField"));
            field.setImage(XMLUtils.getBooleanAttribute(f, "image"));
            field.setXml(XMLUtils.getBooleanAttribute(f, "xml"));
            field.setLabel(XMLUtils.getAttributeValue(f, "label"));
            field.setMaxLength((int) XMLUtils.getNumberAttribute(f, "maxLength"));
            result.addSummaryField(field);
        }
        return result;
    }
}
