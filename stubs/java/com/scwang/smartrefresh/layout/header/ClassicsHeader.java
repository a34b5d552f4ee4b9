// Stand-in for com.scwang.smartrefresh.layout.header.ClassicsHeader (SmartRefreshLayout 1.x), not
// the real library: a centred text line that reads "正在刷新..." while refreshing and "刷新完成"
// when done.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    private final TextView title;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        title = new TextView(context);
        title.setText(REFRESH_HEADER_PULLDOWN);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        title.setText(REFRESH_HEADER_REFRESHING);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        title.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        // Returns 0, so the finished text asks for no display time, unlike the library's header,
        // which returns its finish duration.
        return 0;
    }
}
