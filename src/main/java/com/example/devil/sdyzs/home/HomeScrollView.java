/*
 * Scroll container that reports each new vertical offset to the single listener set on it;
 * HomeFragment uses this to recolour its top bar. Setting a listener replaces the previous one.
 */
package com.example.devil.sdyzs.home;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class HomeScrollView extends NestedScrollView {

    public interface OnScrollListener {

        void onScroll(int scrollY);
    }

    private OnScrollListener listener;

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }



    public HomeScrollView(Context context) {
        this(context, null);
    }

    public HomeScrollView(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public HomeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * t is the new vertical scroll offset; it is forwarded after the base class has updated, and
     * nothing is reported while no listener is set.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(listener!= null){
            listener.onScroll(t);
        }
    }
}
