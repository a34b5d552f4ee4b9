/*
 * Shows the notice list: onCreate binds an empty list to NewsAdapter and then requests the
 * notices, whose reply arrives in getMessage as what -1 parsed into a NewsBean. getMessage clears
 * and refills that same list object rather than replacing it, because the adapter holds a
 * reference to it; then notifyDataSetChanged redraws the rows. initView has to run before the
 * layout manager is set, since it is what finds recycleView.
 */
package com.example.devil.sdyzs.home;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.NewsBean;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class InformActivity  extends BaseActivity {
    private RecyclerView recycleView;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    private List<NewsBean.DataBean.NoticeListBean> newsBeans;

    private NewsAdapter newsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infrom);
        initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recycleView.setLayoutManager(linearLayoutManager);
        // This instance is shared with the adapter, so later updates must change its contents
        // instead of assigning a new list.
        newsBeans = new ArrayList<>();
        newsAdapter = new NewsAdapter(this,newsBeans);
        recycleView.setAdapter(newsAdapter);
        new HttpUtil().callJson(handler , -1 , this , globalConfig.getNoticeList ,
                NewsBean.class ,
                "MemberID","" ,
                "LoginKey","9527" ,
                "AppType",GlobalConfig.AppType    );


    }

    @Override
    protected void initView() {
        super.initView();
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
    }

    @Override
    protected void getMessage(Message message) {
        super.getMessage(message);
        if(message.what == -1){
            NewsBean newsBean = (NewsBean) message.obj;
            // Success is checked by comparing the result string with "true"; a failed reply, or
            // one with a missing or empty notice list, leaves the rows already shown unchanged.
            if(newsBean!=null && newsBean.getResult().equals("true")){
                if(newsBean.getData()!=null && newsBean.getData().getNoticeList()!=null && newsBean.getData().getNoticeList().size() > 0){
                    newsBeans.clear();
                    newsBeans.addAll(newsBean.getData().getNoticeList());
                    newsAdapter.notifyDataSetChanged();
                }
            }
        }


    }
}
