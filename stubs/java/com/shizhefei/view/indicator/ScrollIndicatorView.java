// Stand-in for com.shizhefei.view.indicator.ScrollIndicatorView (shizhefei ViewPagerIndicator), not
// the real library. A HorizontalScrollView holding one tab view per adapter position; a tab click
// selects it, the selected tab gets the scroll bar drawn under it, and the transition listener
// colours the tabs.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout tabs;
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private boolean splitAuto;
    private int currentItem;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateTabs();
        }
    };

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** With true, tabs share the width equally when they all fit; otherwise they scroll. */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (splitAuto) {
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        updateTabs();
    }

    private void updateTabs() {
        List<View> old = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            old.add(tabs.getChildAt(i));
        }
        tabs.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, i < old.size() ? old.get(i) : null, tabs);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = currentItem;
                    setCurrentItem(position);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position, pre);
                    }
                }
            });
            tabs.addView(view, tabLayoutParams());
        }
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        updateTransition();
    }

    private void updateTransition() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == currentItem);
            if (onTransitionListener != null) {
                // The percent here is only ever 1 or 0, so tab colours switch at once, unlike the
                // library, which passes fractional values while a page is being dragged between
                // tabs.
                onTransitionListener.onTransition(tabs.getChildAt(i), i, i == currentItem ? 1f : 0f);
            }
        }
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        currentItem = item;
        updateTransition();
        View tab = tabs.getChildAt(item);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        updateTransition();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The bar is drawn only under the selected tab and jumps there without moving across,
        // unlike the library, whose bar slides between tabs with the page scroll.
        View tab = tabs.getChildAt(currentItem);
        if (scrollBar == null || tab == null) {
            return;
        }
        int height = scrollBar.getHeight(getHeight());
        int width = scrollBar.getWidth(tab.getWidth());
        View slide = scrollBar.getSlideView();
        slide.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        slide.layout(0, 0, width, height);
        canvas.save();
        canvas.translate(tabs.getLeft() + tab.getLeft() + (tab.getWidth() - width) / 2f, getHeight() - height);
        slide.draw(canvas);
        canvas.restore();
    }
}
