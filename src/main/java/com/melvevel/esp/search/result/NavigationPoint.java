/*
 * One modifier line of a navigator, holding its name, value and count, plus parsed interval bounds
 * when it belongs to a range navigator. A point stays attached while it references its Navigator.
 * A detached copy drops that reference after freezing the document ratio, so the ratio no longer
 * depends on the result. equals and hashCode use only the copied attributes, so an attached point
 * and its detached copy compare equal.
 */
package com.melvevel.esp.search.result;

import java.io.Serializable;
import java.util.Arrays;

final class NavigationPoint implements IModifier, Serializable {

	private static final long serialVersionUID = 2338045250230248547L;

	private final Navigator navigator;
	private final String attribute;
	private final String name;
	private final String value;
	private final int count;
	private final boolean interval;

	/**
	 * A negative value means the ratio is not yet computed; getDocumentRatio fills it on the first
	 * call.
	 */
	private double docRatio = -1.0;
	private String lower;
	private String upper;

	NavigationPoint(NavigationPoint point) {
		this(point,true);
	}

	/**
	 * When detaching, the ratio is computed before the navigator reference is dropped, because
	 * computing it needs navigator.getResult(); a non-detached copy keeps its ratio unset and
	 * computes it on first use.
	 */
	NavigationPoint(NavigationPoint point, boolean detach) {
		// is the point detached (no reference to original Navigator) ?
		navigator = detach ? null : point.navigator;
		// update the docRatio if detaching.
		if (detach) {
			docRatio = point.getDocumentRatio();
		}
		// copy static attributes only
		attribute = point.attribute;
		name = point.name;
		value = point.value;
		count = point.count;
		// is the point possibly an interval ?
		interval = (point.interval);
		// copy the interval bounds
		lower = point.lower;
		upper = point.upper;
	}
	
	public NavigationPoint(Navigator navigator, String name, String value, int count) {
		this.navigator = navigator;
		// The navigator and value must be non-null here, since both are dereferenced.
		this.attribute = this.navigator.getFieldName();
		this.name = name;
		this.value = value;
		this.count = count;
		// check for intervals [2;8)
		int indexparen = this.value.indexOf(";");
		// Only a range navigator whose value contains a semicolon counts as an interval; for
		// "[10;50)" indexparen is 3, lower is substring(1,3) = "10" and upper is substring(4,6) =
		// "50".
		this.interval = (this.navigator.getType().isRange() && (indexparen != -1));
		// extract values if it is an interval.
		this.lower = interval ? value.substring(1,indexparen) : null;
		this.upper = interval ? value.substring(indexparen+1,value.length()-1) : null;		 
	}

	public boolean isInterval() {
		return interval;
	}

	public INavigator getNavigator() {
		return navigator;
	}

	public String getAttribute() {
		return this.attribute;
	}

	public String getName() {
		return this.name;
	}

	public String getValue() {
		return this.value;
	}

	public String toString() {
		StringBuffer b = new StringBuffer();
		writeToBuffer(0,2,b);
		return "Modifier[" + attribute + "->" + b.toString().trim() + "]";
	}

	int writeToBuffer(int indent, int increment, StringBuffer b) {
		// record the buffer length
		int size = b.length();
		// policy for indenting a depth
		char[] chars = new char[indent];
		Arrays.fill(chars,' ');
		String ind = new String(chars);
		// Returns the count of characters appended; toString trims away the leading indent.
		b.append(ind + "Name:"+name);
		if (interval) {
			b.append(" Interval: " + lower + "->" + upper);
		}
		b.append(" Value:"+value);
		b.append(" Count:"+count);
		// return the difference in length
		return b.length() - size;
	}

	/**
	 * Returns the number of hits matching this modifier.
	 */
	public int getCount() {
		return count;
	}

	/**
	 * For example, count 58 over a result document count of 116 gives 0.5, which is then cached.
	 */
	public double getDocumentRatio() {
		// calculate only first time.
		return ((docRatio < 0) ? (docRatio = (((double) count) / ((double) navigator
				.getResult().getDocCount()))) : docRatio);
	}

	public IModifier detach() {
		// A point that is already detached is returned as is; otherwise the one-argument
		// constructor copies it with detach set.
		return isDetached() ? this : new NavigationPoint(this);
	}
	
	public boolean isDetached() {
		return navigator == null;
	}
	
	private static final boolean eq(Object s1, Object s2) {
		return (s1 == null) ? (s2 == null) : s1.equals(s2);
	}
	
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}		
		if (object == null || !(object instanceof NavigationPoint)) {
			return false;
		}
		// break down values
		NavigationPoint point = (NavigationPoint)object;
		// The navigator check passes when either side is detached, and the bounds are compared
		// only for intervals.
		return ((navigator == null || point.navigator == null ) || navigator.equals(point.navigator)) && eq(attribute,point.attribute) && eq(name,point.name) && eq(value,point.value) && count == point.count && interval == point.interval &&
		(!interval || (eq(lower,point.lower) && eq(upper,point.upper)));			
	}
	
	private static final int hc(int factor, Object obj) {	
		return obj == null ? factor : factor * obj.hashCode();
	}
	
	private static final int hc(int factor, int val) {	
		return factor * (val);
	}
	
	public int hashCode() {

		// The navigator is left out, which matches equals ignoring it for detached points.
		return 37 +
			hc(5,attribute) +
			hc(7,name) + 
			hc(11,value) +
			hc(13,count) +
			hc(17,lower) + 
			hc(19,upper);

	}
	

}
