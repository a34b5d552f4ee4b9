/*
 * Shows one ticket card, identified by the "ticketid" intent extra, and lets the user act on it.
 * onCreate fills the header text views from a card-detail request sent with code -1. Each onResume
 * sends the same request with code 0 to rebuild the RecyclerView through CardJLBAdapter.
 * getMessage routes the two replies by msg.what. The receive and give buttons pass type 1 or 2 to
 * CardActivity through nextPage, depending on the "ticketFlag" extra. The commodity button opens
 * GoodsDetailActivity for the first goods of the ticket.
 */
package com.example.devil.sdyzs.home.allcards;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.category.GoodsDetailActivity;
import com.example.devil.sdyzs.home.CardActivity;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CardDetailActivity extends BaseActivity {
    TextView tv_id;
    TextView tv_name;
    TextView tv_price;
    TextView tv_saleprice;
    TextView tv_time;
    TextView tv_num;
    LinearLayout img_type;
    RecyclerView recyclerView;
    TextView seeCommodity_TV = null;
    TextView receivingGoods_TV = null;
    TextView give_TV = null;
    /**
     * Decimal text of the first goods' ID. It stays null until a header reply brings at least one
     * goods entry, and the commodity click handler does nothing while it is null.
     */
    String goodsid;
    /**
     * Falls back to 0 when the launching intent has no "ticketid" extra. It is sent as a string in
     * the TicketID parameter of both requests.
     */
    int ticketid;
    SimpleDateFormat sdf1;
    Date d1 = null;
    String time;
    private static final String TAG = "CardDetailActivity";
    List<CardDetailBean.TicketList.GoodsList> goodsLists;
    /**
     * Set only by the code-0 (list) reply. The header branch uses its own local of the same name
     * and leaves this field untouched.
     */
    CardDetailBean cardDetailBean;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    List<CardDetailBean.TicketList> ticketLists;
    List<CardDetailBean.TicketJLB> ticketJLBList;
    CardJLBAdapter cardJLBAdapter;
    /**
     * Replaced by the intent extra in onCreate. nextPage compares it with the literals "有" and
     * "无", and any other value makes the buttons do nothing.
     */
    String ticketFlag="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        initView();
        Intent i =getIntent();  //获取传过来的数据
        ticketid =i.getIntExtra("ticketid",0);
        ticketFlag =i.getStringExtra("ticketFlag");

        // Shown right away, before any reply arrives. For example, ticketid 15 displays "NO.15".
        tv_id.setText("NO."+ticketid);
        Log.i(TAG, "onCreate: "+ticketid );

        HttpUtil http = new HttpUtil();
        // The -1 code routes the reply to the header branch of getMessage. The trailing arguments
        // are name/value pairs for the request.
        http.callJson(handler, -1, CardDetailActivity.this, globalConfig.getCardDetail, new TypeToken<Result<CardDetailBean>>() {
        }.getType(),
                "MemberID", memberID,
                "AppType", GlobalConfig.AppType,
                "GoodsClassifyID", "0",
                "TicketID", ticketid +""
        );
    }

    @Override
    protected void initView() {
        super.initView();
        tv_id=findViewById(R.id.tv_id);
        tv_name=findViewById(R.id.tv_name);
        tv_price=findViewById(R.id.tv_price);
        tv_saleprice=findViewById(R.id.tv_saleprice);
        tv_time=findViewById(R.id.tv_time);
        tv_num=findViewById(R.id.tv_num);
        img_type=findViewById(R.id.img_type);
        recyclerView=findViewById(R.id.re_JLB);
        seeCommodity_TV = (TextView) findViewById(R.id.seeCommodity);
        receivingGoods_TV = (TextView) findViewById(R.id.receivingGoods);
        give_TV = (TextView) findViewById(R.id.give);

        // The RecyclerView needs a layout manager before the adapter set in getMessage can lay out
        // any rows. Vertical makes the entries stack top to bottom.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The receive button maps to type 1 and the give button to type 2. CardActivity receives
        // that number as the "type" extra.
        receivingGoods_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextPage(1);
            }
        });
        give_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextPage(2);
            }
        });
    }

    /**
     * Sends the same endpoint and parameters as onCreate. Only the code 0 differs, so the reply
     * fills the list instead of the header.
     */
    private void loadCardJLB() {
        HttpUtil http = new HttpUtil();
        http.callJson(handler, 0, CardDetailActivity.this, globalConfig.getCardDetail, new TypeToken<Result<CardDetailBean>>() {
        }.getType(),
                "MemberID", memberID,
                "AppType", GlobalConfig.AppType,
                "GoodsClassifyID", "0",
                "TicketID", ticketid +""
        );
    }

    @Override
    protected void getMessage(Message msg) {
        // msg.what is the code given to callJson: -1 from onCreate and 0 from
        // loadCardJLB.
        switch (msg.what){
            case -1:
                Result<CardDetailBean> result = (Result<CardDetailBean>) msg.obj;
                if (result != null && result.isResult()) {
                    CardDetailBean cardDetailBean = result.getData();

                    // Only the first ticket entry is used. A null or empty ticket list leaves the
                    // header showing just the NO. text.
                    if (cardDetailBean != null && cardDetailBean.getTicketList() != null && cardDetailBean.getTicketList().size() > 0) {
                        CardDetailBean.TicketList ticketList = cardDetailBean.getTicketList().get(0);

                        tv_name.setText(ticketList.getName());
                        // Concatenating with "" makes a String. Passing an int straight to
                        // TextView.setText would be read as a string resource ID.
                        tv_num.setText(""+ticketList.getRemainCount());
                        tv_saleprice.setText(""+ticketList.getTicketPrice());
                        Date time = ticketList.getValidTime();
                        long date = time.getTime();
                        // Turns the validity instant into year-month-day text in the device's
                        // default time zone, which is then prefixed with "有效期至：".
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String format = simpleDateFormat.format(new Date(date));
                        tv_time.setText("有效期至："+format);

                        // The original price and goodsid come from the first goods entry only.
                        // With no goods, tv_price is not changed and goodsid keeps whatever it
                        // held before.
                        if (ticketList.getGoodsList() != null && ticketList.getGoodsList().size() > 0){
                            CardDetailBean.TicketList.GoodsList goodsList = ticketList.getGoodsList().get(0);
                            tv_price.setText("原价：" + goodsList.getPrice() + "元");
                            goodsid = goodsList.getGoodsID()+"";
                        }
                        // The listener is attached only after a successful header reply, so taps
                        // before that do nothing. A ticket without goods has no goods page to open.
                        seeCommodity_TV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (goodsid == null) {
                                    return;
                                }
                                Intent intent = new Intent(CardDetailActivity.this, GoodsDetailActivity.class);
                                // goodsid was built from an int, so parsing it back yields the
                                // same number for the "goodsID" extra.
                                intent.putExtra("goodsID", Integer.parseInt(goodsid));
                                startActivity(intent);
                            }
                        });
                    }
                } else if (result != null) {
                    // A reply that is present but unsuccessful shows the server's notice. A null
                    // reply is ignored silently.
                    Toast.makeText(this, result.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 0:
                Result<CardDetailBean> result1 = (Result<CardDetailBean>) msg.obj;
                if (result1 != null && result1.isResult()) {
                    cardDetailBean = result1.getData();
                    Log.i(TAG, "getMessage1: "+cardDetailBean );
                    ticketJLBList=null;
                    if (cardDetailBean!=null){
                        ticketJLBList=cardDetailBean.getTicketJLB();
                        // A fresh adapter is built from the whole bean on every list reply, so
                        // returning to the page replaces the list rather than appending to it.
                        cardJLBAdapter = new CardJLBAdapter(this,cardDetailBean);
                        recyclerView.setAdapter(cardJLBAdapter);
                        cardJLBAdapter.notifyDataSetChanged();
                    }
                } else if (result1 != null) {
                    Toast.makeText(this, result1.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * onResume also runs right after onCreate, so the first showing sends two requests. It runs
     * again on return from CardActivity or GoodsDetailActivity, which refreshes the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCardJLB();
    }
    /**
     * type is 1 for receive and 2 for give, as set by the click listeners in initView.
     */
    void nextPage(int type){
        if (ticketFlag.equals("有")){
            Intent intent=new Intent(this,CardActivity.class);
            intent.putExtra("type",type);
            startActivity(intent);

        }else if (ticketFlag.equals("无")){
            Toast.makeText(this, "请先获取卡片!", Toast.LENGTH_SHORT).show();
            // After the toast, the detail page closes and the user returns to the previous screen.
            finish();
        }
    }
}
