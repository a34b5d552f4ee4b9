/*
 * Hosts three ticket tabs in a ViewPager driven by a PagerSlidingTabStrip. init binds a
 * MyPagerAdapter, built on the child fragment manager, to the pager, links the strip to the pager
 * and then styles the strip. The titles array gives both the tab labels and the page count.
 * getItem maps positions 0, 1 and 2 to GoodsNoUseFragment, GoodsUseFragment and
 * GoodsExpiredFragment, creating each one on first request.
 */
package com.example.devil.sdyzs.goods;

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

public class GoodsFragment extends BaseFragment {

    private ViewPager viewpager;
    private PagerSlidingTabStrip pagersliding;
    private View view = null;

    /**
     * Adding a title adds a page, so getItem needs a matching case, or it returns null for the new
     * position.
     */
    public String[] titles = {"全部", "优惠券", "提货券"};
    /**
     * Set in init before setpagerstyle, which needs it to convert dp and sp sizes to pixels.
     */
    private DisplayMetrics dm;
    private TextView tvinfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_goods, container, false);
        init();
        return view;
    }

    private void init() {
        dm = getResources().getDisplayMetrics();
        viewpager =(ViewPager) view.findViewById(R.id.viewPager);
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(adapter);
        pagersliding = (PagerSlidingTabStrip) view.findViewById(R.id.pagerslidingtabstrip);
        // setAdapter comes first, so the adapter is already in place when the strip is linked to
        // the pager.
        pagersliding.setViewPager(viewpager);
        setpagerstyle();
    }
   private void setpagerstyle(){
       pagersliding.setShouldExpand(true);//是否填满屏幕宽度
       pagersliding.setDividerColor(Color.TRANSPARENT);//分割线的颜色
       // For example, 1 dp at density 3.0 gives 3 px, and the (int) cast drops any fraction, so 1
       // dp at density 1.5 gives 1 px.
       pagersliding.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));//View的下划线高度
       pagersliding.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));//指示器的高度
       // The size is passed already converted to pixels from 16 sp, so it follows the device's
       // font scale.
       pagersliding.setTextSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,16,dm));
       pagersliding.setIndicatorColor(Color.parseColor("#f1393a"));//指示器的颜色
       pagersliding.setSelectedTextColor(Color.parseColor("#f1393a"));
       pagersliding.setTabBackground(0x00000000);
   }


    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Each page fragment is cached in its own field, so repeated getItem calls for one
         * position return the same instance.
         */
        Fragment noUseFragment = null;
        Fragment useFragment =null;
        Fragment expiredFragment =null;


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be inside the titles array, or the array access throws.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0:
                    if (noUseFragment ==null){
                        noUseFragment =new GoodsNoUseFragment();
                    }
                    return noUseFragment;
                case 1:
                    if (useFragment ==null){
                        useFragment = new GoodsUseFragment();
                    }
                    return useFragment;
                case 2:
                    if (expiredFragment==null){
                        expiredFragment = new GoodsExpiredFragment();
                    }
                    return expiredFragment;
                default:
                    break;
            }
            // Only positions outside 0 to 2 reach this point.
            return null;
        }
    }



    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
