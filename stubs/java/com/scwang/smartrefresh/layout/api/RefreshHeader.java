// Stand-in for SmartRefreshLayout 1.0.5's RefreshHeader: a view shown above the content while it refreshes.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
