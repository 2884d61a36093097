package com.drabenix.wawaji.utils;

/**
 * Holds mutable paging state: a cursor string, a page count and a page index. Until the setters
 * run, these are null, 0 and 0.
 */
public class PageInfo {
    private String cursor;
    private int pageCount;
    private int pageIndex;

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
