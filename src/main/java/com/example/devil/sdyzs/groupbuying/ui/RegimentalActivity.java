/*
 * Lets the user choose a group leader from a list sorted by distance. onCreate checks location
 * permission. Once it is granted, or directly below Android 6.0, a one-shot AMap fix runs.
 * onLocationChanged then stores the point in mPoint, passes it to the adapter, shows the address
 * and requests the leader list. A point picked in SelectLocationActivity replaces mPoint and
 * starts a pull-to-refresh, which sends the same request. getMessage refills commanderListBeans in
 * place, sorts it by straight-line distance from mPoint, and moves the leader saved in the
 * "Regimental" preferences to the top. The location client is stopped in onStop and released in
 * onDestroy.
 */
package com.example.devil.sdyzs.groupbuying.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.RegimentalBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.groupbuying.adapter.RegimentalAdapter;
import com.example.devil.sdyzs.groupbuying.bean.CommanderBean;
import com.example.devil.sdyzs.groupbuying.view.MyListView;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 团长选择界面
 */
public class RegimentalActivity extends BaseActivity implements AMapLocationListener {

    private ImageView img_re;
    private MyListView regiment_listView;
    private SmartRefreshLayout smartrefresh;
    private RelativeLayout regiment_rl;
    private TextView regiment_address, regiment_tip;
    private TextView regiment_select;

    /**
     * Created only in initLocation, so it stays null while permission is denied. onStop and
     * onDestroy check for that.
     */
    private AMapLocationClient mlocationClient;
    private RegimentalAdapter regimentalAdapter;
    /**
     * The reference point for distance sorting. It is set by the location fix or by the picked
     * location, and handed to the adapter through setMyPoint.
     */
    private DPoint mPoint;
    /**
     * The same list object backs the adapter for the whole screen. getMessage clears and refills
     * it rather than replacing it.
     */
    private ArrayList<CommanderBean.CommanderListBean> commanderListBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_regiment);

        // Defaults to -1 when the caller passes no ID; the value goes to the adapter unchanged.
        int commanderID = getIntent().getIntExtra("commanderID", -1);

        img_re = (ImageView) findViewById(R.id.img_re);
        regiment_address = (TextView) findViewById(R.id.regiment_address);
        regiment_select = (TextView) findViewById(R.id.regiment_select);
        regiment_rl = (RelativeLayout) findViewById(R.id.regiment_rl);
        regiment_tip = (TextView) findViewById(R.id.regiment_tip);
        smartrefresh = (SmartRefreshLayout) findViewById(R.id.smartrefresh);
        regiment_listView = (MyListView) findViewById(R.id.regiment_listView);
        smartrefresh.setRefreshHeader(new ClassicsHeader(this));


        // This tip view first carries the permission notice. getMessage later reuses the same view
        // for the empty-result message.
        regiment_tip.setText("位置信息将用于推荐附近的团长和确认收货地址,\n请前往设置中心授权允许定位");

        commanderListBeans = new ArrayList<>();
        regimentalAdapter = new RegimentalAdapter(this, commanderListBeans,commanderID);

        regiment_listView.setAdapter(regimentalAdapter);

        getPermission();
        setListener();
    }

    /**
     * 获取权限
     */

    private void getPermission() {
        // Runtime permission checks exist only from Android 6.0. Below that, the permission is
        // granted at install, so location starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //权限判断

            if (isOwnPermisson(this, "android.permission.ACCESS_FINE_LOCATION")) {
                regiment_listView.setVisibility(View.VISIBLE);
                regiment_rl.setVisibility(View.VISIBLE);
                regiment_tip.setVisibility(View.GONE);
                initLocation();
            } else {
                String[] permission = {"android.permission.ACCESS_FINE_LOCATION"};

                // Request code 1 must match the case in onRequestPermissionsResult, where the
                // result decides whether location starts or the tip is shown.
                int checkPermission = checkSelfPermission("android.permission.ACCESS_FINE_LOCATION");
                if (checkPermission == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(permission, 1);
                }
            }
        } else {
            initDate();
        }
    }

    /**
     * Starts location and swaps the permission tip for the list and the address bar. Both the
     * pre-6.0 path and the granted-permission callback use it.
     */
    private void initDate() {
        initLocation();
        regiment_tip.setVisibility(View.GONE);
        regiment_listView.setVisibility(View.VISIBLE);
        regiment_rl.setVisibility(View.VISIBLE);
    }

    //判断是否拥有了权限
    public boolean isOwnPermisson(Activity activity, String permission){
       // True only when the permission is currently granted to this app.
       return ContextCompat.checkSelfPermission(activity,permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                // An empty permissions array is treated as a fine-location result, so it still
                // reaches the grant check below.
                switch (permissions.length > 0 ? permissions[0] : "android.permission.ACCESS_FINE_LOCATION") {
                    case "android.permission.ACCESS_FINE_LOCATION":
                        // Empty arrays mean the request was interrupted, and it is treated as a
                        // denial.
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            initDate();
                        } else {
                            // 未获取到定位权限
                            regiment_tip.setVisibility(View.VISIBLE);
                            regiment_listView.setVisibility(View.GONE);
                            regiment_rl.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Single, high-accuracy mode with the address requested and mock locations refused. Each
     * startLocation is therefore expected to give one onLocationChanged call, carrying the address
     * shown in regiment_address.
     */
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        ////设置定位模式为Hight_Accuracy，高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取地址信息
        mLocationOption.setNeedAddress(true);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation(); //启动定位
    }

    private void setListener() {
        // 返回键
        img_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegimentalActivity.this.finish();
            }
        });

        // 665 is the request code that onActivityResult checks before reading the picked location.
        regiment_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegimentalActivity.this, SelectLocationActivity.class);
                startActivityForResult(intent, 665);
            }
        });

        // 刷新
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh re-requests the list for the current mPoint; finishRefresh in
                // getMessage closes the header.
                update();
            }
        });

    }

    /**
     * 选择的位置回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result coded 666 for request 665 that carries data is used. A cancelled pick
        // leaves the location and the list unchanged.
        if (data != null) {
            if (resultCode == 666) {
                if (requestCode == 665) {

                    String provinceName = data.getStringExtra("provinceName");
                    String cityName = data.getStringExtra("cityName");
                    String adName = data.getStringExtra("adName");
                    String snippet = data.getStringExtra("snippet");
                    // Missing coordinates default to 0.
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);

                    // 定位尚未返回时还没有位置对象
                    if (mPoint == null) {
                        mPoint = new DPoint();
                    }
                    // The picked point overwrites the coordinates and is pushed to the adapter.
                    // The autoRefresh below fires the refresh listener, so the list is
                    // re-requested and later sorted against this point.
                    mPoint.setLatitude(latitude);
                    mPoint.setLongitude(longitude);
                    regimentalAdapter.setMyPoint(mPoint);
                    // When the province and city names are equal, the name is written once. For
                    // example, province and city 北京市 with district 朝阳区 give 北京市朝阳区 followed by the
                    // snippet.
                    if (provinceName.equals(cityName)) {
                        regiment_address.setText(provinceName + adName + snippet);
                    } else {
                        regiment_address.setText(provinceName + cityName + adName + snippet);
                    }

                    // 刷新数据
                    smartrefresh.autoRefresh();
                }
            }
        }
    }

    /**
     * 定位回调
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The list request goes out first; the rest of this method sets mPoint, which the distance
        // sort in getMessage reads.
        update();

        String address = aMapLocation.getAddress();
        double lat = aMapLocation.getLatitude();
        double lon = aMapLocation.getLongitude();

        // A new DPoint replaces any earlier one, including a point from the location picker, and
        // the adapter gets the new reference.
        mPoint = new DPoint();
        mPoint.setLatitude(lat);
        mPoint.setLongitude(lon);

        regimentalAdapter.setMyPoint(mPoint);
        regiment_address.setText(address);
    }

    /**
     * 停止页面定位
     */
    @Override
    protected void onStop() {
        super.onStop();

        //停止定位
        if (mlocationClient != null) {
            // Stops a fix still in progress when the screen leaves the foreground. The client
            // itself is kept until onDestroy.
            mlocationClient.stopLocation();
        }
    }

    /**
     * 摧毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //销毁定位客户端
        if (null != mlocationClient) {
            // Releases the AMap client. It is null when permission was never granted.
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);

        // Runs for every message, so the refresh header closes whatever the reply.
        smartrefresh.finishRefresh();

        if (msg.what == -1) {

            Result result = (Result) msg.obj;

            if (result != null && result.isResult()) {

                CommanderBean commanderBean = (CommanderBean) result.getData();

                if (commanderBean != null) {

                    List<CommanderBean.CommanderListBean> commanderList = commanderBean.getCommanderList();

                    // Cleared before the null check, so a reply with no leaders removes the
                    // previous rows and the else branch shows 当前位置暂无团长.
                    commanderListBeans.clear();

                    if (commanderList != null && commanderList.size() > 0) {

                        commanderListBeans.addAll(commanderList);
                        // 距离 排序
                        Collections.sort(commanderListBeans, new Comparator<CommanderBean.CommanderListBean>() {
                            @Override
                            public int compare(CommanderBean.CommanderListBean lhs, CommanderBean.CommanderListBean rhs) {
                                DPoint point1_1 = new DPoint();
                                point1_1.setLatitude(lhs.getLatitude());
                                point1_1.setLongitude(lhs.getLongitude());

                                DPoint point2_1 = new DPoint();
                                point2_1.setLatitude(rhs.getLatitude());
                                point2_1.setLongitude(rhs.getLongitude());
                                // Distances are truncated to whole meters before comparing.
                                // Leaders 1200.7 and 1200.2 meters away therefore tie at 1200 and
                                // keep their server order, since Collections.sort is stable.
                                int d1 = (int) CoordinateConverter.
                                        calculateLineDistance(mPoint, point1_1);
                                int d2 = (int) CoordinateConverter.
                                        calculateLineDistance(mPoint, point2_1);

                                // 升序
                                return d1 > d2 ? 1 : (d1 < d2 ? -1 : 0);
                            }
                        });

                        // 已选过的团长放到最前面
                        SharedPreferences regimental = getSharedPreferences("Regimental", MODE_PRIVATE);
                        // The chosen leader is saved as RegimentalBean JSON under the key
                        // regimentalBean. With the default of "", the list keeps its distance
                        // order.
                        String regimentalBean = regimental.getString("regimentalBean", "");
                        if (!regimentalBean.equals("")){
                            Gson gson = new Gson();
                            RegimentalBean regimentalBean_ = gson.fromJson(regimentalBean, RegimentalBean.class);
                            for (int i = 0; i < commanderListBeans.size(); i++) {
                                // A leader matches only when both coordinates are exactly equal,
                                // and only the first match is moved.
                                if (commanderListBeans.get(i).getLatitude() == regimentalBean_.getLatitude() && commanderListBeans.get(i).getLongitude() == regimentalBean_.getLongitude()){

                                    // Inserting at 0 shifts the matched entry from i to i+1, so
                                    // removing i+1 drops the old copy. For example, a match at 3
                                    // is copied to 0, its duplicate at 4 is removed, and the
                                    // former entries 0 to 2 now sit at 1 to 3.
                                    commanderListBeans.add(0,commanderListBeans.get(i));
                                    commanderListBeans.remove(i+1);
                                    break;
                                }
                            }
                        }

                        // Needed because the adapter's list was changed in place.
                        regimentalAdapter.notifyDataSetChanged();
                        regiment_tip.setVisibility(View.GONE);

                    } else {
                        regimentalAdapter.notifyDataSetChanged();
                        regiment_tip.setVisibility(View.VISIBLE);
                        regiment_tip.setText("当前位置暂无团长");
                    }
                }
            }
        }
    }

    private void update() {
        // Tag -1 is the value getMessage tests. The reply is parsed as Result<CommanderBean>,
        // matching the cast there.
        new HttpUtil().callJson(handler, -1, this,
                GlobalConfig.getGlobalConfig().getCommanderList,
                new TypeToken<Result<CommanderBean>>() {
                }.getType(),
                "MemberID", memberID,
                "AppType", GlobalConfig.AppType,
                "GoodsType", "3");
    }
}
