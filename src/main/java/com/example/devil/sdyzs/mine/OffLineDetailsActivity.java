/*
 * Shows one offline order: its time and price, passed in the intent, and its line items listed
 * through OrderDetailsAdapter. The back image closes the screen.
 */
package com.example.devil.sdyzs.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.BIZOrderdetailBOs;
import com.example.devil.sdyzs.mine.sonpage.OrderDetailsAdapter;

import java.util.List;

public class OffLineDetailsActivity extends AppCompatActivity  {
    private ImageView img_re;
    private TextView offline_time;
    private ListView listview;
    private TextView offline_price;
    private List<BIZOrderdetailBOs> bizOrderDetails;
    private String time;
    private double price;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_offline_details_order);
        Intent intent = getIntent();
        // The items arrive as a Parcelable list under "list".
        bizOrderDetails = intent.getParcelableArrayListExtra("list");
        time=intent.getStringExtra("time");
        // A missing price reads as 0.
        price=intent.getDoubleExtra("price",0);
        initView();

    }
    public void initView() {

        img_re=findViewById(R.id.img_re);
        offline_time=findViewById(R.id.offline_time);
        listview=findViewById(R.id.listview);
        offline_price=findViewById(R.id.offline_price);
        img_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        offline_time.setText(time);
        // Uses Java's default double text, so 12.5 shows as ￥12.5 and a missing price as ￥0.0.
        offline_price.setText("￥"+price);
        OrderDetailsAdapter orderDetailsAdapter = new OrderDetailsAdapter(this, bizOrderDetails);
        listview.setAdapter(orderDetailsAdapter);

    }
}
