/*
 * Lets a member create or edit one delivery address and sends it to the member-address endpoint
 * through HttpUtil. The intent extra address_flag picks the mode: 1 starts from empty fields, and
 * 2 fills the form from a JSON address passed as address_details and keeps its id. The region
 * picker sets the area-name fields and address3, and the map screen (request 555, result 666) sets
 * title and the coordinates. The submit handler validates the form and builds the request from
 * these fields and the views. Replies arrive in getMessage, which closes the screen on success.
 */
package com.example.devil.sdyzs.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.example.devil.sdyzs.AddressPickTask;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.MemberBean;
import com.example.devil.sdyzs.bean.MemberListBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implementing CancelAdapt makes AndroidAutoSize skip its screen-density adaptation for this
 * activity.
 */
public class MyAddressActivity extends BaseActivity implements CancelAdapt {
    private static final String TAG = "MyAddressActivity";
    /**
     * 收货人
     */
    EditText consigneeName_TV = null;
    /**
     * 电话
     */
    EditText consigneePhoneNum_TV = null;
    /**
     * 地址
     */
    EditText consigneeAddress_TV = null;
    /**
     * 提交
     */
    TextView commit_TV = null;
    /**
     * 默认地址
     */
    private Switch aSwitch;
    private TextView address_select;
    private TextView address_map;
    /**
     * 地址
     */
    private String address3;
    /**
     * Set only from the map screen's result; a create request appends it to address3 to form
     * MapAddress.
     */
    private String title;
    /**
     * Coordinates are kept as text. An edit turns a missing or "0" value into "", and a map result
     * lacking either one sets both to "".
     */
    private String latitude;
    private String longitude;
    /**
     * Area names from the last region pick. countyAreaName is "" for a city without counties, and
     * the trim in the create request drops the trailing space this leaves.
     */
    private String provinceAreaName;
    private String cityAreaName;
    private String countyAreaName;
    /**
     * 1 = create, 2 = edit. It defaults to 0 when the extra is absent; then the title keeps its
     * layout text and submit validates but sends nothing.
     */
    private int address_flag;

    MemberBean.MemberList memberList = null;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    /**
     * 申请标记：通过列表添加
     */
    private final String ADDRESS_FLAG_LIST_ADD="2";
    private String consigneeName;
    private String consigneePhoneNum;
    private String consigneeAddress;
    /**
     * Id of the edited address, as text; only the update request sends it.
     */
    private String address_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        TextView add_address = (TextView) findViewById(R.id.add_address);
        address_flag = getIntent().getIntExtra("address_flag", 0);
        // Must run before the edit branch below, which writes into the views it looks up.
        initView();
        if (address_flag == 1) {
            add_address.setText("新建收货地址");
        } else if (address_flag == 2) {
            add_address.setText("修改收货地址");
            String address_details = getIntent().getStringExtra("address_details");
            Gson gson = new Gson();
            // The JSON address is copied field by field into the form views.
            MemberListBean.MemberListsBean address_detailsBean = gson.fromJson(address_details, MemberListBean.MemberListsBean.class);
            // 数据填充
            consigneeName_TV.setText(address_detailsBean.getConsigneeName());
            // Puts the cursor after the prefilled name.
            consigneeName_TV.setSelection(address_detailsBean.getConsigneeName().length());
            consigneePhoneNum_TV.setText(address_detailsBean.getConsigneePhoneNum());
            consigneeAddress_TV.setText(address_detailsBean.getConsigneeAddress());
            // Region and map texts are replaced only when non-empty, so blank values leave the
            // views' existing text.
            if (address_detailsBean.getCityPicker3() != null && !address_detailsBean.getCityPicker3().equals("")) {
                address_select.setText(address_detailsBean.getCityPicker3());
            }
            if (address_detailsBean.getMapAddress() != null && !address_detailsBean.getMapAddress().equals("")) {
                address_map.setText(address_detailsBean.getMapAddress());
            }
            latitude = address_detailsBean.getLatitude();
            longitude = address_detailsBean.getLongitude();
            // "0" counts as no coordinate, so the update request sends "" for it.
            if (latitude == null || latitude.equals("") || latitude.equals("0")) {
                latitude = "";
            }
            if (longitude == null || longitude.equals("") || longitude.equals("0")) {
                longitude = "";
            }
            address_id = String.valueOf(address_detailsBean.getAddressID());
            // Any non-zero IsDefault turns the switch on.
            if (address_detailsBean.getIsDefault() == 0) {
                aSwitch.setChecked(false);
            } else {
                aSwitch.setChecked(true);
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();
        consigneeName_TV = (EditText) findViewById(R.id.consigneeName);
        consigneePhoneNum_TV = (EditText) findViewById(R.id.consigneePhoneNum);
        consigneeAddress_TV = (EditText) findViewById(R.id.consigneeAddress);
        commit_TV = (TextView) findViewById(R.id.commit);
        aSwitch = (Switch) findViewById(R.id.address_default);
        address_select = (TextView) findViewById(R.id.address_select);
        address_map = (TextView) findViewById(R.id.address_map);
        address_select = (TextView) findViewById(R.id.address_select);
        address_map = (TextView) findViewById(R.id.address_map);
        address_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AddressPickTask task = new AddressPickTask(MyAddressActivity.this);
                task.setHideProvince(false);
                task.setHideCounty(false);

                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        Toast.makeText(MyAddressActivity.this, "数据初始化失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // When no county is picked, the region is province and city alone, and
                        // no county of an earlier pick is kept.
                        provinceAreaName = province.getAreaName();
                        cityAreaName = city.getAreaName();
                        if (county == null) {
                            countyAreaName = "";
                            address3 = province.getAreaName() + city.getAreaName();
                            address_select.setText(address3);
                        } else {
                            countyAreaName = county.getAreaName();
                            address3 = province.getAreaName() + city.getAreaName() + county.getAreaName();
                            address_select.setText(address3);
                        }
                    }
                });
                task.execute("北京", "北京", "东城");
            }
        });
        address_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map screen only once the region text is no longer the prompt 请选择省市区;
                // its reply is read in onActivityResult under request 555.
                if (address_select.getText().equals("请选择省市区")) {
                    Toast.makeText(MyAddressActivity.this, "请先选择省市区", Toast.LENGTH_SHORT).show();
                } else {
                    Intent in = new Intent(MyAddressActivity.this, SKSelectLocationActivity.class);
                    startActivityForResult(in, 555);
                }
            }
        });
        /**
         * 提交
         */

        commit_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consigneeName = consigneeName_TV.getText().toString().trim();
                consigneePhoneNum = consigneePhoneNum_TV.getText().toString().trim();
                consigneeAddress = consigneeAddress_TV.getText().toString().trim();
                boolean isDefault = aSwitch.isChecked();
                // Each failing check overwrites message, so only the last failing one in this
                // order is shown. For example, an empty name and a 10-digit phone show the phone
                // prompt.
                String message = null;
                if (isNull(consigneeName)) {
                    message = "请检查姓名是否准确!";
                }
                // After trimming, the phone must be exactly 11 characters; the characters
                // themselves are not checked.
                if (isNull(consigneePhoneNum) || consigneePhoneNum.length() != 11) {
                    message = "请检查手机号是否准确!";
                }
                if (isNull(consigneeAddress)) {
                    message = "请检查收货地址是否准确!";
                }
                if (isNull(address_select.getText().toString().trim())) {
                    message = "请选择省市区!";
                }
                if (isNull(address_map.getText().toString().trim())) {
                    message = "请选择地址!";
                }
                if (!isNull(message)) {
                    Toast.makeText(MyAddressActivity.this, message, Toast.LENGTH_LONG).show();
                    return;
                }
                // The mode from the intent chooses the request. Its code, 1 or 2, is also the one
                // matched in getMessage.
                if (address_flag == 1) {
                    // Create request. MapAddress joins the picked region with the map title.
                    // CityPicker3 joins the area names with single spaces, e.g. "A B C", or "A B"
                    // for a city without counties.
                    // Both modes send IsFlagList "2"; IsAddress tells them apart.
                    String[] strings = new String[]{"MemberID", memberID, "AppType", GlobalConfig.AppType, "IsFlagList", ADDRESS_FLAG_LIST_ADD,
                            "ConsigneeName", consigneeName, "ConsigneePhoneNum", consigneePhoneNum, "ConsigneeAddress", consigneeAddress,
                            "IsDefault", isDefault ? "1" : "0", "IsAddress", "1", "MapAddress", address3 + title, "Lat", latitude, "Lng", longitude, "CityPicker3",
                            (provinceAreaName + " " + cityAreaName + " " + countyAreaName).trim()};
                    HttpUtil httpUtil = new HttpUtil();
                    httpUtil.callJson(handler, 1, MyAddressActivity.this,globalConfig.memberAddress, new TypeToken<Result>() {
                      }.getType(), strings);
                } else if (address_flag == 2) {
                    // Edit reads region and map from the views, so values prefilled from
                    // address_details are resent when nothing was re-picked. This local address3
                    // hides the field.
                    String address3 = address_select.getText().toString().trim();
                    String mapAddress = address_map.getText().toString().trim();
                    // CityPicker3 here is the region text as shown; after a new pick this is the
                    // area names joined with no separator.
                    String[] strings = new String[]{"MemberID", memberID, "AppType", GlobalConfig.AppType, "IsFlagList", ADDRESS_FLAG_LIST_ADD,
                            "ConsigneeName", consigneeName, "ConsigneePhoneNum", consigneePhoneNum, "ConsigneeAddress", consigneeAddress,
                            "IsDefault", isDefault ? "1" : "0", "IsAddress", "2", "AddressID", address_id, "MapAddress", mapAddress, "Lat", latitude, "Lng", longitude, "CityPicker3",
                            address3};
                    HttpUtil httpUtil = new HttpUtil();
                    httpUtil.callJson(handler, 2, MyAddressActivity.this,globalConfig.memberAddress, new TypeToken<Result>() {
                    }.getType(), strings);
                }

            }
        });
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // Message code 1 is a create reply and 2 an update reply. On success the screen closes;
        // otherwise the server's notice is shown, and a null reply is ignored.
        switch (msg.what) {
            case 1:
                // msg.obj is cast to Result, the type given by the TypeToken in the request.
                Result result1= (Result) msg.obj;
                if (result1 != null && result1.isResult()) {
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (result1 != null) {
                    Toast.makeText(this, result1.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                Result result2= (Result) msg.obj;
                if (result2 != null && result2.isResult()) {
                    Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                }else if (result2 != null) {
                    Toast.makeText(this, result2.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply from the map screen (request 555, result 666) that carries data is used;
        // any other result leaves the fields unchanged.
        if (data != null) {
            if (requestCode == 555 && resultCode == 666) {
                title = data.getStringExtra("title");
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
                String province = data.getStringExtra("provinceName");
                String cityName = data.getStringExtra("cityName");
                String areaName = data.getStringExtra("adName");
                // If either coordinate is missing, both become "", so the request never carries
                // only one.
                if (latitude == null || longitude == null) {
                    latitude = "";
                    longitude = "";
                }
                // The map text is province + city + district + title. An edit sends this whole
                // text as MapAddress, while a create sends address3 + title instead.
                address_map.setText(province + cityName + areaName + title);
            }
        }
    }

    /**
     * 空值判断
     */
    Boolean isNull(String str) {
        // True only for null or ""; a string of spaces counts as filled, so callers trim before
        // checking.
        if (str == null || str.length() <= 0) {
            return true;
        } else {
            return false;
        }
    }

}
