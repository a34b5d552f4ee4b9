/*
 * Shows a video player above a swipeable row of tabs, where each tab is a PageFragment listing one
 * page of recorded videos for the goods ID passed in the launching Intent. onCreate wires the
 * indicator, ViewPager and adapter with empty lists, then requests page 1 of the record video
 * list. The reply reaches handleMessage on the main thread, and getMessage turns its tab index
 * ranges into tab labels and one fragment per range before notifying the adapter. When a fragment
 * reports a clicked video through onFragmentInteraction, the shared JzvdStd player loads and
 * starts it. Back presses go to the player library first, and onPause releases all players.
 */
package com.example.devil.sdyzs.traceability;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.VideoListBean;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class MoreVideoActivity extends AppCompatActivity implements PageFragment.OnFragmentInteractionListener {
    private JzvdStd jzvdStd;
    private List<Fragment> list;
    private List<String> tabList;
    private MyAdapter myAdapter;
    private int goodsID;
    private ImageView img_re;
    /**
     * Receives HttpUtil replies on the main thread; what 1 matches the record video list request
     * made in onCreate.
     */
    private Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getMessage(msg);
        }
    };
    private void getMessage(Message msg)
    {
        if(msg.what==1)
        {
            VideoListBean videoListBean= (VideoListBean) msg.obj;
            // A reply whose result is not the string "true" is ignored, which leaves the tabs
            // empty.
            if(videoListBean!=null&&videoListBean.getResult().equals("true"))
            {
                VideoListBean.DataBean data=videoListBean.getData();
                if(data!=null)
                {
                    List<VideoListBean.DataBean.TabIndexsBean> tabIndexsBeans=data.getTabIndexs();
                    if(tabIndexsBeans!=null&&tabIndexsBeans.size()>0)
                    {
                        // Each range becomes a label, so start 1 and end 10 give "1-10". Tab i and
                        // fragment i are added in the same pass, so getViewForTab and
                        // getFragmentForPage see matching indexes.
                        tabList.clear();
                        for(int i=0;i<tabIndexsBeans.size();i++)
                        {
                            tabList.add(tabIndexsBeans.get(i).getStart()+"-"+tabIndexsBeans.get(i).getEnd());
                            // page numbers start at 1
                            list.add(PageFragment.newInstance(i+1,goodsID));
                        }
                        // Because getItemPosition returns -1, this makes the pager rebuild its
                        // pages instead of keeping the empty set it started with.
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morevideo);

        // 0 is used when the Intent carries no goods ID, and it is still sent to the server.
        goodsID=getIntent().getIntExtra("goodsID",0);

        ScrollIndicatorView indicator= (ScrollIndicatorView) findViewById(R.id.indicator);
        ViewPager pager= (ViewPager) findViewById(R.id.viewPager);
        jzvdStd = (JzvdStd) findViewById(R.id.jz_video);
        img_re= (ImageView) findViewById(R.id.img_re);
        list=new ArrayList<>();
        tabList=new ArrayList<>();

        indicator.setBackgroundColor(Color.WHITE);
        indicator.setSplitAuto(true);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#f99245"),
                Color.BLACK));
        // Links the tab strip and the pager, so tapping a tab switches page and swiping moves the
        // highlighted tab.
        IndicatorViewPager indicatorViewPager=new IndicatorViewPager(indicator,pager);
        myAdapter=new MyAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(myAdapter);
        indicatorViewPager.setIndicatorScrollBar(new ColorBar(getApplicationContext(),Color.RED,5));
        // Keeps two pages on each side of the current one alive, so their fetched lists survive
        // nearby swipes.
        pager.setOffscreenPageLimit(2);

        setListener();
        // Page 1 is requested only to learn the tab index ranges; each PageFragment then fetches
        // its own page number with the same goods ID. Keys and values alternate in the array.
        String params[]={"MemberID","","PageNum","1","LoginKey","LOGIN_KEY_PLACEHOLDER","AppType", GlobalConfig.AppType,"GoodsID",goodsID+""};
        new HttpUtil().callJson(handler,1,this, GlobalConfig.getGlobalConfig().getRecordVideoList, VideoListBean.class,params);
    }
    private void setListener()
    {
        img_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Plays the video selected in a page fragment.
     * @param uri
     */
    @Override
    public void onFragmentInteraction(String uri) {
        // One player serves every selection: setUp replaces the source and sets a fixed title
        // string, then startVideo plays it.
        jzvdStd.setUp(uri,"云尚吃货溯源");
        jzvdStd.startVideo();
    }

    /**
     * Converts dp to pixels by screen density, adding 0.5 to round to the nearest pixel: 10 dp at
     * density 1.5 gives 15.5, which the cast makes 15.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabList.size();
        }

        @Override
        public View getViewForTab(int i, View view, ViewGroup viewGroup) {
            if(view==null)
            {
                // Recycled tab views are reused. The tab layout's root is cast to TextView below,
                // so it must be one.
                view=LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab,viewGroup,false);
            }
            TextView textView= (TextView) view;
            int padding=dip2px(MoreVideoActivity.this,10);
            textView.setPadding(padding,0,padding,0);
            textView.setText(tabList.get(i));
            return view;
        }

        @Override
        public Fragment getFragmentForPage(int i) {
            return list.get(i);
        }

        @Override
        public int getItemPosition(Object object) {
            // -1 equals PagerAdapter.POSITION_NONE, which tells the pager that every existing page
            // is gone, so notifyDataSetChanged recreates them all.
            return -1;
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, for example by leaving
        // full screen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases playback when the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
