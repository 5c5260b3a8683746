/*
 * A Serializable column description that is passed between screens in Bundles. Style and type are
 * held as text, and toInt turns them into ints, with 0 standing for missing or unparseable values.
 */
package com.galvovex.product.bean;

import java.io.Serializable;

/**
 * 栏目。columnStyle 是文本形式的样式号，getColumnStyleIndex 取它的整数值
 */
public class Column implements Serializable {

    private int columnId;
    private String columnName;
    /**
     * columnStyle and phoneIcon are public, so code can write them directly without going through
     * setColumnStyle.
     */
    public String columnStyle;
    private String columnType;
    private String columnImage;
    private int columnTopNum;
    private String description;
    private String fullNodeName;
    private String linkUrl;
    private String padIcon;
    public String phoneIcon;
    private int appFixed;
    private int appShow;
    private int artCount;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnStyle() {
        return columnStyle;
    }

    /**
     * Stores the int as text, e.g. 3 becomes "3", so getColumnStyleIndex gives 3 back.
     */
    public void setColumnStyle(int columnStyle) {
        this.columnStyle = String.valueOf(columnStyle);
    }

    /**
     * 样式号的整数值，没有或不是数字时为 0
     */
    public int getColumnStyleIndex() {
        return toInt(columnStyle);
    }

    public String getColumnType() {
        return columnType;
    }

    /**
     * Uses the same conversion as the style: "2" and " 2 " give 2, while "a" or null give 0.
     */
    public int getColumnTypeIndex() {
        return toInt(columnType);
    }

    public String getColumnImage() {
        return columnImage;
    }

    public int getColumnTopNum() {
        return columnTopNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFullNodeName() {
        return fullNodeName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPadIcon() {
        return padIcon;
    }

    public String getPhoneIcon() {
        return phoneIcon;
    }

    public void setAppFixed(int appFixed) {
        this.appFixed = appFixed;
    }

    public void setAppShow(int appShow) {
        this.appShow = appShow;
    }

    public int getArtCount() {
        return artCount;
    }

    public void setArtCount(int artCount) {
        this.artCount = artCount;
    }

    private static int toInt(String value) {
        try {
            // Trimming accepts surrounding spaces. Null, non-numeric text and values out of int
            // range such as "99999999999" all give 0, which cannot be told apart from a real 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        // Only id, name, style and type are included.
        return "Column{columnId=" + columnId + ", columnName=" + columnName + ", columnStyle=" + columnStyle
                + ", columnType=" + columnType + "}";
    }
}
