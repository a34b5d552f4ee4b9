/*
 * Shows one order's delivery on a Tencent map. onCreate asks for location, phone-state and storage
 * permissions on API 23 and up, reads the order id from the intent, binds views and requests the
 * order details. getMessage then fills the goods thumbnail and name from the first goods entry,
 * centres the map on the first delivery entry's coordinates with a marker, and hands the whole
 * delivery list to the RecyclerView adapter. Each lifecycle callback is forwarded to the MapView
 * so the map starts, pauses and is released together with the screen.
 */
package com.example.devil.sdyzs.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.OrderDetailBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.mine.sonpage.CardDelivryItemAdapter;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.Gadget;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

/**
 * 我的物流界面
 * com.example.devil.sdyzs.mine
 */

public class LogisticalActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback{
    private MapView mMapView;

    /**
     * Order to show, taken from the "orderID" intent extra; it is 0 when the extra is absent.
     */
    private long orderID = 0;

    private ImageView thumbnailPicFileID_IV = null;

    private TextView goodsName_TV = null;

    private RecyclerView deliveryItem_RV = null;

    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    /**
     * Coordinates of the first delivery entry; they stay 0,0 until a successful reply sets them.
     */
    private double latitude = 0D, longitude = 0D;
    TencentMap tencentMap;
    LatLng latLng;
    String address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistical);

        // Runtime permissions exist from API 23. Only the first entry, coarse location, is
        // checked, and if it is missing all three are requested together under request code 0.
        if(Build.VERSION.SDK_INT>=23) {
            String[] permissions={
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if(checkSelfPermission(permissions[0])!= PackageManager.PERMISSION_GRANTED){
                requestPermissions(permissions,0);
            }
        }

        mMapView = (MapView) findViewById(R.id.map);
        // Read before the request below, which sends it as text via orderID + "".
        orderID = getIntent().getLongExtra("orderID", 0);

        initView();

        // tencentMap must be assigned before getMessage runs, because that method moves its camera
        // and adds the marker.
        tencentMap = mMapView.getMap();
        tencentMap.setMapType( TencentMap.MAP_TYPE_NORMAL );

        // The -1 request code is not checked on return, and getMessage treats every message as
        // this order-detail reply.
        new HttpUtil().callJson(handler, -1, LogisticalActivity.this, globalConfig.getOrderInfo,
                new TypeToken<Result<OrderDetailBean>>(){}.getType(), "MemberID", memberID,
                "OrderID", orderID + "", "AppType", GlobalConfig.AppType);

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissons, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissons,grantResults);
    }

    @Override
    protected void initView() {
        super.initView();
        thumbnailPicFileID_IV = (ImageView) findViewById(R.id.thumbnailPicFileID);
        goodsName_TV = (TextView) findViewById(R.id.goodsName);
        deliveryItem_RV = (RecyclerView) findViewById(R.id.deliveryItem);
    }

    /**
     * 发送请求完成，接收返回自动调用此方法，主要对返回结果进行分析并进行相关的UI更新
     * @param msg
     */
    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // Unchecked cast of msg.obj. A null result skips all updates silently, and a failed one
        // only shows its notice.
        Result<OrderDetailBean> orderDetailBeanResult = (Result<OrderDetailBean>)msg.obj;

        if(orderDetailBeanResult != null && orderDetailBeanResult.isResult()) {
            OrderDetailBean orderDetailBean = orderDetailBeanResult.getData();
            if (orderDetailBean != null){

                //商品信息
                if(Gadget.isNotNull(orderDetailBean.getGoodsList())){
                    OrderDetailBean.GoodsList goodsList = orderDetailBean.getGoodsList().get(0);
                    // InfoConfig.getImgNetworkPath turns the thumbnail id into a load path; if
                    // loading fails, Picasso shows default_icon instead.
                    Picasso.with(this).load(InfoConfig.getImgNetworkPath(goodsList.getThumbnailPicFileID()))
                            .error(R.drawable.default_icon).into(thumbnailPicFileID_IV);
                    goodsName_TV.setText(goodsList.getGoodsName());
                }
                //物流信息
                if(Gadget.isNotNull(orderDetailBean.getDeliveryList())){

                    // The map shows only the first delivery entry's position, even when the list
                    // holds more entries.
                    OrderDetailBean.DeliveryList deliveryList = orderDetailBean.getDeliveryList().get(0);
                    latitude = deliveryList.getLat();
                    longitude = deliveryList.getLng();
                    Log.i("收货地址:\t", "lat:\t" + latitude + ", lon:\t" + longitude);

                    latLng = new LatLng(latitude, longitude);

                    // Zoom level 13 with tilt and bearing both 0, which looks straight down with
                    // north up.
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(latLng, 13f, 0f, 0f));

                    // moveCamera jumps without animation, and the marker is then added at the same
                    // LatLng, so it sits at the centre of the view.
                    tencentMap.moveCamera(mCameraUpdate);

                    tencentMap.addMarker(new MarkerOptions().
                            position(latLng)
                            .title("北京")
                            .snippet("DefaultMarker"));

                }

                //CardDelivryItemAdapter

                CardDelivryItemAdapter cardDelivryItemAdapter =
                        new CardDelivryItemAdapter(LogisticalActivity.this,
                                orderDetailBean.getDeliveryList());

                // The adapter is built from the delivery list as returned, outside the isNotNull
                // check above, so it is set even when no delivery entry moved the map.
                deliveryItem_RV.setAdapter(cardDelivryItemAdapter);

            }
        } else if (orderDetailBeanResult != null) {
            Toast.makeText(this, orderDetailBeanResult.getNotice(), Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    protected void onStart() {
        super.onStart();
        //在activity执行onStart时执行mMapView.onStart()，实现地图生命周期管理
        mMapView.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume()，实现地图生命周期管理
        mMapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause()，实现地图生命周期管理
        mMapView.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();
        //在activity执行onStop时执行mMapView.onStop()，实现地图生命周期管理
        mMapView.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Forwards the restart to the MapView, like the other lifecycle forwards.
        mMapView.onRestart();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();

    }

}
