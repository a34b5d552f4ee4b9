// Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout 1.x), not the
// real library: a header view that is told when a refresh starts and ends.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** Returns how long (ms) the finished state stays shown. */
    int onFinish(RefreshLayout layout, boolean success);
}
