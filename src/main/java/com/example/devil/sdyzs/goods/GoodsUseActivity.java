/*
 * Shows one card ticket's goods and delivery address and starts redeeming it. On creation two
 * requests go out. The card detail reply (what -1) fills the goods panel and sets ticketList and
 * money, and the member address reply (what 1) stores the first default address in listsBean.
 * Picking another address through AddressListActivity sets name, phone and address, which take
 * precedence over the default. Tapping tv_tihuo builds payBean and asks for stock (what 2); that
 * reply either opens PaymentMethodActivity or hands payBean to CustomPayUtil. A "finish" event on
 * EventBus closes the screen, and the registration lasts from onCreate to onDestroy.
 */
package com.example.devil.sdyzs.goods;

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
import com.example.devil.sdyzs.bean.GoodsInventoryBean;
import com.example.devil.sdyzs.bean.MemberBean;
import com.example.devil.sdyzs.bean.MemberDefaultBean;
import com.example.devil.sdyzs.bean.MessageWrap;
import com.example.devil.sdyzs.bean.PayBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.home.allcards.CardDetailBean;
import com.example.devil.sdyzs.mine.AddressListActivity;
import com.example.devil.sdyzs.pay.CustomPayUtil;
import com.example.devil.sdyzs.pay.PaymentMethodActivity;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.Gadget;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsUseActivity extends BaseActivity {


    ImageView img_goods;
    LinearLayout state, edit;
    TextView tv_tihuo, tv_msg, tv_username, tv_tel, tv_address, tv_count, tv_goodsnum,
            tv_cardname, tv_classify, tv_price, tv_distribution, tv_payprice, tv_cardnum;

    SimpleDateFormat sdf1;

    Date d1 = null;

    /**
     * Read from the int extra "goodsID" and widened to long; it is sent as GoodsID in the stock
     * request and passed into every PayBean.
     */
    long goodsID;
    /**
     * Set only by the card detail reply, and only when the ticket has goods: the shipping fee for
     * TickteType 1, or the shipping fee plus the pay fee for type 2. It stays 0 until then, and
     * other types leave it unchanged. It goes into payBean and picks the payment path in the stock
     * reply.
     */
    double money = 0;//总计

    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    String tickettpe;
    /**
     * Filled only by a successful return from the address picker; when all three are non-empty
     * they override the default address on each tap.
     */
    private String name, phone, address;
    /**
     * First entry of the member address reply; null while that reply is pending or when it brought
     * no address.
     */
    private MemberDefaultBean.MemberInfoBean listsBean;
    MemberBean.MemberList memberList = null;
    /**
     * First ticket from the card detail reply, used for the order's goods count and name and for
     * the stock comparison.
     */
    CardDetailBean.TicketList ticketList = null;
    /**
     * Replaced on each tap of tv_tihuo and read later by the stock reply, so that reply uses the
     * bean of the latest tap.
     */
    private PayBean payBean;
    private long ticketID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_use);

        EventBus.getDefault().register(this);
        // Missing extras default to 0; ticketID is sent as TicketID in the card detail request.
        ticketID = getIntent().getLongExtra("ticketID", 0);
        goodsID = getIntent().getIntExtra("goodsID", 0);

        String[] params = new String[]{"MemberID", memberID, "AppType", GlobalConfig.AppType, "GoodsClassifyID", "0", "TicketID", ticketID + ""};
        // The reply arrives in getMessage as what -1.
        new HttpUtil().callJson(handler, -1, GoodsUseActivity.this, globalConfig.getCardDetail,
                new TypeToken<Result<CardDetailBean>>() {
                }.getType(), params);
        // The reply arrives as what 1 and supplies the default address.
        new HttpUtil().callJson(handler, 1, GoodsUseActivity.this, globalConfig.memberAddress,
                new TypeToken<Result<MemberDefaultBean>>() {
                }.getType(),
                "MemberID", memberID,
                "AppType", GlobalConfig.AppType,
                "IsFlagList", "4");

        // The replies to both requests above write into the views bound here.
        initView();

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

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //地址选择界面
                Intent intent = new Intent(GoodsUseActivity.this, AddressListActivity.class);
                // The result comes back to onActivityResult under request code 998, and only
                // result code 997 is read there.
                intent.putExtra("SelectAdd", 1);
                startActivityForResult(intent, 998);
            }
        });


        //立即提货
        tv_tihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is rebuilt on every tap from ticketList and money. Both are set by the
                // card detail reply (what -1); until it brings a ticket, the tap does nothing.
                if (ticketList == null) return;
                payBean = new PayBean(memberID,
                        1, ticketList.getGoodsNum(), 2, 1, 0,
                        money, ticketList.getName(), goodsID);
                payBean.noInsert(ticketID, ticketList.getGoodsNum());

                if (listsBean == null) {//没有默认地址
                    //从地址选择界面回来的
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)
                            || TextUtils.isEmpty(address)) {
                        //未选择地址
                        Toast.makeText(GoodsUseActivity.this, "请选择收货地址",
                                Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        payBean.setConsigneeName(name);
                        payBean.setConsigneePhoneNum(phone);
                        payBean.setConsigneeAddress(address);

                    }
                } else {
                    //从地址选择界面回来的
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)
                            || TextUtils.isEmpty(address)) {
                        // With no picked address, the default's map address and detail address are
                        // joined with nothing between them, the same text the address reply shows
                        // in tv_address.
                        payBean.setConsigneeName(listsBean.getConsigneeName());
                        payBean.setConsigneePhoneNum(listsBean.getConsigneePhoneNum());
                        payBean.setConsigneeAddress(listsBean.getMapAddress() + listsBean.getConsigneeAddress());
                    } else {
                        payBean.setConsigneeName(name);
                        payBean.setConsigneePhoneNum(phone);
                        payBean.setConsigneeAddress(address);
                    }
                }
                Log.e("paybean", payBean.toString());
                // The order goes no further here. The stock reply (what 2) compares the stock with
                // the ticket's goods count before paying.
                new HttpUtil().callJson(handler, 2, GoodsUseActivity.this, globalConfig.inventory,
                        new TypeToken<Result<GoodsInventoryBean>>() {
                        }.getType(),
                        "AppType", GlobalConfig.AppType,
                        "GoodsID", goodsID + "");


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as leaving the picker without choosing, keeps the current name,
        // phone and address.
        if (requestCode == 998 && resultCode == 997) {
            if (data != null) {
                //有地址
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                address = data.getStringExtra("address");

                tv_username.setText(name);
                tv_tel.setText(phone);
                tv_address.setText(address);

                // A missing value is still stored as null. On the next tap TextUtils.isEmpty then
                // sends the order to the default address, or to the prompt when there is none.
                if (name == null || phone == null || address == null) {
                    Toast.makeText(GoodsUseActivity.this, "地址错误,请重新选择",
                            Toast.LENGTH_SHORT).show();
                } else {
                    state.setVisibility(View.VISIBLE);
                    tv_msg.setVisibility(View.GONE);
                }

            } else {
                //没有地址
                state.setVisibility(View.GONE);
                tv_msg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void getMessage(Message msg) {

        // Each case matches the what code given to one request: -1 card detail, 1 member address,
        // 2 stock.
        switch (msg.what) {
            case -1:
                @SuppressWarnings("unchecked")
                Result<CardDetailBean> result = (Result<CardDetailBean>) msg.obj;
                if (result != null && result.isResult()) {
                    CardDetailBean data = result.getData();
                    if (data != null) {

                        // TicketList is preferred. Only when it fails Gadget.isNotNull is the
                        // first BTicketList entry converted with toTicketListO and used instead.
                        List<CardDetailBean.TicketList> ticketList = data.getTicketList();
                        List<CardDetailBean.BTicketList> bTicketList = data.getBTicketList();
                        List<CardDetailBean.TicketList> ticketList2 = null;

                        if (Gadget.isNotNull(ticketList)) {
                            ticketList2 = ticketList;
                        } else {
                            if (Gadget.isNotNull(bTicketList)) {
                                if (bTicketList.size() >= 1) {
                                    ticketList2 = new ArrayList<>();
                                    ticketList2.add(bTicketList.get(0).toTicketListO());
                                }
                            }
                        }
                        if (Gadget.isNotNull(ticketList2)) {
                            // Only the first ticket is kept; the others are not shown.
                            this.ticketList = ticketList2.get(0);
                            CardDetailBean.TicketList.GoodsList goods = this.ticketList.getGoods();

                            tv_cardname.setText(this.ticketList.getName());
                            tv_classify.setText("品类：" + this.ticketList.getClassifyName());

                            int goodsNum = this.ticketList.getGoodsNum();
                            // The goods and card counts on screen are fixed at 1, whatever the
                            // ticket's goods number is.
                            tv_goodsnum.setText("1");

                            if (goods != null) {
                                String carouselPic1FileID = goods.getCarouselPic1FileID();
                                if (Gadget.isNotNull(carouselPic1FileID)){
                                    Picasso.with(this).load(InfoConfig.getImgNetworkPath(carouselPic1FileID)).error(R.drawable.default_icon).into(img_goods);
                                }

                                tv_price.setText("￥" + goods.getPrice());
                                double distribution = goods.getShippingFee();
                                tv_distribution.setText("￥" + distribution);
                                int TickteType = this.ticketList.getTickteType();
                                tv_cardnum.setText("1");
                                // Example: a shipping fee of 10 and a pay fee of 5 give money 10
                                // and a pay price of ￥0 for type 1, and money 15 for type 2.
                                if (1 == TickteType) {
                                    money = distribution;
                                    tv_payprice.setText("￥" + 0);
                                    tv_count.setText("￥" + money);

                                } else if (2 == TickteType) {
                                    double payFee = this.ticketList.getPayFee();
                                    money = distribution + payFee;
                                    tv_payprice.setText("￥" + money);
                                    tv_count.setText("￥" + money);
                                }
                            }
                        }
                    }
                } else if (result != null) {
                    // A failed reply shows the server's notice; a null reply does nothing.
                    Toast.makeText(GoodsUseActivity.this, result.getNotice(), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 1:
                @SuppressWarnings("unchecked")
                Result<MemberDefaultBean> result1 = (Result<MemberDefaultBean>) msg.obj;
                if (result1 != null && result1.isResult()) {
                    MemberDefaultBean data = result1.getData();
                    if (data != null) {

                        // Only the first entry is used as the default address; an empty or missing
                        // list shows the no-address message instead.
                        if (data.getMemberInfo() != null && data.getMemberInfo().size() > 0) {
                            //有默认地址
                            listsBean = data.getMemberInfo().get(0);
                            tv_msg.setVisibility(View.GONE);
                            state.setVisibility(View.VISIBLE);
                            tv_username.setText(listsBean.getConsigneeName());
                            tv_tel.setText(listsBean.getConsigneePhoneNum());
                            tv_address.setText(listsBean.getMapAddress() + listsBean.getConsigneeAddress());


                        } else {
                            //没有地址
                            state.setVisibility(View.GONE);
                            tv_msg.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (result1 != null) {
                    Toast.makeText(GoodsUseActivity.this, result1.getNotice(), Toast.LENGTH_SHORT)
                            .show();
                }
                break;

            case 2:
                @SuppressWarnings("unchecked")
                Result<GoodsInventoryBean> result3 = (Result<GoodsInventoryBean>) msg.obj;
                if (result3 != null && result3.isResult()) {
                    GoodsInventoryBean data = result3.getData();
                    if (data != null) {
                        Log.e("thisispaybean", payBean.toString());
                        int inventoryCount = data.getInventoryCount();

                        // The same goods number that was placed in payBean on the tap.
                        int numCardAndNeed = ticketList.getGoodsNum();


                        // Example: a stock of 3 against a goods number of 2 leaves 1, so payment
                        // goes on; a stock of 1 against 2 gives -1 and the shortage toast.
                        if (inventoryCount - numCardAndNeed >= 0) {
                            //支付
                            if (Gadget.isNotNull(money)) {
                                Intent intent = new Intent(GoodsUseActivity.this, PaymentMethodActivity.class);
                                intent.putExtra("extData", new Gson().toJson(payBean));
                                startActivity(intent);
                            } else {
                                new CustomPayUtil(GoodsUseActivity.this, payBean).generateOrderRequest();
                            }
                        } else {
                            Toast.makeText(GoodsUseActivity.this, "商品库存不足", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else if (result3 != null) {
                    Toast.makeText(GoodsUseActivity.this, result3.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onGetMessage(MessageWrap wrap) {

        // With POSTING the handler runs on the thread that posted the event, so finish is called
        // on that thread.
        if (wrap.message.equals("finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus stops delivering events to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
