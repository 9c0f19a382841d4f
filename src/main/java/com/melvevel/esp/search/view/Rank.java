/*
 * Holds a rank's proximity and context weights plus a per-field weight table keyed by field name,
 * filled by the package-private setters and read through the public getters. Asking for a field
 * name that addFieldWeight never stored throws SearchViewException instead of returning zero.
 */
package com.melvevel.esp.search.view;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

abstract class Rank implements Serializable, IRank {
	private int proximityWeight;
	private int contextWeight;
	private Map contextFields = new HashMap();

	Rank() {
	}

	public int getProximityWeight() {
		return proximityWeight;
	}

	public int getContextWeight() {
		return contextWeight;
	}

	public int getFieldWeight(String fieldname) throws SearchViewException {
		if (contextFields.containsKey(fieldname)) {
			return ((Integer) contextFields.get(fieldname)).intValue();
		} else {
			throw new SearchViewException("No such field in this rank profile");
		}
	}

	public int getFieldWeight(IField f) throws SearchViewException {
		return getFieldWeight(f.getName());
	}

	public Collection getContextFields() {
		return contextFields.keySet();
	}

	void setProximityWeight(int proximity) {
		proximityWeight = proximity;
	}

	void setContextWeight(int context) {
		contextWeight = context;
	}

	/**
	 * Keys by the field's name, so adding a weight for the same name again replaces the earlier
	 * one.
	 */
	void addFieldWeight(int value, IField cf) {
		contextFields.put(cf.getName(), new Integer(value));
	}
}
