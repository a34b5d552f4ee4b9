/*
 * Builds a reservation (deposit) order for one item. The launching Intent supplies the name,
 * category, image, unit price, shipping fee, deposit and tail payment, and the screen shows
 * deposit × quantity plus shipping. On create the screen registers with EventBus and requests the
 * member's addresses, handled in getMessage as what 1; the first address returned fills the
 * delivery panel and coordinates. Tapping the delivery button posts the coordinates to a
 * delivery-area check (what 2), and only a successful check runs setReservation, which sends a
 * PayBean as JSON to PaymentMethodActivity. An address picked in AddressListActivity takes
 * precedence, and a "finish" EventBus message closes the screen.
 */
package com.example.devil.sdyzs.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.MemberDefaultBean;
import com.example.devil.sdyzs.bean.MessageWrap;
import com.example.devil.sdyzs.bean.PayBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.mine.AddressListActivity;
import com.example.devil.sdyzs.pay.PaymentMethodActivity;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.example.devil.sdyzs.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReservationActivity extends BaseActivity {

    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    ImageView img_goods;
    LinearLayout state;
    LinearLayout edit;
    TextView tv_tihuo;
    TextView tv_msg;
    TextView tv_username;
    TextView tv_tel;
    TextView tv_address;
    TextView tv_count;
    double money = 0.0;
    TextView tv_cardname;
    TextView tv_classify;
    TextView tv_price;
    TextView tv_payprice;
    TextView tv_distribution;
    TextView tv_goodsnum;
    TextView tv_cardnum;
    private ImageView numberreDuce;
    private ImageView numberPlus;
    /**
     * Quantity; starts at 1, the minus button keeps it at 1 or more, and setReservation sends it
     * as GoodsCount.
     */
    private int count = 1;
    private double price;
    /**
     * Per-unit deposit parsed from the Deposit extra in refreshPrice; every total multiplies it by
     * count.
     */
    private double ding_count;
    private TextView countNumber;
    private String deposit;
    private String tailPay;
    /**
     * Last total shown (deposit × count + shipping); setReservation sends it as ActualFee, so
     * every quantity change updates it.
     */
    private double counts;
    private TextView tv_dingprice;
    private TextView tv_weiprice;
    private String goodsName;
    private String classifyName;
    private String image;
    private int goodsID;
    private double shippingFee;
    private String name;
    private String phone;
    private String address;
    /**
     * First address returned by the server, or null when none came back; setReservation falls back
     * to it when no address was picked.
     */
    private MemberDefaultBean.MemberInfoBean listsBean;
    private String latitude;
    private String longitude;
    private String goodsType;
    /**
     * Kept in a field so onActivityResult can put it back after getMessage swaps in the
     * prompt-only listener.
     */
    private View.OnClickListener checkDelivery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_reservation);
        // Registered here and unregistered in onDestroy, so onGetMessage receives events only
        // while this screen exists.
        EventBus.getDefault().register(this);
        initView();
        // The 1 passed here is the msg.what that getMessage uses to recognise the address lookup.
        new HttpUtil().callJson(handler, 1, this, globalConfig.memberAddress,
                new TypeToken<Result<MemberDefaultBean>>() {
                }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType, "IsFlagList", "4");
    }

    @Override
    protected void initView() {
        super.initView();
        img_goods = (ImageView) findViewById(R.id.img_goods);
        state = (LinearLayout) findViewById(R.id.state);
        edit = (LinearLayout) findViewById(R.id.edit);
        tv_tihuo = (TextView) findViewById(R.id.tv_tihuo);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_cardname = (TextView) findViewById(R.id.tv_cardname);
        tv_classify = (TextView) findViewById(R.id.tv_classify);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_payprice = (TextView) findViewById(R.id.tv_payprice);
        tv_distribution = (TextView) findViewById(R.id.tv_distribution);
        tv_goodsnum = (TextView) findViewById(R.id.tv_goodsnum);
        tv_cardnum = (TextView) findViewById(R.id.tv_cardnum);
        tv_dingprice = (TextView) findViewById(R.id.tv_dingprice);
        tv_weiprice = (TextView) findViewById(R.id.tv_weiprice);

        numberreDuce = (ImageView) findViewById(R.id.numberreDuce);
        countNumber = (TextView) findViewById(R.id.countNumber);
        numberPlus = (ImageView) findViewById(R.id.numberPlus);
        countNumber.setText("1");
        // The listeners read ding_count only when clicked, which is after refreshPrice below has
        // set it.
        setListener();
        Intent intent = getIntent();
        goodsName = intent.getStringExtra("GoodsName");
        classifyName = intent.getStringExtra("ClassifyName");
        image = intent.getStringExtra("Image");
        goodsID = intent.getIntExtra("GoodsID", 0);
        price = intent.getDoubleExtra("Price", 0.0);
        shippingFee = intent.getDoubleExtra("ShippingFee", 0);
        // refreshPrice parses Deposit and TailPay with Double.parseDouble, so both extras must be
        // present and numeric.
        deposit = intent.getStringExtra("Deposit");
        tailPay = intent.getStringExtra("TailPay");
        tv_cardname.setText(goodsName);
        tv_classify.setText("品类：" + classifyName);
        tv_price.setText("￥" + price);

        refreshPrice();

        tv_distribution.setText("￥" + shippingFee);
        Picasso.with(this).load(InfoConfig.getImgNetworkPath(image)).error(R.drawable.default_icon).into(img_goods);

        edit.setOnClickListener(v -> {
            Intent intent1 = new Intent(ReservationActivity.this, AddressListActivity.class);
            intent1.putExtra("SelectAdd", 1);
            // onActivityResult acts only when this request code 0x03e4 comes back with result code
            // 0X03e5.
            startActivityForResult(intent1, 0x03e4);

        });
        checkDelivery = v -> {//配送信息验证
            // Sends the member and coordinates to the delivery-area check; the reply comes back to
            // getMessage as what 2.
            String[] para = new String[]{"MemberID", memberID, "LoginKey", "9527", "AppType", GlobalConfig.AppType, "Lat", latitude, "Lng", longitude};
            HttpUtil httpUtil = new HttpUtil();
            httpUtil.callJson(handler, 2, this, globalConfig.checkDeliveryArea,
                    new TypeToken<Result<MemberDefaultBean>>() {
                    }.getType(), para);

        };
        // getMessage may replace this listener when the member has no address, and
        // onActivityResult restores it.
        tv_tihuo.setOnClickListener(checkDelivery);
    }

    private void setListener() {
        numberreDuce.setOnClickListener(view -> {
            if (count <= 1) {
                count = 1;
            } else {
                count--;
            }
            countNumber.setText(count + "");
            // E.g. deposit 50, shipping 8, count going from 3 to 2: 50 × 2 + 8 = 108.
            counts = StringUtil.add(StringUtil.multiply(ding_count, count), shippingFee);
            tv_count.setText("￥" + counts);
        });
        numberPlus.setOnClickListener(view -> {
            Log.e("onClick: ", count + "2");
            count++;
            countNumber.setText(count + "");
            // E.g. deposit 50, shipping 8, count going from 1 to 2: 50 × 2 + 8 = 108.
            counts = StringUtil.add(StringUtil.multiply(ding_count, count), shippingFee);
            tv_count.setText("￥" + counts);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from any other request or with any other result code are ignored.
        if (requestCode == 0x03e4 && resultCode == 0X03e5) {
            if (data != null) {
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                address = data.getStringExtra("address");
                tv_username.setText(name);
                tv_tel.setText(phone);
                tv_address.setText(address);
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
                // Null, empty or "0" coordinates become empty strings before the delivery check
                // sends them.
                if (latitude == null || latitude.equals("") || latitude.equals("0")) {
                    latitude = "";
                }
                if (longitude == null || longitude.equals("") || longitude.equals("0")) {
                    longitude = "";
                }
                // The text fields are already set above, so an incomplete address shows partly but
                // leaves the panel state and listener unchanged.
                if (name == null || phone == null || address == null) {
                    Toast.makeText(this, "地址错误,请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                state.setVisibility(View.VISIBLE);
                tv_msg.setVisibility(View.GONE);
                // Restores the delivery check in case getMessage had swapped in the prompt-only
                // listener.
                tv_tihuo.setOnClickListener(checkDelivery);
            } else {
                // Matching codes with no data hide the address panel and show the prompt message.
                state.setVisibility(View.GONE);
                tv_msg.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshPrice() {
        // Resets only the displayed quantity, not count; it is called once from initView while
        // count is still 1.
        countNumber.setText("1");
        ding_count = Double.parseDouble(deposit);

        tv_dingprice.setText("￥" + ding_count);
        double weiprice = Double.parseDouble(tailPay);
        tv_weiprice.setText("￥" + weiprice);

        // The starting total is one deposit plus shipping, e.g. deposit 50 and shipping 8 give 58.
        counts = StringUtil.add(Double.parseDouble(deposit), shippingFee);
        tv_count.setText("￥" + counts);
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // what 1 is the address lookup started in onCreate; what 2 is the delivery-area check
        // started by the delivery button.
        if (msg.what == 1) {
            Result<MemberDefaultBean> memberDefaultBeanResult = (Result<MemberDefaultBean>) msg.obj;
            if (memberDefaultBeanResult != null && memberDefaultBeanResult.isResult()) {
                MemberDefaultBean memberDefaultBean = memberDefaultBeanResult.getData();
                if (memberDefaultBean != null) {
                    if (memberDefaultBean.getMemberInfo() == null || memberDefaultBean.getMemberInfo().size() <= 0) {
                        state.setVisibility(View.GONE);
                        tv_msg.setVisibility(View.VISIBLE);
                        // With no saved address, tapping the delivery button only shows a prompt.
                        // This replaces the delivery-check listener set in initView until an
                        // address is picked.
                        tv_tihuo.setOnClickListener(v -> {
                            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                        });
                    } else {
                        // Only the first address is used; the map address and detailed address are
                        // joined for display.
                        listsBean = memberDefaultBean.getMemberInfo().get(0);
                        tv_msg.setVisibility(View.GONE);
                        state.setVisibility(View.VISIBLE);
                        tv_username.setText(listsBean.getConsigneeName());
                        tv_tel.setText(listsBean.getConsigneePhoneNum());
                        tv_address.setText(listsBean.getMapAddress() + listsBean.getConsigneeAddress());
                        // These coordinates feed checkDelivery until an address picked in
                        // AddressListActivity replaces them.
                        longitude = listsBean.getLongitude();
                        latitude = listsBean.getLatitude();

                    }
                }
            }else {
                // A null or failed lookup only shows a toast; the panel and the button listener
                // keep their earlier state.
                Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
            }
        } else if (msg.what == 2) {
            Result<MemberDefaultBean> memberDefaultBeanResult = (Result<MemberDefaultBean>) msg.obj;
            // A null reply to the check does nothing; a failed one shows the server's notice.
            if (memberDefaultBeanResult != null) {
                if (memberDefaultBeanResult.isResult()) {
                    setReservation();
                } else {
                    Toast.makeText(this, memberDefaultBeanResult.getNotice(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onGetMessage(MessageWrap m) {
        Log.e("onGetMessage: ", "跑着来了");
        // Any other message text is ignored.
        if (m.message.equals("finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs only after a successful delivery check and opens the payment screen unless no address
     * is known.
     */
    private void setReservation() {
        PayBean payBean = new PayBean();
        payBean.setMemberID(memberID);//会员ID
        // AppType, BizType and Flag are fixed values sent with every reservation.
        payBean.setAppType("1");//平台类型
        payBean.setBizType(2);//业务类型
        payBean.setFlag(3);//预约标识
        payBean.setGoodsID(goodsID);//货物id
        payBean.setGoodsName(goodsName);//商品名称
        payBean.setGoodsCount(count);//商品数量
        // TotalFee is the deposits for the count shown. ActualFee takes counts as last shown,
        // which adds shipping.
        payBean.setTotalFee(StringUtil.multiply(ding_count, count));//总价
        payBean.setActualFee(counts);//实付款
        Log.e("jsonpricefind", payBean.toString());
        // A picked address with name, phone and address all non-empty wins over the server one;
        // with neither, a toast shows and no payment screen opens.
        if (listsBean == null) {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                return;
            } else {
                payBean.setConsigneeName(name);//收货人名称
                payBean.setConsigneePhoneNum(phone);//收货人手机
                payBean.setConsigneeAddress(address);//收货地址
            }
        } else {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                payBean.setConsigneeName(listsBean.getConsigneeName());//收货人名称
                payBean.setConsigneePhoneNum(listsBean.getConsigneePhoneNum());//收货人手机
                // The fallback sends ConsigneeAddress alone, without the map address that precedes
                // it on screen.
                payBean.setConsigneeAddress(listsBean.getConsigneeAddress());//收货地址
            } else {
                payBean.setConsigneeName(name);//收货人名称
                payBean.setConsigneePhoneNum(phone);//收货人手机
                payBean.setConsigneeAddress(address);//收货地址
            }
        }

        if (latitude == null || longitude == null) {
            latitude = "";
            longitude = "";
        }
        Intent intent3 = new Intent(ReservationActivity.this, PaymentMethodActivity.class);
        // The order travels as PayBean JSON in the extData extra, the same key the group-buy
        // screen uses.
        intent3.putExtra("extData", new Gson().toJson(payBean));
        startActivity(intent3);
    }
}
