/*
 * Describes one filter choice in a list. The type and display name are given at construction,
 * while the thumbnail bitmap and the selected and filtered flags are filled in or toggled later
 * through setters.
 */
package com.velvoto.bree.beans;

import android.graphics.Bitmap;

import li.etc.imagefilter.FilterManager.FilterType;

public class FilterBean {
    private FilterType filterType;
    private String filterName;
    /**
     * Stays null until set. FilterAdapter clears the thumbnail view when it finds null here.
     */
    private Bitmap bitmap;
    private boolean selected;
    /**
     * False by default, and nothing in this class sets it.
     */
    private boolean filtered;

    public FilterBean(FilterType filterType, String filterName) {
        this.filterType = filterType;
        this.filterName = filterName;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFiltered() {
        return filtered;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }
}
