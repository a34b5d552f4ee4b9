/*
 * Shown after a goods order succeeds: it reads the order ID, posts a "finish" message on the
 * default EventBus, and offers buttons to open the order list or return to the main screen. Both
 * buttons finish this activity after starting the next one. The status flag makes the first
 * onResume do nothing, while any later resume opens the main screen with id 1.
 */
package com.example.devil.sdyzs.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.MessageWrap;
import com.example.devil.sdyzs.home.MainActivity;
import com.example.devil.sdyzs.mine.MyOrderActivity;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;

import org.greenrobot.eventbus.EventBus;

public class GoodsSuccessActivity extends BaseActivity {
    private static final String TAG = "GoodsSuccessActivity";
    TextView searchOrder_TV, returnMainPage_TV;
    long orderID = 0;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_success);
        // Defaults to 0 when the intent has no "orderID" extra.
        orderID = getIntent().getLongExtra("orderID", 0);
        // Posted once per creation, before the layout's listeners exist, to every subscriber
        // registered for MessageWrap on the default bus.
        EventBus.getDefault().post(MessageWrap.getInstance("finish"));
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        searchOrder_TV = (TextView) findViewById(R.id.searchOrder);
        returnMainPage_TV = (TextView) findViewById(R.id.returnMainPage);

        searchOrder_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchOrder();
            }
        });

        returnMainPage_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnMainPage();
            }
        });
    }

    void searchOrder() {
        Intent intent = new Intent(GoodsSuccessActivity.this, MyOrderActivity.class);
        startActivity(intent);
        finish();
    }

    void returnMainPage() {
        // FLAG_ACTIVITY_CLEAR_TASK is set on the intent that opens the main screen, and finish()
        // removes this screen as well.
        Intent intent = new Intent(GoodsSuccessActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    void readOrder() {
    }
    /**
     * False until the first onResume, so only a return to this screen triggers the redirect.
     */
    boolean status=false;
    @Override
    protected void onResume() {
        super.onResume();
        // Example: when the activity opens, onResume sets status to true and stays here; if the
        // user leaves and comes back, onResume sees true and starts MainActivity with extra id =
        // 1.
        if (status){
            Intent intent = new Intent(GoodsSuccessActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("id", 1);
            startActivity(intent);
        }else {
            status=true;
        }
    }
}
