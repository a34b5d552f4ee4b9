// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x), not the
// real library. A vertical LinearLayout holding the header (shown only while refreshing) above its
// content child. A downward drag while the content is at its top, or autoRefresh(), starts a
// refresh and calls the listener's onRefresh; finishRefresh() hides the header again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private RefreshHeader refreshHeader;
    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header declared in the layout XML is taken as the refresh header.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                RefreshHeader header = (RefreshHeader) getChildAt(i);
                removeViewAt(i);
                setRefreshHeader(header);
                break;
            }
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        View view = header.getView();
        view.setVisibility(refreshing ? VISIBLE : GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing) {
            return false;
        }
        refreshing = true;
        if (refreshHeader != null) {
            refreshHeader.getView().setVisibility(VISIBLE);
            refreshHeader.onStartAnimator(this, refreshHeader.getView().getHeight(), 0);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            if (refreshHeader != null) {
                // The duration onFinish returns is ignored and the header is hidden at once,
                // unlike the library, which keeps the finished state shown that long before
                // collapsing.
                refreshHeader.onFinish(this, true);
                refreshHeader.getView().setVisibility(GONE);
            }
        }
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (refreshHeader == null || child != refreshHeader.getView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                if (ev.getY() - downY > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return enableRefresh;
            case MotionEvent.ACTION_UP:
                // The header appears only after release past three touch slops and never follows
                // the finger, unlike the library, which pulls the header down with the content
                // during the drag.
                if (ev.getY() - downY > 3 * touchSlop) {
                    autoRefresh();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return enableRefresh;
        }
    }
}
