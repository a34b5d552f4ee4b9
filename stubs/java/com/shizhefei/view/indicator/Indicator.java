// Stand-in for com.shizhefei.view.indicator.Indicator (shizhefei ViewPagerIndicator), not the real
// library: a row of tabs with one selected.
package com.shizhefei.view.indicator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {
    void setAdapter(IndicatorAdapter adapter);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setCurrentItem(int item);

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Told for each tab how selected it is: 1 for the selected tab, 0 for the others. */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    abstract class IndicatorAdapter {
        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }
    }
}
