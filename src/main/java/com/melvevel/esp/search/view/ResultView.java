/*
 * A named result view that keeps its fields in insertion order, with a name map for lookup.
 * addField ignores a field whose name is already present, so the list and the map always hold the
 * same fields.
 */
package com.melvevel.esp.search.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ResultView implements IResultView {
	private String viewname;
	private Map fieldMap = new HashMap();
	private List fields = new ArrayList();

	ResultView(String name) {
		viewname = name;
	}

	public String getName() {
		return viewname;
	}

	public List getFields() {
		return fields;
	}

	public boolean containsField(String name) {
		return fieldMap.containsKey(name);
	}

	/**
	 * Turns a missing field into java.lang.NoSuchFieldException instead of a null return.
	 */
	public FieldType getFieldType(String name) throws NoSuchFieldException {
		IField f = getField(name);
		if (f != null) {
			return f.getType();
		} else {
			throw new NoSuchFieldException();
		}
	}

	public IField getField(String name) {
		return (IField) fieldMap.get(name);
	}

	void addField(IField f) {
		if (!containsField(f.getName())) {
			fields.add(f);
			fieldMap.put(f.getName(), f);
		}
	}
}
