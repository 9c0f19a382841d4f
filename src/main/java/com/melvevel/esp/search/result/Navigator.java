package com.melvevel.esp.search.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A navigator of a result, built from the lines of one navigator block and its modifiers.
 * <p>
 * The block's lines, each "#NAV" followed by a token and a value:
 * <pre>
 *   NAM name          FLD field name      DSP display name    TYP type (string, integer)
 *   UNT unit          SCR score           HUS hits used       SMP sample count
 *   MIN smallest      MAX largest         MEA mean            SUM sum
 *   FER frequency error                   ENT entropy
 *   NAMES, MODS, CNTS the modifier names, values and counts, read by TextResultParser
 * </pre>
 * Navigators order by score, highest first.
 */
final class Navigator implements INavigator, Serializable {

    private static final long serialVersionUID = -6107232771431264519L;

    private static final String NAME = "NAM";
    private static final String FIELD = "FLD";
    private static final String DISPLAY = "DSP";
    private static final String TYPE = "TYP";
    private static final String UNIT = "UNT";
    private static final String SCORE = "SCR";
    private static final String HITS_USED = "HUS";
    private static final String SAMPLES = "SMP";
    private static final String MIN = "MIN";
    private static final String MAX = "MAX";
    private static final String MEAN = "MEA";
    private static final String SUM = "SUM";
    private static final String FREQUENCY_ERROR = "FER";
    private static final String ENTROPY = "ENT";

    private final String name;
    private final String fieldName;
    private final String displayName;
    private final NavigatorType type;
    private final String unit;
    private final double score;
    private final int hitsUsed;
    private final int sampleCount;
    private final double min;
    private final double max;
    private final double mean;
    private final String sum;
    private final int frequencyError;
    private final double entropy;
    private final boolean detached;

    private int hits;
    private QueryResult result;
    /** Modifier name to modifier, in result order. */
    private final Map points = new LinkedHashMap();

    /**
     * @param lines the block's lines, keyed by their field names.
     */
    Navigator(Map lines) {
        name = value(lines, NAME);
        fieldName = value(lines, FIELD);
        displayName = value(lines, DISPLAY);
        type = NavigatorType.getType(value(lines, TYPE));
        unit = value(lines, UNIT);
        score = number(lines, SCORE);
        hitsUsed = (int) number(lines, HITS_USED);
        sampleCount = (int) number(lines, SAMPLES);
        min = number(lines, MIN);
        max = number(lines, MAX);
        mean = number(lines, MEAN);
        sum = value(lines, SUM);
        frequencyError = (int) number(lines, FREQUENCY_ERROR);
        entropy = number(lines, ENTROPY);
        detached = false;
    }

    /**
     * A detached copy: the same attributes, no modifiers and no result.
     */
    private Navigator(Navigator nav) {
        name = nav.name;
        fieldName = nav.fieldName;
        displayName = nav.displayName;
        type = nav.type;
        unit = nav.unit;
        score = nav.score;
        hitsUsed = nav.hitsUsed;
        sampleCount = nav.sampleCount;
        min = nav.min;
        max = nav.max;
        mean = nav.mean;
        sum = nav.sum;
        frequencyError = nav.frequencyError;
        entropy = nav.entropy;
        hits = nav.hits;
        detached = true;
    }

    private static String value(Map lines, String token) {
        ResultLine line = (ResultLine) lines.get(token);
        return (line == null) ? null : line.getValue();
    }

    private static double number(Map lines, String token) {
        String value = value(lines, token);
        return (value == null || value.trim().length() == 0) ? 0 : Double.parseDouble(value.trim());
    }

    /**
     * Sets the modifiers and counts their hits.
     */
    void setPoints(List list) {
        points.clear();
        hits = 0;
        for (Iterator i = list.iterator(); i.hasNext();) {
            NavigationPoint point = (NavigationPoint) i.next();
            points.put(point.getName(), point);
            hits += point.getCount();
        }
    }

    void setResult(QueryResult result) {
        this.result = result;
    }

    /**
     * @return the result this navigator belongs to, null once detached.
     */
    IQueryResult getResult() {
        return result;
    }

    public String getName() {
        return name;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public NavigatorType getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public double getScore() {
        return score;
    }

    public int getHits() {
        return hits;
    }

    public int getHitsUsed() {
        return hitsUsed;
    }

    public double getHitRatio() {
        return (hitsUsed == 0) ? 0 : ((double) hits) / hitsUsed;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getMean() {
        return mean;
    }

    public String getSum() {
        return sum;
    }

    public int getFrequencyError() {
        return frequencyError;
    }

    public double getEntropy() {
        return entropy;
    }

    public Iterator modifierNames() {
        return points.keySet().iterator();
    }

    public Iterator modifiers() {
        return points.values().iterator();
    }

    public int modifierCount() {
        return points.size();
    }

    public IModifier getModifier(String name) {
        return (IModifier) points.get(name);
    }

    public INavigator detach() {
        return detached ? this : new Navigator(this);
    }

    public boolean isDetached() {
        return detached;
    }

    /**
     * Highest score first.
     */
    public int compareTo(Object o) {
        return Double.compare(((INavigator) o).getScore(), score);
    }

    public String toString() {
        return "Navigator[" + name + " field:" + fieldName + " type:" + type + " score:" + score + " "
                + points.values() + "]";
    }
}
