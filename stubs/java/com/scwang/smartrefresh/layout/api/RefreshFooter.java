// Stand-in for SmartRefreshLayout 1.0.5's RefreshFooter: a view shown below the content while it loads more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
