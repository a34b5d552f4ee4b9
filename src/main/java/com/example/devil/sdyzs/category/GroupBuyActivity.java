/*
 * Shows a group-buy order screen for one item passed in the launching Intent. The user can change
 * the quantity and then go on to PaymentMethodActivity, which receives the order as JSON. The
 * group leader's details come from the "Regimental" SharedPreferences under "regimentalBean".
 * initGroupAddress reads them into json and switches between the pick-a-leader row and the
 * filled-in leader panel. Picking a leader opens RegimentalActivity for a result, and a matching
 * result makes the screen read the preferences again. Confirming payment parses json into a
 * RegimentalBean again to fill the consignee fields.
 */
package com.example.devil.sdyzs.category;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.PayBean;
import com.example.devil.sdyzs.bean.RegimentalBean;
import com.example.devil.sdyzs.groupbuying.ui.RegimentalActivity;
import com.example.devil.sdyzs.pay.PaymentMethodActivity;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.StringUtil;
import com.google.gson.Gson;

public class GroupBuyActivity extends BaseActivity {
    private TextView countNumber;
    private ImageView numberDuce;
    private ImageView numberPlus;
    /**
     * Quantity shared by the plus/minus buttons and the payment handler; it starts at 1, and the
     * minus button keeps it at 1 or more.
     */
    private int count = 1;
    private RelativeLayout group_address_rl;
    private ImageView img_re;
    private TextView tv_username, tv_tel, tv_address;
    private LinearLayout state;
    private SharedPreferences sp;
    /**
     * Raw leader JSON from preferences, or an empty string when none is saved; initGroupAddress
     * sets it during onCreate, so it is non-null before any click.
     */
    private String json;
    private TextView nCount, priceCount;
    private String mGoodsName;
    private double mPrice;
    private int mGoodsId;
    private TextView cancelBut, confirmPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_goods_buy);
        String image = getIntent().getStringExtra("image");
        mGoodsName = getIntent().getStringExtra("goodsName");
        String remark = getIntent().getStringExtra("remark");
        // A missing price or goodsId extra falls back to 0.
        mPrice = getIntent().getDoubleExtra("price", 0);
        mGoodsId = getIntent().getIntExtra("goodsId", 0);
        group_address_rl = (RelativeLayout) findViewById(R.id.group_address_rl);
        state = (LinearLayout) findViewById(R.id.state);
        img_re = (ImageView) findViewById(R.id.img_re);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_address = (TextView) findViewById(R.id.tv_address);

        ImageView detailPicFileID = (ImageView) findViewById(R.id.detailPicFileID);
        TextView goodsName = (TextView) findViewById(R.id.goodsName);
        TextView remark1 = (TextView) findViewById(R.id.remark);
        TextView price = (TextView) findViewById(R.id.price);
        numberDuce = (ImageView) findViewById(R.id.numberreDuce);
        countNumber = (TextView) findViewById(R.id.countNumber);
        numberPlus = (ImageView) findViewById(R.id.numberPlus);
        CheckBox isImmediatelyOver = (CheckBox) findViewById(R.id.isImmediatelyOver);
        nCount = (TextView) findViewById(R.id.nCount);
        priceCount = (TextView) findViewById(R.id.priceCount);
        cancelBut = (TextView) findViewById(R.id.cancelBut);
        confirmPayment = (TextView) findViewById(R.id.confirmPayment);

        goodsName.setText(mGoodsName);
        remark1.setText(remark);
        price.setText(mPrice + "");

        // The image extra is turned into a full URL by InfoConfig before Glide loads it.
        Glide.with(this).load(InfoConfig.getImgNetworkPath(image)).into(detailPicFileID);

        isImmediatelyOver.setChecked(true);
        countNumber.setText(count + "");
        nCount.setText(count + "");
        // Price times count in decimal, so 19.9 with count 3 shows 59.7 (not 59.69999999999999).
        // This first value has no currency sign; the button handlers add one.
        priceCount.setText(StringUtil.multiply(mPrice, count) + "");

        // initGroupAddress fills json, which the confirm handler reads, so it runs before any
        // listener can fire.
        initGroupAddress();
        setListener();
    }

    private void setListener() {
        img_re.setOnClickListener(v -> {
            finish();
        });
        cancelBut.setOnClickListener(v -> {
            finish();
        });
        group_address_rl.setOnClickListener(v -> {

            Intent intent = new Intent(this, RegimentalActivity.class);
            // onActivityResult reads the preferences again rather than the returned Intent, so the
            // chosen leader reaches this screen only through the "Regimental" preferences.
            startActivityForResult(intent, 0x019f);

        });
        numberDuce.setOnClickListener(view -> {
            // Floors at 1: with count at 1 a tap leaves it at 1 and only redraws the same values.
            if (count <= 1) {
                count = 1;
            } else {
                count--;
            }
            countNumber.setText(count + "");
            nCount.setText(count + "");
            // Totals from here on carry a ￥ prefix; e.g. price 10 with count going from 3 to 2
            // shows 10 × 2.
            priceCount.setText("￥" + StringUtil.multiply(mPrice, count));
        });
        numberPlus.setOnClickListener(view -> {
            // There is no upper bound on the quantity.
            count++;
            countNumber.setText(count + "");
            nCount.setText(count + "");
            priceCount.setText("￥" + StringUtil.multiply(mPrice, count));
        });

        confirmPayment.setOnClickListener(v -> {
            // An empty json means no leader is saved, so only a toast appears and no payment
            // screen opens.
            if (json.equals("")) {
                Toast.makeText(GroupBuyActivity.this, "暂未选择团长", Toast.LENGTH_SHORT).show();
            } else {
                // The leader's phone, name, address and ID become the order's consignee fields.
                RegimentalBean regimentalBean = new Gson().fromJson(json, RegimentalBean.class);
                PayBean payBean = new PayBean();
                payBean.setGoodsCount(count);
                payBean.setActualFee(StringUtil.multiply(mPrice, count));//实付款
                payBean.setGoodsName(mGoodsName);//商品名称
                payBean.setGoodsID(mGoodsId);//商品ID
                payBean.setConsigneePhoneNum(regimentalBean.getPhoneNum());//手机号
                payBean.setConsigneeName(regimentalBean.getCommanderName());//姓名
                payBean.setConsigneeAddress(regimentalBean.getAddress());//地址
                payBean.setConsigneeId(regimentalBean.getCommanderID());//团长ID
                Intent intent3 = new Intent(GroupBuyActivity.this, PaymentMethodActivity.class);
                intent3.putExtra("extData", new Gson().toJson(payBean));
                // The isGroupBuy extra set to 1 goes to PaymentMethodActivity together with the
                // JSON order.
                intent3.putExtra("isGroupBuy", 1);
                startActivity(intent3);
            }
        });
    }

    /**
     * 获取SharePreference中保存的地址信息
     */
    private void initGroupAddress() {
        if (sp == null)
            sp = getSharedPreferences("Regimental", Context.MODE_PRIVATE);
        // A missing key yields an empty string, not null, which is why the checks use equals("").
        json = sp.getString("regimentalBean", "");
        if (json.equals("")) {
            group_address_rl.setVisibility(View.VISIBLE);
            state.setVisibility(View.GONE);
        } else {
            group_address_rl.setVisibility(View.GONE);
            state.setVisibility(View.VISIBLE);
            RegimentalBean regimentalBean = new Gson().fromJson(json, RegimentalBean.class);
            tv_username.setText(regimentalBean.getCommanderName());
            tv_tel.setText(regimentalBean.getPhoneNum());
            tv_address.setText(regimentalBean.getAddress());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent returns here, so even matching codes won't refresh the leader
        // panel.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 0x019f:
                // Only result code 0x019d triggers a refresh; any other result leaves the panel as
                // it was.
                if (resultCode == 0x019d) {
                    initGroupAddress();
                }
                break;
        }
    }
}
