package com.melvevel.esp.search.view.presentation;

/**
 * Presentation information about how a specific document field should be rendered when
 * displaying documents in a search result.
 */
public interface ISummaryFieldSpecification {

    /**
     * Get the name of the document field for which this bundle of presentation information
     * applies.
     * @return The document field name.
     */
    public String getFieldName();

    /**
     * Get the position in the search result layout that should be used when presenting the 
     * value of this document field. Can be one of three: {@code header}, {@code body}
     * or {@code footer}.
     * @return The position in the search result layout.
     */
    public String getPositionInLayout();

    /**
     * Get the number defining the order this field should be presented in the
     * extra fields panel. A lower value means the field is ordered earlier.
     * @return The order number indicating presentation order in the extra fields panel.
     */
    public int getExtraFieldsOrder();

    /**
     * Get the name of the document field to be used in a hyperlink when the value of the field
     * is presented in the extra fields panel.
     * @return The document field name. If the value of the field is not to be hyperlinked the
     * {@code null} value is returned.
     */
    public String getLinkUrlField();

    /**
     * Return whether the field value should be treated as the URL to an image.
     * @return True if the value should be treated as an image URL.
     */
    public boolean isImage();

    /**
     * Return whether the field value should be treated as XML.
     * @return True if the value should be treated as XML.
     */
    public boolean isXml();

    /**
     * Get the text to write in front of the field value. Notice that this value should be localized
     * before it is used, see {@code com.melvevel.esp.search.view.message.Messages}.
     * @return The label
     */
    public String getLabel();

    /**
     * Get the maximum length of the value of the document field.
     * @return The field value maximum length.
     */
    public int getMaxLength();
}
