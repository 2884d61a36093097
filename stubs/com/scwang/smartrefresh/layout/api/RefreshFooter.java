// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served here.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows that no more data can be loaded (true) or that more can (false). */
    boolean setNoMoreData(boolean noMoreData);
}
