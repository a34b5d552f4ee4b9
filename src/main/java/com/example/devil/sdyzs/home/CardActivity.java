/*
 * Shows a user's cards in three tabs (unused, used and expired), each backed by its own fragment
 * in a ViewPager tied to a sliding tab strip. The int extra "type" from the launching intent picks
 * the title and is passed to every tab fragment as its "type" argument. A type of 1 or 2 sets a
 * specific title, and other values keep the layout's title. onCreate makes the back image finish
 * the activity, then init builds the pager and styles the strip.
 */
package com.example.devil.sdyzs.home;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.goods.GoodsExpiredsFragment;
import com.example.devil.sdyzs.goods.GoodsNoUsesFragment;
import com.example.devil.sdyzs.goods.GoodsUsesFragment;
import com.example.devil.sdyzs.utils.PagerSlidingTabStrip;

public class CardActivity extends AppCompatActivity {
    /**
     * Tab titles. Their order must match the cases in getItem, and the array length sets the page
     * count.
     */
    public  String[] titles = {"未使用", "已使用", "已过期"};
    private ViewPager viewpager;
    private PagerSlidingTabStrip pagersliding;
    private DisplayMetrics dm;
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_goods);

        // A missing extra gives 0, which leaves the title unchanged but is still forwarded to the
        // fragments.
        type=getIntent().getIntExtra("type",0);
        ImageView img_re = (ImageView) findViewById(R.id.img_re);
        TextView titleTV = (TextView) findViewById(R.id.tv_home);
        if (type==1){
            titleTV.setText("提取");
        }else if (type==2){
            titleTV.setText("转增");
        }
        img_re.setVisibility(View.VISIBLE);
        img_re.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
    }

    private void init() {

        // Held for the dp and sp conversions in setpagerstyle, which runs only after this is set.
        dm = getResources().getDisplayMetrics();
        viewpager = (ViewPager) findViewById(R.id.viewPager);
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pagersliding = (PagerSlidingTabStrip) findViewById(R.id.pagerslidingtabstrip);
        // The adapter is set first so the strip can read the page count and the three titles from
        // it.
        pagersliding.setViewPager(viewpager);

        setpagerstyle();
    }

    private void setpagerstyle() {
        pagersliding.setShouldExpand(true);        //设置Tab是自动填充满屏幕的
        pagersliding.setDividerColor(Color.TRANSPARENT);             //设置Tab分割线的颜色
        // applyDimension turns dp into pixels, e.g. 1dp at density 3.0 gives 3px, and the int cast
        // drops any fraction.
        pagersliding.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));     //设置Tab底部分割线的高度
        pagersliding.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));     //设置Tab Indicator的高度
        // Unlike dp, sp also scales with the user's font size setting.
        pagersliding.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));      //设置Tab标题文字的大小
        pagersliding.setIndicatorColor(Color.parseColor("#f1393a"));           //设置Tab Indicator的颜色
        pagersliding.setSelectedTextColor(Color.parseColor("#f1393a"));        //设置选中Tab文字的颜色
        pagersliding.setTabBackground(0); //设置Tab的样式
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Supplies the three tab fragments; each is created once per adapter and reused on later
     * getItem calls.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        Fragment noUseFragment=null;
        Fragment usedFragment=null;
        Fragment expiredFragment =null ;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];  //设置标题
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Every call attaches a fresh Bundle that carries the activity's current type.
            switch (position) {
                case 0:
                    if (noUseFragment==null){
                        noUseFragment = new GoodsNoUsesFragment();
                    }
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("type", type);
                    noUseFragment.setArguments(bundle1);
                    return noUseFragment;
                case 1:
                    if (usedFragment==null){
                        usedFragment = new GoodsUsesFragment();
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", type);
                    usedFragment.setArguments(bundle2);
                    return usedFragment;
                case 2:
                    if (expiredFragment ==null){
                        expiredFragment = new GoodsExpiredsFragment();
                    }
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("type", type);
                    expiredFragment.setArguments(bundle3);
                    return expiredFragment;
            }
            // Positions outside 0 to 2 return null; getCount keeps the pager within that range.
            return null;
        }
    }

}
