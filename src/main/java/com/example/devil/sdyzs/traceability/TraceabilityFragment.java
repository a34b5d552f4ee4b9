/*
 * Hosts the three traceability tabs: a ViewPager filled by MyPagerAdapter through the child
 * fragment manager is linked to a PagerSlidingTabStrip styled by setpagerstyle. The adapter
 * creates each tab's fragment the first time it is asked for and keeps it in a field of this
 * fragment, so later requests for that position get the same instance. onCreateView must inflate
 * the view before calling init, since init looks up the pager and strip inside it.
 */
package com.example.devil.sdyzs.traceability;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.utils.BaseFragment;
import com.example.devil.sdyzs.utils.PagerSlidingTabStrip;

public class TraceabilityFragment extends BaseFragment {
    private View view = null;
    /**
     * Created lazily by MyPagerAdapter.getItem and reused afterwards; each of these fields stays
     * null until its tab is first requested.
     */
    private TraceabilityYesFragment traceabilityYesFragment = null;
    private TraceabilityNoFragment traceabilityNoFragment = null;
    private TraceabilityEndFragment traceabilityEndFragment = null;

    private PagerSlidingTabStrip pagersliding;
    private ViewPager viewpager;
    private DisplayMetrics dm;
    private TextView tvinfo;
    private Context context;


    public TraceabilityFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        context = this.getActivity();
        view = inflater.inflate(R.layout.fragment_traceability, container, false);
        this.init();

        return view;
    }

    private void init() {
        dm = getResources().getDisplayMetrics();
        viewpager = (ViewPager) view.findViewById(R.id.viewPager);
        // The child fragment manager makes the tab fragments children of this fragment, so their
        // lifecycle follows this one.
        viewpager.setAdapter(new MyPagerAdapter(this.getChildFragmentManager()));
        pagersliding = (PagerSlidingTabStrip) view.findViewById(R.id.pagerslidingtabstrip);
        // The strip is attached after the adapter is set, since the adapter supplies the tab count
        // and the titles.
        pagersliding.setViewPager(viewpager);

        setpagerstyle();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * The order fixes the tab positions: 0 traceable, 1 not traceable, 2 finished. getCount
         * returns the array length, so getItem is only asked for positions 0 to 2.
         */
        private String[] titles = {"可溯源", "不可溯源", "已结束"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The null checks make repeated calls for a position return the stored instance
            // instead of a new fragment.
            switch (position) {
                case 0:
                    if (traceabilityYesFragment == null) {
                        traceabilityYesFragment = new TraceabilityYesFragment();
                    }
                    return traceabilityYesFragment;
                case 1:
                    if (traceabilityNoFragment == null) {
                        traceabilityNoFragment = new TraceabilityNoFragment();
                    }
                    return traceabilityNoFragment;
                case 2:
                    if (traceabilityEndFragment == null) {
                        traceabilityEndFragment = new TraceabilityEndFragment();
                    }
                    return traceabilityEndFragment;
            }
            return null;
        }
    }

    private void setpagerstyle() {
        pagersliding.setShouldExpand(true);
        pagersliding.setDividerColor(Color.TRANSPARENT);
        // Sizes are given in dp or sp, converted to pixels with the screen's display metrics, then
        // truncated to int. For example, the 2 dp indicator at a density of 1.5 becomes 3 px, and
        // 16 sp at a scaled density of 2.0 gives 32 px.
        pagersliding.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        pagersliding.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        pagersliding.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // The indicator and the selected tab text share one color.
        pagersliding.setIndicatorColor(Color.parseColor("#f1393a"));
        pagersliding.setSelectedTextColor(Color.parseColor("#f1393a"));
        pagersliding.setTabBackground(0);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
