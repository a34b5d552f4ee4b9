/*
 * Hosts the app's bottom tab bar in a FragmentTabHost, with tab names, icons and fragments taken
 * from TabDb, and opens a goods detail page for a view intent that carries a goodsid. onCreate
 * reads the deep link, an "id" extra that picks the first tab, and a stored grouponFlag that sets
 * isOpen, then passes isOpen to TabDb before the tabs are built. Each tab change recolours every
 * indicator, and a tab that needs a logged-in member opens the login screen and moves back to the
 * first tab. memberID comes from the "userInfo" preferences, is read in onCreate and is refreshed
 * in onStart. setTab shifts its index by one when isOpen is true.
 */
package com.example.devil.sdyzs.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.category.GoodsDetailActivity;
import com.example.devil.sdyzs.mine.LoginActivity;

public class MainActivity extends FragmentActivity implements TabHost.OnTabChangeListener {

    private final static String TAG = "MainActivity";

    /**
     * Request code passed with the runtime permission request.
     */
    private static final int PERMISSIONS_CODE = 0x0402;

    /**
     * Logged-in member id, where 0 means no member is logged in (see checkedID).
     */
    private long memberID = 0;

    private FragmentTabHost tabHost;//Fragment 分栏容器

    SharedPreferences userInfo_SP = null;

    /**
     * Goods id parsed from a deep link, where 0 means there was no usable link.
     */
    private int linkGoodsID;

    /**
     * True only when grouponFlag is 1. It shifts setTab indexes by one and adds tab 4 to the tabs
     * that need a login.
     */
    private boolean isOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                // getQueryParameter may give null, and the catch below turns that into "no link".
                String goodsid = uri.getQueryParameter("goodsid");

                // The deep-link goodsid is read as the integer before its first colon, e.g.
                // "123:x" gives 123. A missing or malformed one opens the app as without a link.
                try {
                    linkGoodsID = Integer.parseInt(goodsid.substring(0, goodsid.indexOf(":")));
                } catch (NullPointerException | IndexOutOfBoundsException | NumberFormatException e) {
                    // linkGoodsID stays 0, so no goods page opens.
                }
            }
        }
        int typeFlag = getIntent().getIntExtra("id", 0); // 决定初始显示的tab

        // linkGoodsID stays 0 unless a deep link supplied a positive id, so the goods detail page
        // opens only for such links.
        if (linkGoodsID > 0) {
            // The detail page starts on top while this activity goes on building its tabs
            // underneath.
            Intent intent1 = new Intent(this, GoodsDetailActivity.class);
            intent1.putExtra("goodsID", linkGoodsID);
            startActivity(intent1);
        }

        // Values other than 0 or 1 leave isOpen at its field default of false.
        int grouponFlag = getSharedPreferences("app_default", 0).getInt("grouponFlag",0);  //grouponFlag 判断隐藏团购

        if (grouponFlag == 0){
            isOpen = false;
        }else if(grouponFlag == 1){
            isOpen = true;
        }

        // Called before initTab, which reads the tab arrays from TabDb.
        TabDb.settings(isOpen);

        tabHost = (FragmentTabHost) super.findViewById(android.R.id.tabhost);

        // Binds the host to the fragment manager and the content container, which has to happen
        // before initTab adds tabs.
        tabHost.setup(this, super.getSupportFragmentManager(), R.id.contentLayout);//加载容器

        tabHost.getTabWidget().setDividerDrawable(null);//分割线

        tabHost.setOnTabChangedListener(this);//监听tab改变事件

        requestPermission();

        userInfo_SP = getSharedPreferences("userInfo", Context.MODE_PRIVATE);//本地数据库

        memberID = userInfo_SP.getLong("MemberID", 0);

        initTab();

        // Only extras 1 and 5 choose a tab, through setTab, so the shift for isOpen applies to
        // them. Any other value keeps the first tab.
        if (typeFlag == 1) {
            setTab(2);
            Log.e("onCreate: ", "打开卡券");
        } else if (typeFlag == 5) {
            setTab(4);
        }
    }

    // 动态获取权限
    private void requestPermission() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA};

        // No request is made only when both phone-state and storage are already granted. Otherwise
        // the permissions in the array above are requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "[ALiPay]\t" + getString(R.string.permission_already_granted));

        } else {
            ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_CODE);
        }
    }

    /**
     * Adds one tab per name, pairing name i with fragment class i, so the two TabDb arrays must be
     * in the same order. The host's tag ends up as the last index.
     */
    private void initTab() {
        String[] tabsTxt = TabDb.getTabsTxt();//取Tab的名字
        //为tabHost每个tab动态添加布局
        for (int i = 0; i < tabsTxt.length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabsTxt[i]).setIndicator(getTabView(i));

            tabHost.addTab(tabSpec, TabDb.getFragments()[i], null);

            tabHost.setTag(i);
        }
    }

    /**
     * Tab 0 starts highlighted in red with its light icon because it is the initial current tab.
     * Later changes are painted by updateTab.
     */
    private View getTabView(int idx) {
        View view = LayoutInflater.from(this).inflate(R.layout.footer_tabs, null);//自定义tab样式
        TextView index_tv = (TextView) view.findViewById(R.id.tvTab);
        index_tv.setText(TabDb.getTabsTxt()[idx]);

        if (idx == 0) {
            ((TextView) view.findViewById(R.id.tvTab)).setTextColor(Color.RED);
            ((ImageView) view.findViewById(R.id.ivImg)).setImageResource(TabDb.getTabsImgLight()[idx]);
        } else {
            ((ImageView) view.findViewById(R.id.ivImg)).setImageResource(TabDb.getTabsImg()[idx]);
        }
        return view;
    }

    @Override
    public void onTabChanged(String tabId) {
        updateTab();
    }

    /**
     * Walks every indicator. The current tab gets the hometext colour and its light icon, and the
     * rest get mainTwoFont and the plain icon. The login check inside the loop reads the current
     * tab on each pass.
     */
    private void updateTab() {
        TabWidget tabWidget = tabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View view = tabWidget.getChildAt(i);
            ImageView iv = (ImageView) view.findViewById(R.id.ivImg);
            TextView index_tv;
            if (i == tabHost.getCurrentTab()) {
                index_tv = (TextView) view.findViewById(R.id.tvTab);
                index_tv.setTextColor(this.getResources().getColor(R.color.hometext));
                iv.setImageResource(TabDb.getTabsImgLight()[i]);
            } else {
                index_tv = (TextView) view.findViewById(R.id.tvTab);
                index_tv.setTextColor(this.getResources().getColor(R.color.mainTwoFont));
                iv.setImageResource(TabDb.getTabsImg()[i]);
            }


            // With isOpen, raw tabs 2 to 4 need a login. setTab(-1) maps to raw tab 0 because
            // setTab adds one. Without isOpen, only tabs 2 and 3 need a login, and setTab(0)
            // returns to tab 0.
            if (isOpen) {
                if ((tabHost.getCurrentTab() == 2 || tabHost.getCurrentTab() == 3 || tabHost.getCurrentTab() == 4) && checkedID()) {
                    startActivity(new Intent(this, LoginActivity.class));

                    setTab(-1);
                }
            } else {
                if ((tabHost.getCurrentTab() == 2 || tabHost.getCurrentTab() == 3) && checkedID()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    setTab(0);
                }
            }

        }
    }

    /**
     * 检查是否登陆
     *
     * @return true 未登陆，false 已登陆
     */
    public boolean checkedID() {
        // Returns true when memberID is 0, which means not logged in.
        return !(memberID != 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads MemberID on every start, so an id stored while another screen was in front is
        // seen when returning here.
        if (userInfo_SP != null) {
            memberID = userInfo_SP.getLong("MemberID", 0);
        }
    }

    /**
     * The index counts tabs without the extra one. When isOpen is true, the raw index is index +
     * 1, so setTab(2) shows raw tab 3.
     */
    public void setTab(int index) {
        if (isOpen){
            tabHost.setCurrentTab(index+1);
        }else{
            tabHost.setCurrentTab(index);
        }
    }

    /**
     * 连按两次退出
     */
    long firstTime = 500;
    long secondTime = 0;

    @Override
    public void onBackPressed() {
        Log.i(TAG, "动了");
        // A second press within 500 ms of the previous one goes to the home screen and kills the
        // process. For example, a press at t and another at t+300 exits, while a second press at
        // t+700 only shows the toast again and becomes the new first press.
        if (secondTime + firstTime > System.currentTimeMillis()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            secondTime = System.currentTimeMillis();
        }
    }
}
