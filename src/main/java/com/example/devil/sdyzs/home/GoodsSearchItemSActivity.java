/*
 * Searches goods by the "searchValue" intent extra and shows the matches in a two-column staggered
 * grid. onCreate reads the term, sets up the views with a "searching" tip, then sends the search
 * request through HttpUtil with the activity's handler. getMessage reads the parsed Result from
 * the reply message. It then does one of three things: hides the tip panel and sets a new adapter
 * for matches, shows a "no data" tip for an empty list, or toasts the server's notice when the
 * result reports failure.
 */
package com.example.devil.sdyzs.home;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.SubmitSearchBean;
import com.example.devil.sdyzs.home.allcards.GoodsSearchItemAdapter;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GoodsSearchItemSActivity extends BaseActivity {

    RecyclerView itemS = null;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    LinearLayout linear = null;

    TextView goodsName_TV = null;
    private TextView tips, tips_tv;
    String searchValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search_item_s);
        // Read before initView, which writes the term into goodsName_TV.
        searchValue = getIntent().getStringExtra("searchValue");
        initView();
        HttpUtil httpUtil = new HttpUtil();
        // The anonymous TypeToken subclass keeps the generic type Result<SubmitSearchBean> at
        // runtime, so the JSON can be parsed into it; getMessage casts msg.obj and its data to
        // match.
        Type responseType = new TypeToken<Result<SubmitSearchBean>>() {
        }.getType();
        // The trailing arguments come in key-value pairs: GoodsName carries the search term and
        // AppType the global app type.
        httpUtil.callJson(handler, -1, this, globalConfig.submitSearch, responseType,
                "GoodsName", searchValue, "AppType", GlobalConfig.AppType);
    }

    @Override
    protected void initView() {
        super.initView();
        linear = (LinearLayout) findViewById(R.id.linear);
        itemS = (RecyclerView) findViewById(R.id.itemS);
        tips = (TextView) findViewById(R.id.tips);
        tips_tv = (TextView) findViewById(R.id.tips_tv);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        itemS.setLayoutManager(staggeredGridLayoutManager);
        // Starts with the tip panel visible and only its first line shown, reading "searching...".
        linear.setVisibility(View.VISIBLE);
        tips.setVisibility(View.VISIBLE);
        tips_tv.setVisibility(View.GONE);
        tips.setText("搜索中...");
        goodsName_TV = (TextView) findViewById(R.id.goodsName);
        // The "" + prefix turns a null term into the text "null" instead of passing null to
        // setText.
        goodsName_TV.setText("" + searchValue);
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        Result result = (Result) msg.obj;
        // A null result, or a successful result with null data, changes nothing, so the
        // "searching" tip stays.
        if (result != null && result.isResult()) {
            SubmitSearchBean getDataBean = (SubmitSearchBean) result.getData();
            if (getDataBean != null) {
                List<SubmitSearchBean.GoodsSearchList> searchLists = getDataBean.getGoodsSearchList();
                if (searchLists != null && searchLists.size() > 0) {
                    linear.setVisibility(View.GONE);
                    // Each reply gets a new adapter rather than updating an existing one.
                    GoodsSearchItemAdapter itemAdapter = new GoodsSearchItemAdapter(this, searchLists);
                    itemS.setAdapter(itemAdapter);
                } else {
                    // A null or empty list reuses the tip panel, now with both lines: "no data for
                    // now" and a hint to try other keywords.
                    linear.setVisibility(View.VISIBLE);
                    tips.setVisibility(View.VISIBLE);
                    tips_tv.setVisibility(View.VISIBLE);
                    tips.setText("暂时没有数据");
                    tips_tv.setText("搜索其他关键字试试");
                }
            }
        } else if (result != null) {
            // A failed result shows the server's notice as a short toast, and the tip panel stays
            // as it was.
            Toast.makeText(this, result.getNotice(), Toast.LENGTH_SHORT).show();
        }
    }
}
