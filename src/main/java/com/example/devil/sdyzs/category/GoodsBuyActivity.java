/*
 * Runs a checkout screen for a single item. On creation it loads the goods and the member's
 * default address. The user then sets a quantity, chooses immediate delivery or pickup coupons,
 * and can pick another address or a discount ticket while a running total is shown. Network
 * replies arrive in getMessage keyed by request code: -1 goods, 1 address, 3 tickets (requested
 * only after the goods reply) and 2 delivery-area check. The shared fields price, number,
 * shippingFee, discountPrice and ticketId feed refreshPrice and ifcarduse. Confirm sends the
 * delivery-area check, and only a successful reply reaches initBuyData, which builds the order and
 * opens payment.
 */
package com.example.devil.sdyzs.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.GoodsInfoApiBean;
import com.example.devil.sdyzs.bean.MemberDefaultBean;
import com.example.devil.sdyzs.bean.MessageWrap;
import com.example.devil.sdyzs.bean.PayBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.TicketListBYGIDBean;
import com.example.devil.sdyzs.mine.AddressListActivity;
import com.example.devil.sdyzs.mine.LoginActivity;
import com.example.devil.sdyzs.pay.PaymentMethodActivity;
import com.example.devil.sdyzs.utils.AlertDialog;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.Gadget;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.example.devil.sdyzs.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * getTypeNo：  判断配送方式
 * ifcarduse：  判断优惠券的使用规则
 *    discountPrice     优惠券的优惠价格
 *    price             为单价
 *    number            为用户选择购买的数量
 *    ticketId          为优惠券的id
 */
public class GoodsBuyActivity extends BaseActivity {

    private static final String TAG = "GoodsBuyActivity";
    /**
     * Id of the goods being bought, read from the launching intent; it selects the matching entry
     * in the goods-info reply and is sent with every request.
     */
    int goodsID=0;
    private int type=0;  //  1：使用Price作为单价 4：使用UnitPrice作为单价
    /**
     * Quantity chosen by the user; numberAlgorithm keeps it at 1 or more, and it scales both the
     * subtotal and the pickup-coupon limit.
     */
    private int number=1;
    /**
     * Unit price and delivery fee, both 0 until the goods-info reply arrives; price stays 0 when
     * type is neither 1 nor 4.
     */
    private double price=0d,shippingFee=0d;
    private GlobalConfig globalConfig= GlobalConfig.getGlobalConfig();
    /**
     * Re-entry guard for the coupon-count watcher: it is false only while the watcher's own
     * setText("") call re-triggers afterTextChanged, so a second dialog is not shown.
     */
    private boolean isStatus=true;
    private LinearLayout edit, state;
    private TextView tv_username,tv_tel,tv_address, tv_msg;
    private String name, phone, address, latitude, longitude;
    /**
     * First entry of the member's address list from the server, used as the consignee when no
     * address has been picked on this screen.
     */
    private MemberDefaultBean.MemberInfoBean listsBean;

    /**
     * 定义控件
     */
    int tv_numIDefV = 1;
    boolean tv_numIDefVB = true;
    //减号
    ImageView numberreDuce = null;
    //加号
    ImageView numberPlus = null;
    //商品图片
    ImageView detailPicFileID = null;
    //设置商品数量
    TextView numberCount = null;
    //设置厂家名称
    TextView factoryName = null;
    //设置价格
    TextView price_TV = null;
    //设置描述
    TextView remark = null;
    //设置商品信息
    TextView goodsName = null;
    //立即配送
    TextView immediatelyOver = null;
    //总价
    TextView priceCount_TV = null;
    //设置要购买的商品数量
    TextView nCount_TV = null;
    //取消 支付
    TextView cancelBut_TV = null, confirmPayment_TV = null;
    //设置提物券数量
    EditText tv_num = null;
    //设置提物券数量布局
    LinearLayout couponNumber = null;
    //   CheckBox 立即配送和提货
    CheckBox isImmediatelyOver = null;
    CheckBox isPickUpGoods = null;
    //优惠
    private TextView discount_price;
    /**
     * Discount amount as text, parsed by refreshPrice; it is set by ifcarduse or by the discount
     * list screen, and "0" subtracts nothing.
     */
    private String discountPrice;
    private String ticketId;
    private TicketListBYGIDBean ticketListBYGID;
    /**
     * Pickup coupons allowed per unit (the goods' PullOrder); the allowed coupon count is cardNum
     * * number.
     */
    private int cardNum;
    /**
     * Stock from the goods-info reply; confirm refuses when number exceeds it, and it is 0 until
     * that reply arrives.
     */
    private int inventoryCount; //商品库存


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_buy);
        // Registered here and unregistered in onDestroy, so onGetMessage receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        goodsID=getIntent().getIntExtra("goodsID", 0);
        type=getIntent().getIntExtra("type", 0);
        Log.i(TAG, "goodsID <== "+goodsID);
        initView();
        //获取商品信息
        String[] param = new String[]{"MemberID", memberID, "AppType", GlobalConfig.AppType, "GoodsID", "" + goodsID};
        // Reply arrives in getMessage as what -1; the ticket list request is chained from there
        // once the price is known.
        new HttpUtil().callJson(handler, -1, this, globalConfig.getGoodsInfoByID, new TypeToken<Result<GoodsInfoApiBean>>() {}.getType(), param);
        // Reply arrives as what 1 and fills the default consignee and its coordinates.
        new HttpUtil().callJson(handler, 1, this, globalConfig.memberAddress, new TypeToken<Result<MemberDefaultBean>>() {}.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType, "IsFlagList", "4");
    }

    @Override
    protected void initView() {
        super.initView();
        edit = findViewById(R.id.edit);
        tv_msg = findViewById(R.id.tv_msg);
        state = findViewById(R.id.state);
        tv_username = findViewById(R.id.tv_username);
        tv_tel = findViewById(R.id.tv_tel);
        tv_address = findViewById(R.id.tv_address);

        //加号 一直根据数量计算
        numberPlus = findViewById(R.id.numberPlus);
        //减号 一直根据数量计算
        numberreDuce = findViewById(R.id.numberreDuce);
        //描述数量
        numberCount = findViewById(R.id.countNumber);
        //计算加减
        setNumberFun();
        // 商品图片
        detailPicFileID = findViewById(R.id.detailPicFileID);
        //商品信息
        goodsName = findViewById(R.id.goodsName);
        //农场名称
        factoryName = findViewById(R.id.factoryName);
        //商品价格
        price_TV = findViewById(R.id.price);
        //描述商品
        remark = findViewById(R.id.remark);

        RelativeLayout relativeLayout = findViewById(R.id.discount_rl);
        discount_price = findViewById(R.id.discount_price);
        discount_price.setText("暂无优惠券");
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 使用优惠券的点击事件
                Intent intent = new Intent();
                intent.setClass(GoodsBuyActivity.this, DiscountListActivity.class);
                intent.putExtra("GoodsID", goodsID);
                // Passes the goods subtotal (unit price times quantity), without the shipping fee
                // or any discount already applied.
                intent.putExtra("price", price * number);
                // Request code 741 pairs with result code 742 in onActivityResult, where the
                // chosen discount and ticket id are read.
                startActivityForResult(intent, 741);
            }
        });

        //立即配送
        immediatelyOver = findViewById(R.id.immediatelyOver);
        //立即配送checkbox
        isImmediatelyOver = findViewById(R.id.isImmediatelyOver);
        //提货checkbox
        isPickUpGoods = findViewById(R.id.isPickUpGoods);
        // Each box sets the delivery mode and clears the other one, and the total is recomputed
        // because only delivery mode adds the shipping fee.
        isImmediatelyOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment(true);
                refreshPrice();
            }

        });

        isPickUpGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment(false);
                refreshPrice();
            }
        });

        //提货券数量布局
        couponNumber = findViewById(R.id.couponNumber);
        //EditText提货数量
        tv_num = findViewById(R.id.tv_num);

        tv_num.setFocusable(true);
        tv_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i(TAG, "beforeTextChanged:\t\tstart\t" + start + "\tcount\t" + count + "\tafter\t" + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "onTextChanged:\t\tstart\t" + start + "\tcount\t" + count + "\tbefore\t" + before);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is read as 1, so clearing the field never raises the range
                // message.
                String countText = tv_num.getText().toString().trim();
                if (!Gadget.isNotNull(countText))
                    countText = "1";
                int ticketCount = Integer.parseInt(countText);
                String message=null;
                // Example: with cardNum 2 and number 3 the allowed range is 1 to 6, so entering 7
                // or 0 builds the message.
                if (ticketCount > cardNum * number || ticketCount == 0) {
                    message="请输入1到" + cardNum * number + "之间的数";
                }
                    // On a bad value the flag flips to false before setText("") runs. That call
                    // re-enters this method with an empty field, which reads as 1, and the else
                    // branch then flips the flag back to true.
                    if (isStatus) {
                        if (Gadget.isNotNull(message)) {
                            isStatus = !isStatus;
                            AlertDialog dialog = new AlertDialog(GoodsBuyActivity.this).builder();
                            dialog.setMsg(message);
                            dialog.show();
                            tv_num.setText("");
                        }
                    }else {
                        isStatus = !isStatus;
                        }

            }
        });

        priceCount_TV = findViewById(R.id.priceCount);
        nCount_TV = findViewById(R.id.nCount);
        cancelBut_TV = findViewById(R.id.cancelBut);
        cancelBut_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Request code 995 pairs with result code 997 in onActivityResult, where the picked
        // consignee and coordinates are read.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsBuyActivity.this, AddressListActivity.class);
                intent.putExtra("SelectAdd", 1);
                startActivityForResult(intent, 995);
            }
        });
        confirmPayment_TV = findViewById(R.id.confirmPayment);
        confirmPayment_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order of checks: login, then stock, then a coupon count for pickup mode, then
                // the server-side delivery-area check; the order is built only after that check
                // succeeds.
                if (getMemberID() == 0) {
                    startActivity(new Intent(GoodsBuyActivity.this, LoginActivity.class));
                } else {
                    // 不让购买商品的数量超过库存
                    if (inventoryCount < number) {
                        Toast.makeText(GoodsBuyActivity.this, "商品库存不足", Toast.LENGTH_SHORT).show();
                    } else {
                        if (getTypeNo() == 2) {
                            if (!Gadget.isNotNull(tv_num.getText().toString())) {
                                Toast.makeText(GoodsBuyActivity.this, "请输入提货券的数量!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Missing coordinates are sent as empty strings so the request still
                        // carries both parameters.
                        if (latitude == null || longitude == null) {
                            latitude = "";
                            longitude = "";
                        }

                        String param[] = {"MemberID", memberID, "LoginKey", "LOGIN_KEY_PLACEHOLDER", "AppType", GlobalConfig.AppType, "Lat", latitude, "Lng", longitude};
                        // Reply is handled as what 2, which calls initBuyData only when the result
                        // succeeds.
                        new HttpUtil().callJson(handler, 2, GoodsBuyActivity.this, globalConfig.checkDeliveryArea, new TypeToken<Result<MemberDefaultBean>>() {}.getType(), param);
                    }
                }
            }
        });
    }

    //参数从界面获取
    private void initBuyData() {
        // An empty field gives sNum 0, which only fails the check below in pickup mode; in
        // delivery mode any value passes through to the order.
        String numberCounts = tv_num.getText().toString();
        int sNum = 0;
        if (Gadget.isNotNull(numberCounts)) {
            sNum = Integer.parseInt(numberCounts);
        }
        if (getTypeNo() == 2 && (sNum < 1 || sNum > number * cardNum)) {
            Toast.makeText(this, "提货券数量输入错误！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Order source follows the screen type, except that type 4 (unit-price buying) is sent as
        // 1.
        int dingdanlaiyuan = type;
        if (type == 4) {
            dingdanlaiyuan = 1;
        }
        // The subtotal is unit price times quantity, while refreshPrice both refreshes the shown
        // total and returns the same rounded total for the order.
        PayBean payBean = new PayBean(memberID, 1, number, dingdanlaiyuan, 0, StringUtil.multiply(price, number), refreshPrice(), goodsName.getText().toString(), goodsID).insertOrder(getTypeNo(), sNum);
        // The ticket is attached only when both the id and the amount are set; ifcarduse clears
        // ticketId when no ticket applies.
        if (ticketId != null && discountPrice != null) {
            payBean.setUseTicketID(ticketId);
            payBean.setDiscountAmount(discountPrice);
        }
        // Without a default address the user must have picked one here; otherwise a picked address
        // takes precedence and the default fills in when any picked field is empty or null.
        if (listsBean == null) {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                return;
            }
            payBean.setConsigneeName(name);
            payBean.setConsigneePhoneNum(phone);
            payBean.setConsigneeAddress(address);

        } else {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                payBean.setConsigneeName(listsBean.getConsigneeName());
                payBean.setConsigneePhoneNum(listsBean.getConsigneePhoneNum());
                payBean.setConsigneeAddress(listsBean.getConsigneeAddress());
            } else {
                payBean.setConsigneeName(name);
                payBean.setConsigneePhoneNum(phone);
                payBean.setConsigneeAddress(address);
            }
        }

        // The serialized order travels to the payment screen as the "extData" extra along with the
        // screen type.
        String json = new Gson().toJson(payBean);//将payBean转化为json字符串
        Log.e("paybeanlist", payBean.toString());
        startActivity(new Intent(this, PaymentMethodActivity.class)
                .putExtra("extData", json).putExtra("type", type));
    }


    //点击切换选项
    public void payment(boolean type) {
        // Keeps the two boxes mutually exclusive: true selects delivery, false selects pickup and
        // reveals the coupon-count input.
        isImmediatelyOver.setChecked(type);
        isPickUpGoods.setChecked(!type);
        if (type) {
            couponNumber.setVisibility(View.GONE);
        } else {
            couponNumber.setVisibility(View.VISIBLE);
        }

    }

    //商品计算按钮配置
    void setNumberFun() {
        numberPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hash of a one-character String is its char code, so "+" yields 43 and "-"
                // yields 45, matching the cases in numberAlgorithm.
                numberAlgorithm(new String("+").hashCode());
            }
        });

        numberreDuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberAlgorithm(new String("-").hashCode());
            }
        });

    }

    //商品计算
    void numberAlgorithm(int goodsNumber) {
        switch (goodsNumber) {
            case 45: {//-
                // Decrement stops at 1, so 1 stays 1 and 3 becomes 2; 0 is also raised to 1.
                number = (number == 0 || number == 1) ? 1 : (number - 1);
                break;
            }
            case 43: {//+
                number++;
                break;
            }
        }
        // The coupon limit scales with quantity, so the hint is rewritten on every change.
        tv_num.setHint("请输入提货券的数量1~" + cardNum * number );
        numberCount.setText(number + "");
        nCount_TV.setText(number + "");
        refreshPrice();
        // Ticket eligibility depends on the subtotal, so it is re-evaluated here, which replaces
        // any ticket chosen from the discount list.
        ifcarduse(ticketListBYGID);
    }

    //返回支付类型
    int getTypeNo() {

        // Returns 0 when neither box is checked; refreshPrice then adds no shipping fee and
        // initBuyData skips the coupon-count check.
        if (isImmediatelyOver.isChecked())
            return 1;  //立即配送
        else if (isPickUpGoods.isChecked())
            return 2;  //提货券

        return 0;  //默认
    }

    //计算总价
    double refreshPrice() {
        // Starts from the subtotal; the shipping fee is added only in delivery mode, and any
        // discount is subtracted afterwards.
        double priceTemp = price * number * 1d;
        if (getTypeNo() == 1)
            priceTemp += shippingFee;

        if (discountPrice != null && !discountPrice.equals("")) {
            Log.e( "refreshPrice: ",discountPrice);
            double discountPriceTemp=Double.parseDouble(discountPrice);
            priceTemp-=discountPriceTemp;
            Log.e("refreshPrice: ",priceTemp+"|||||||||");
            // A discount larger than the amount clamps the total to 0 rather than letting it go
            // negative.
            if(priceTemp<=0){
                priceTemp=0;
            }
        }
        // Rounds to two decimals by adding 0.005 and cutting the text two digits past the point.
        // Example: 12.5 * 3 + 5 shipping - 10 discount = 32.5; "32.5" has its point at index 2,
        // and cutting "32.505" at index 5 gives "32.50".
        String priceStr = String.valueOf(priceTemp);
        if (priceStr.contains(".")) {
            int index = priceStr.indexOf(".");
            priceStr = String.valueOf(priceTemp + 0.005).substring(0, index + 3);
        }
        priceCount_TV.setText(priceStr);
        // Returns the rounded text parsed back, so the order carries the same value the screen
        // shows.
        return Double.parseDouble(priceStr);
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        Result result;
        switch (msg.what) {
            case -1:
                result = (Result) msg.obj;
                if (result != null && result.isResult()) {
                    GoodsInfoApiBean info = (GoodsInfoApiBean) result.getData();
                    if (info != null) {
                        List<GoodsInfoApiBean.GoodsInfo> gList = info.getGoodsInfo();
                        // Only the entry whose GoodsID matches gives the stock, the pickup limit,
                        // the display and the price.
                        for (GoodsInfoApiBean.GoodsInfo gInfo : gList) {
                            // Stock, coupon limit, display and price come only from the entry
                            // whose id matches goodsID.
                            if (gInfo.getGoodsID() == goodsID) {
                                inventoryCount=gInfo.getInventoryCount();
                                cardNum=gInfo.getPullOrder();  //提货数量
                                tv_num.setHint("请输入提货券的数量1~" + cardNum * number );
                                if (Gadget.isNotNull(gInfo.getThumbnailPicFileID())) {
                                    Log.i(TAG, "ThumbnailPicFileID: \t" + gInfo.getThumbnailPicFileID());
                                    Picasso.with(this).load(InfoConfig.getImgNetworkPath(gInfo.getThumbnailPicFileID())).error(R.drawable.default_icon).into(detailPicFileID);
                                }
                                goodsName.setText(gInfo.getGoodsName());
                                factoryName.setText("农场：" + gInfo.getFactoryName());
                                remark.setText(gInfo.getRemark());
                                immediatelyOver.setText("立即配送 (配送费：" + StringUtil.douToStr("" + gInfo.getShippingFee()) + ")");

                                // Type 1 uses the regular price and type 4 the unit price; any
                                // other type leaves price at 0.
                                if (type == 1) {
                                    price = gInfo.getPrice();
                                    price_TV.setText("￥" + gInfo.getPrice());
                                } else if (type == 4) {
                                    price = gInfo.getUnitPrice();
                                    price_TV.setText("￥" + gInfo.getUnitPrice());
                                }

                                shippingFee = gInfo.getShippingFee();
                                refreshPrice();

                                // Tickets are requested only after price is set, because ifcarduse
                                // compares each ticket with number * price; the reply comes back
                                // as what 3.
                                new HttpUtil().callJson(handler, 3, this, globalConfig.getTicketListByGID, TicketListBYGIDBean.class, "MemberID", memberID, "AppType", GlobalConfig.AppType, "LoginKey", "LOGIN_KEY_PLACEHOLDER", "GoodsID", goodsID + "");
                            }
                        }
                    }
                } else if (result != null) {
                    Toast.makeText(GoodsBuyActivity.this, result.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                result = (Result) msg.obj;
                if (result != null && result.isResult()) {
                    MemberDefaultBean bean = (MemberDefaultBean) result.getData();
                    if (bean != null && bean.getMemberInfo() != null && bean.getMemberInfo().size() > 0) {

                        // The first entry is taken as the default address; its coordinates are
                        // later sent in the delivery-area check.
                        listsBean = bean.getMemberInfo().get(0);

                        tv_username.setText(listsBean.getConsigneeName());
                        tv_tel.setText(listsBean.getConsigneePhoneNum());
                        // The shown address joins the map address and the detailed address, while
                        // the order uses only the detailed address from listsBean.
                        tv_address.setText(listsBean.getMapAddress() + listsBean.getConsigneeAddress());
                        longitude = listsBean.getLongitude();
                        latitude = listsBean.getLatitude();
                        state.setVisibility(View.VISIBLE);
                        tv_msg.setVisibility(View.GONE);
                    }
                } else if (result != null) {
                    Toast.makeText(GoodsBuyActivity.this, result.getNotice(), Toast.LENGTH_SHORT).show();

                }
                break;
            case 2:
                result = (Result) msg.obj;
                if (result != null) {
                    if (result.isResult()) {
                        // Only a successful delivery-area check continues to building the order; a
                        // failure shows the server notice instead.
                        initBuyData();
                    } else {
                        Toast.makeText(GoodsBuyActivity.this, result.getNotice(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 3:
                // Stored so numberAlgorithm can re-run ticket selection when the quantity changes.
                ticketListBYGID = (TicketListBYGIDBean) msg.obj;
                ifcarduse(ticketListBYGID);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 995 && resultCode == 997) {
            if (data != null) {
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                address = data.getStringExtra("address");

                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
                // Null, empty and "0" coordinates are all normalized to an empty string.
                if (latitude == null || latitude.equals("") || latitude.equals("0"))
                    latitude = "";
                if (longitude == null || longitude.equals("") || longitude.equals("0"))
                    longitude = "";
                tv_username.setText(name);
                tv_tel.setText(phone);
                tv_address.setText(address);

                // A null field keeps the earlier panel visibility. Because initBuyData treats null
                // as empty, the default address is still used when there is one.
                if (name == null || phone == null || address == null) {
                    Toast.makeText(this, "地址错误,请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                state.setVisibility(View.VISIBLE);
                tv_msg.setVisibility(View.GONE);
            } else {
                state.setVisibility(View.GONE);
                tv_msg.setVisibility(View.VISIBLE);


            }
        } else if (requestCode == 741 && resultCode == 742) {
            if (data != null) {

                // A ticket chosen from the list replaces the auto-selected one until the next
                // quantity change re-runs ifcarduse.
                discountPrice = data.getStringExtra("discountPrice");
                ticketId = data.getStringExtra("ticketId");

                discount_price.setText("-￥" + discountPrice);
                refreshPrice();
            }
        }
    }

    /**
     * POSTING delivers on the poster's thread; a "finish" message closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onGetMessage(MessageWrap messageWrap) {
        if (messageWrap.message.equals("finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Auto-selects the first available ticket of type "2" whose value is below the goods subtotal
     * (number * price, without shipping). Once one applies, the loop stops. When none applies,
     * discountPrice becomes "0", which refreshPrice treats as no discount, and ticketId is cleared
     * so that no ticket goes with the order. This is re-evaluated on every quantity change.
     */
    public void ifcarduse(TicketListBYGIDBean bean) {
        // With no ticket data at all the discount is reset to "0" and no ticket is attached.
        if (bean != null) {
            if (bean.getData().getAvailableTicketList() != null) {
                for (int i = 0; i < bean.getData().getAvailableTicketList().size(); i++) {
                    // Only tickets of type "2" are considered; tickets of other types leave the
                    // current discount unchanged.
                    if (bean.getData().getAvailableTicketList().get(i).getTickteType().equals("2")) {
                        double ticketValue=Double.parseDouble(bean.getData().getAvailableTicketList().get(i).getTicketPrice());
                        Log.e("优惠卷",price+"||"+ticketValue);
                        // Strictly greater than zero: with price 10, a ticket worth 10 is rejected
                        // at quantity 1 (0 left) but accepted at quantity 2 (10 left).
                        if ((number*price)-ticketValue>0){
                            discount_price.setText("-"+ticketValue);
                            discountPrice=ticketValue+"";
                            ticketId=bean.getData().getAvailableTicketList().get(i).getTicketID();
                            refreshPrice();
                            return;
                        }else{
                            discount_price.setText("暂无优惠券");
                            discountPrice="0";
                            ticketId=null;
                            refreshPrice();
                        }
                    }
                }
            } else {
                discount_price.setText("暂无优惠券");
                discountPrice="0";
                ticketId=null;
                refreshPrice();
            }
        } else {
            discount_price.setText("暂无优惠券");
            discountPrice="0";
            ticketId=null;
            refreshPrice();
        }

    }

}
