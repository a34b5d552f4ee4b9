/*
 * Lets the user pick a place on a map and returns it to the calling activity. On creation the map
 * is set up with this activity as its location source, which makes the map call activate. The
 * one-shot fix from the location client then moves the camera and starts a search for nearby
 * places within 1000 meters. The same search runs around the map centre when a touch ends, around
 * the current fix when the location button is pressed, and around the point returned by the search
 * screen. Each search reply replaces the shared place list, and tapping a row sends that place
 * back with result code 666 and closes the screen.
 */
package com.example.devil.sdyzs.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.groupbuying.adapter.PoiListAdapter;
import com.example.devil.sdyzs.groupbuying.ui.InPutTipsActivity;
import com.example.devil.sdyzs.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SKSelectLocationActivity extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener, LocationSource, AMap.OnMapTouchListener {
    private GeocodeSearch geocoderSearch;
    private ListView location_listView;
    private ImageView img_re;
    private AMap aMap;
    private MapView mMapView = null;
    private RelativeLayout search_rl;
    private Button location_bt;
    private AMapLocationClient mlocationClient;
    /**
     * Shared with PoiListAdapter. It is cleared and refilled in place by onPoiSearched and read by
     * index on row click, so positions match the rows shown.
     */
    private List<PoiItem> poiList;
    private PoiListAdapter poiListAdapter;

    private MarkerOptions options;
    /**
     * Last fix delivered to onLocationChanged, stored even when it failed or was null, so readers
     * must check it for null and check getErrorCode before using it.
     */
    private AMapLocation myMapLocation;
    private LatLonPoint searchLatlonPoint;
    private CameraPosition cameraPosition;
    private LatLonPoint mlatLonPoint;

    /**
     * Callback the map hands to activate; passing a fix to it draws the location icon. It is null
     * before activate and after deactivate.
     */
    private LocationSource.OnLocationChangedListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skselectlocation);
        mMapView = (MapView) findViewById(R.id.mapView);
        img_re= (ImageView) findViewById(R.id.img_re);
        search_rl= (RelativeLayout) findViewById(R.id.search_rl);
        location_bt= (Button) findViewById(R.id.location_bt);
        location_listView= (ListView) findViewById(R.id.location_listview);
        // The MapView gets the activity's lifecycle calls, starting here and continuing in
        // onResume, onPause, onSaveInstanceState and onDestroy below.
        mMapView.onCreate(savedInstanceState);
        poiList=new ArrayList<>();
        poiListAdapter=new PoiListAdapter(SKSelectLocationActivity.this,poiList);
        location_listView.setAdapter(poiListAdapter);
        getPermission();//申请权限
        initLocation();//初始化地图以及设置自定义定位图标样式
        setListener();
    }

    private void setListener(){
//        地图返回上个页面
        img_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
//          地图定位到当前位置
        location_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlocationClient != null) {
                    mlocationClient.startLocation();
                    // Before the first fix, or after a failed one, there is no place to move to;
                    // the fix just asked for moves the map when it comes.
                    if (myMapLocation == null || myMapLocation.getErrorCode() != 0) {
                        return;
                    }
                    // With a usable stored fix, the fix is passed on again so the icon is redrawn.
                    // The camera is then animated to the map's own location, keeping the zoom, and
                    // nearby places are searched around it.
                    mListener.onLocationChanged(myMapLocation);
                    Location mylocation = aMap.getMyLocation();
                    LatLng myLocation = new LatLng(mylocation.getLatitude(),mylocation.getLongitude());
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(myLocation));

                    doSearchQuery(new LatLonPoint(myLocation.latitude, myLocation.longitude));
                }
            }
        });
//          列表地址选择
        location_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Result code 666 carries the chosen row back to the caller; position indexes
                // poiList, which holds exactly the rows the adapter shows.
                setResult(666, placeResult(poiList.get(position)));
                finish();
            }
        });

//  搜索跳转逻辑
        search_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SKSelectLocationActivity.this, InPutTipsActivity.class);
                // Request code 455 pairs with the check in onActivityResult.
                startActivityForResult(intent, 455);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply with result code 456 and a non-null Intent is used, so a cancelled search
        // leaves the map where it is. Missing coordinates default to 0, which would move the
        // camera to latitude 0, longitude 0.
        if (null != data && resultCode == 456) {
            if (requestCode == 455) {
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                // Jumps without animation and keeps the current zoom, then searches around the new
                // point.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
                doSearchQuery(new LatLonPoint(latitude,longitude));
            }
        }
    }

    /**
     * The picked place, in the form MyAddressActivity reads.
     */
    protected Intent placeResult(PoiItem item) {
        Intent intent = new Intent();
        intent.putExtra("provinceName",item.getProvinceName());
        intent.putExtra("cityName",item.getCityName());
        intent.putExtra("adName",item.getAdName());
        intent.putExtra("title",item.getTitle());

        LatLonPoint latLonPoint  =item.getLatLonPoint();
        double lat=latLonPoint.getLatitude();
        double lng=latLonPoint.getLongitude();
        // Coordinates are put in as decimal strings rather than double extras, so a latitude of
        // 39.9 arrives as "39.9".
        intent.putExtra("latitude",String.valueOf(lat));
        intent.putExtra("longitude",String.valueOf(lng));
        return intent;
    }

    /**
     * 初始化地图以及设置自定义定位图标样式
     */
    private void initLocation() {
        // The map is fetched once and reused. setLocationSource and setMyLocationEnabled at the
        // end make the map call activate, which starts locating.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.gps_point));
        // Fully transparent stroke and fill hide the accuracy circle, so only the gps_point icon
        // shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);//设置地图默认的缩放按钮是否显示
        aMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 是否可触发定位并显示定位层
        cameraPosition = aMap.getCameraPosition();
        aMap.setOnMapTouchListener(this);
    }
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        // A new client is built on each activate, and deactivate stops and destroys it, so the two
        // calls must alternate.
        mlocationClient = new AMapLocationClient(getApplicationContext());
        mlocationClient.setLocationListener(SKSelectLocationActivity.this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // One-shot mode: each startLocation yields a single fix, which is why the location button
        // calls startLocation again.
        mLocationOption.setOnceLocation(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // The client is released after it is stopped, and the field is then nulled so the
            // location button's null check skips it.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Stored before any check, so a failed or null fix replaces the previous one.
        myMapLocation=amapLocation;
        // Nothing is drawn or searched once the map has deactivated the source and mListener is
        // null.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                searchLatlonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                LatLng latLng=new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
                // Jumps to the fix at zoom level 19 without animation, then searches around the
                // same point before the icon is drawn.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));
                doSearchQuery(searchLatlonPoint);

                mListener.onLocationChanged(amapLocation);

            } else {
                // Failures are only logged; the map and the list keep their previous state.
                String errText = "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo();
                Log.e("AmapError", errText);
            }

        }


    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(LatLonPoint searchLatlonPoint) {
        // Category filter as a pipe-separated list of place types. With the empty keyword below,
        // any place of these types can match.
        String types = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|" +
                "购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|" +
                "风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|" +
                "金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
        String findName="";
//         第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        PoiSearch.Query query = new PoiSearch.Query(findName, types, "");

        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Results are limited to a 1000 meter radius around the given point, and only the first
        // page of up to 30 places is requested.
        poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, 1000));//设置周边搜索的中心点以及区域
        // Returns at once; the reply arrives later in onPoiSearched.
        poiSearch.searchPOIAsyn();//异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // A successful reply with places replaces the whole list. An empty or failed reply keeps
        // the old rows and only shows a toast.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {//搜索poi的结果
            if (poiResult != null && poiResult.getPois().size() > 0) {
                ArrayList<PoiItem> poiItems = poiResult.getPois();//取得搜索到的poiitems有分页数据
                poiList.clear();
                poiList.addAll(poiItems);
                poiListAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(SKSelectLocationActivity.this, "无搜索结果", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(SKSelectLocationActivity.this, "搜索失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 构造定位权限申请数组，同意后定位
     */
    private void getPermission() {
        //动态获取权限，Android 6.0 新特性，一些保护权限，除了要在AndroidMainfest中设置之外，还要动态获取
        // 判断是否为Android6.0系统版本，如果是则需动态获取权限，否则将没有权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Location, storage and phone-state permissions are asked for together.
            String[] mPermissionList = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            };
            //有未授予的权限时申请整组权限
            for (String permission : mPermissionList) {
                // Any denied entry triggers a request for the whole array under request code 0.
                if (SKSelectLocationActivity.this.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    SKSelectLocationActivity.this.requestPermissions(mPermissionList, 0);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The answer is only passed on to the superclass; locating is already started by the map
        // in initLocation, whatever the user chose.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Searches once per gesture, when the finger lifts, around the map centre at that moment.
        if (motionEvent.getAction()==MotionEvent.ACTION_UP) {
            CameraPosition carmera = aMap.getCameraPosition();
            Log.e("onTouch: ",carmera.target.latitude+"-------"+carmera.target.longitude );
            mlatLonPoint=new LatLonPoint(carmera.target.latitude,carmera.target.longitude);
            doSearchQuery(mlatLonPoint);
        }
    }


}
