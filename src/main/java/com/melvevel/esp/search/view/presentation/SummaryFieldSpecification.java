/*
 * Holds the presentation settings of one summary field; package code sets them and the public
 * getters read them.
 */
package com.melvevel.esp.search.view.presentation;

/**
 * Presentation information for one summary field.
 */
class SummaryFieldSpecification implements ISummaryFieldSpecification {
    /**
     * A plain holder; unset values are 0, false or null.
     */
    private String fieldName;
    private String positionInLayout;
    private int extraFieldsOrder;
    /**
     * When non-null, ResultPresentation.getLayoutFieldNames lists this name right after this
     * field's own name, unless the name was already listed.
     */
    private String linkUrlField;
    private boolean image;
    private boolean xml;
    private String label;
    /**
     * Stays 0 until setMaxLength is called.
     */
    private int maxLength;

    /**
     * ResultPresentation stores this specification under fieldName, so the name needs to be set
     * before the specification is added there.
     */
    void setFieldName(String val) {
        fieldName = val;
    }
    void setPositionInLayout(String val) {
        positionInLayout = val;
    }
    void setExtraFieldsOrder(int val) {
        extraFieldsOrder = val;
    }
    void setLinkUrlField(String val) {
        linkUrlField = val;
    }
    void setImage(boolean val) {
        image = val;
    }
    void setXml(boolean val) {
        xml = val;
    }
    void setLabel(String val) {
        label = val;
    }
    void setMaxLength(int val) {
        maxLength = val;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getPositionInLayout() {
        return positionInLayout;
    }

    public int getExtraFieldsOrder() {
        return extraFieldsOrder;
    }

    public String getLinkUrlField() {
        return linkUrlField;
    }

    public boolean isImage() {
        return image;
    }

    public boolean isXml() {
        return xml;
    }

    public String getLabel() {
        return label;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
