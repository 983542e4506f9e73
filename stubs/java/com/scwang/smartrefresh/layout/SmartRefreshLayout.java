// Stand-in for SmartRefreshLayout 1.0.5's SmartRefreshLayout: refreshes on autoRefresh or a pull down
// at the content's top, loads more on a pull up at its bottom, until told to finish.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Header and footer are laid over the content as fixed 4dp strips that only show or hide, unlike
 * the library, which moves them with the drag.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private View mContent;
    private View mHeader;
    private View mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;
    private final int mIndicatorHeight;
    private final Handler mHandler = new Handler();
    private final Runnable mStartRefresh = this::notifyRefresh;
    private final Runnable mEndRefresh = this::endRefresh;
    private final Runnable mEndLoadMore = this::endLoadMore;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicatorHeight = (int) (4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mDragging = pull(ev.getY() - mDownY, mTouchSlop) != 0;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(ev.getY() - mDownY, mTouchSlop * 4);
            if (pull > 0) {
                mRefreshing = true;
                notifyRefresh();
            } else if (pull < 0) {
                mLoading = true;
                show(mFooter, true);
                mLoadMoreListener.onLoadMore(this);
            }
            mDragging = false;
        }
        return true;
    }

    /** 1 for a pull down that may refresh, -1 for a pull up that may load more, else 0. */
    private int pull(float dy, int distance) {
        if (mContent == null || mRefreshing || mLoading) {
            return 0;
        }
        if (dy > distance && mRefreshListener != null && !mContent.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -distance && mLoadMoreListener != null && !mNoMoreData && !mContent.canScrollVertically(1)
                && (mEnableLoadMoreWhenContentNotFull || mContent.canScrollVertically(-1))) {
            return -1;
        }
        return 0;
    }

    private void notifyRefresh() {
        show(mHeader, true);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    /** Ends a running refresh; one that autoRefresh scheduled and that has not begun stays scheduled. */
    private void endRefresh() {
        if (mHandler.hasCallbacks(mStartRefresh)) {
            return;
        }
        mRefreshing = false;
        show(mHeader, false);
    }

    private void endLoadMore() {
        mLoading = false;
        show(mFooter, false);
    }

    private static void show(View indicator, boolean shown) {
        if (indicator != null) {
            indicator.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private View replace(View old, Object indicator, int gravity, boolean shown) {
        removeView(old);
        View view = (View) indicator;
        show(view, shown);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight, gravity));
        return view;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        mHeader = replace(mHeader, header, Gravity.TOP, mRefreshing);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        mFooter = replace(mFooter, footer, Gravity.BOTTOM, mLoading);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        // More loads only on a pull up.
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        endRefresh();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        mHandler.postDelayed(mEndRefresh, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        endRefresh();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        mHandler.postDelayed(mEndLoadMore, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        endLoadMore();
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate) {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        mHandler.postDelayed(mStartRefresh, delayed);
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }
}
