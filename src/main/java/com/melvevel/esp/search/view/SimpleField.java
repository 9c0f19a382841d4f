/*
 * A Field that reports itself as simple and carries four flags (boundary matching, sortable,
 * full-sort and dynamic), all false until the package-private setters change them. ResultSpec
 * reads the sortable and full-sort flags only when it first builds its field lists, so changing
 * them afterwards does not alter those lists. The vectorization and tokenization queries report
 * disabled and return null.
 */
package com.melvevel.esp.search.view;

class SimpleField extends Field implements ISimpleField {
	private static final long serialVersionUID = -3258388044153602426L;
	private boolean boundaryMatchEnabled = false;
	private boolean sortable = false;
	private boolean fullsortEnabled = false;
	private boolean dynamic = false;

	SimpleField(String name, FieldType type) {
		super(name, type);
	}

	public boolean isBoundaryMatchEnabled() {
		return boundaryMatchEnabled;
	}

	public boolean isSortable() {
		return sortable;
	}

	public boolean isFullsortEnabled() {
		return fullsortEnabled;
	}

	public boolean isDynamic() {
		return dynamic;
	}

	public boolean isSimple() {
		return true;
	}

	void setBoundaryMatchEnabled(boolean b) {
		boundaryMatchEnabled = b;
	}

	void setSortable(boolean b) {
		sortable = b;
	}

	void setFullsortEnabled(boolean b) {
		fullsortEnabled = b;
	}

	void setDynamic(boolean b) {
		dynamic = b;
	}

	// / *** Extensions ***

	public boolean isVectorizationEnabled() {
		return false;
	}

	public String getDefaultVectorization() throws FeatureNotEnabled {
		return null;
	}

	public String getAlternativeVectorization() throws FeatureNotEnabled {
		return null;
	}

	public boolean isTokenizationEnabled() {
		return false;
	}
	public ITokenizationSpecification getTokenizationSpecification()
			throws FeatureNotEnabled {
		return null;
	}
}
