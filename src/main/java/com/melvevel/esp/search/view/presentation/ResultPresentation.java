/*
 * Holds how a view's result list is laid out: header, body and footer HTML, a count of extra
 * fields, three show flags and a map of summary field specifications keyed by name. Package code
 * fills it through the setters, and readers use the public getters. getLayoutFieldNames combines
 * each field's own name with the field it links to, so a renderer gets every field the layout
 * reads.
 */
package com.melvevel.esp.search.view.presentation;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * How a view's results are laid out, with a specification per summary field in the order they
 * were added.
 */
class ResultPresentation implements IResultPresentation {
    private String layoutHeaderHtml;
    private String layoutBodyHtml;
    private String layoutFooterHtml;
    /**
     * Keyed by field name. A LinkedHashMap keeps a key's first insertion position, so re-adding a
     * name replaces its specification without moving it.
     */
    private Map summaryFields = new LinkedHashMap();
    private int numExtraFields;
    private boolean showFindSimilar;
    private boolean showRefineSimilar;
    private boolean showExcludeSimilar;

    void setLayoutHeaderHtml(String val) {
        layoutHeaderHtml = val;
    }
    void setLayoutBodyHtml(String val) {
        layoutBodyHtml = val;
    }
    void setLayoutFooterHtml(String val) {
        layoutFooterHtml = val;
    }
    void addSummaryField(ISummaryFieldSpecification val) {
        // The key is taken from the specification itself, so its field name must be set before it
        // is added here.
        summaryFields.put(val.getFieldName(), val);
    }
    void setNumExtraFields(int val) {
        numExtraFields = val;
    }
    void setShowFindSimilar(boolean val) {
        showFindSimilar = val;
    }
    void setShowRefineSimilar(boolean val) {
        showRefineSimilar = val;
    }
    void setShowExcludeSimilar(boolean val) {
        showExcludeSimilar = val;
    }

    public String getLayoutHeaderHtml() {
        return layoutHeaderHtml;
    }

    public String getLayoutBodyHtml() {
        return layoutBodyHtml;
    }

    public String getLayoutFooterHtml() {
        return layoutFooterHtml;
    }

    /**
     * The summary fields' names and the fields they link to, each once.
     */
    public String[] getLayoutFieldNames() {
        // A LinkedHashSet drops repeats but keeps first-seen order. For example, if title links to
        // url and url is also a field of its own, the list starts title, url, and url is not
        // listed a second time.
        Set names = new LinkedHashSet();
        for (Iterator i = summaryFields.values().iterator(); i.hasNext();) {
            ISummaryFieldSpecification field = (ISummaryFieldSpecification) i.next();
            names.add(field.getFieldName());
            if (field.getLinkUrlField() != null) {
                names.add(field.getLinkUrlField());
            }
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    /**
     * Walks the map's values in insertion order; adding a field during the walk makes the iterator
     * fail.
     */
    public Iterator getSummaryFields() {
        return summaryFields.values().iterator();
    }

    public ISummaryFieldSpecification getSummaryField(String name) {
        return (ISummaryFieldSpecification) summaryFields.get(name);
    }

    public int getNumExtraFields() {
        return numExtraFields;
    }

    public boolean isShowFindSimilar() {
        return showFindSimilar;
    }

    public boolean isShowRefineSimilar() {
        return showRefineSimilar;
    }

    public boolean isShowExcludeSimilar() {
        return showExcludeSimilar;
    }
}
