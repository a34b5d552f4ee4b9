// Stand-in for com.shizhefei.view.indicator.transition.OnTransitionTextListener (shizhefei
// ViewPagerIndicator), not the real library: gives the selected tab's text the select colour and
// the others the unselect colour.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int selectColor;
    private int unSelectColor;

    public OnTransitionTextListener() {
    }

    public final OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** The tab view itself must be the TextView unless a subclass finds it inside. */
    public TextView getTextView(View tabItemView, int position) {
        return (TextView) tabItemView;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        getTextView(view, position).setTextColor(selectPercent >= 0.5f ? selectColor : unSelectColor);
    }
}
