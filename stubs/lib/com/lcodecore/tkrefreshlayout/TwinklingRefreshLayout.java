package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 替身(stub)：TwinklingRefreshLayout 下拉刷新、上拉加载布局中本项目调用的部分<br>
 * 在列表顶部下拉时回调onRefresh，在列表底部上拉时回调onLoadMore，直到finishRefreshing/finishLoadmore
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the library, which draws a header or footer and animates the pull, this stub shows
     * nothing and fires the callback once a drag passes an eighth of the layout's height.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null && child != null
                && !refreshing && !loadingMore) {
            float dy = ev.getY() - downY;
            if (dy > getHeight() / 8f && !child.canScrollVertically(-1)) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (dy < -getHeight() / 8f && !child.canScrollVertically(1)) {
                loadingMore = true;
                listener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loadingMore = false;
    }

    public interface OnRefreshListener {
        void onRefresh(TwinklingRefreshLayout refreshLayout);

        void onLoadMore(TwinklingRefreshLayout refreshLayout);
    }
}
