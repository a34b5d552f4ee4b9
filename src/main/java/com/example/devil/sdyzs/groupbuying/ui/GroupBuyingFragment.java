/*
 * Home screen of group buying: it shows the chosen group leader from preferences and a grid of
 * goods fetched from the server, with pull-to-refresh. onCreateView builds the list and adapter
 * once, then update() sends a request whose reply getMessage handles under what == -1. That
 * handler replaces the list contents and, when goods came back, starts what == 1 messages that
 * redraw the grid every second. Tapping the leader row opens RegimentalActivity with the current
 * commanderID, and a 413 result for request 412 reloads the leader header. Tapping a goods cell
 * opens its detail page.
 */
package com.example.devil.sdyzs.groupbuying.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.RegimentalBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.category.GoodsDetailActivity;
import com.example.devil.sdyzs.groupbuying.adapter.GroupBuyingAdapter;
import com.example.devil.sdyzs.groupbuying.bean.GroupBuyingBean;
import com.example.devil.sdyzs.groupbuying.view.MyGridView;
import com.example.devil.sdyzs.utils.BaseFragment;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyingFragment extends BaseFragment {

    private MyGridView group_grid;
    private ImageView group_image;
    private TextView group_name;

    private SmartRefreshLayout smartRefresh;
    private RelativeLayout group_user_rl;

    private GroupBuyingAdapter groupBuyingAdapter;
    /**
     * The adapter holds this same list instance, so the list is only cleared and refilled, never
     * reassigned, for notifyDataSetChanged to show the new data.
     */
    private ArrayList<GroupBuyingBean.GoodsListBean> goodsListBean;

    private SharedPreferences sp;

    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    /**
     * -1 means no leader has been read from preferences; RegimentalActivity still receives it in
     * that case.
     */
    private int commanderID = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_groupbuy_home, null);
        initView();

        TextView group_title = view.findViewById(R.id.group_title);
        group_image = view.findViewById(R.id.group_image);
        group_name = view.findViewById(R.id.group_name);
        group_grid = view.findViewById(R.id.group_grid);
        group_user_rl = view.findViewById(R.id.group_user_rl);
        smartRefresh = view.findViewById(R.id.smartrefresh);

        group_title.setText("团购");

        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        smartRefresh.setRefreshHeader(classicsHeader);

        // This must run after group_name and group_image are found, since it writes into both.
        initRegimental();
        goodsListBean = new ArrayList<>();
        groupBuyingAdapter = new GroupBuyingAdapter(getActivity(), goodsListBean);
        group_grid.setAdapter(groupBuyingAdapter);

        // The first load happens here; pull-to-refresh calls the same method later.
        update();

        setListener();
        return view;
    }

    private void initRegimental() {
        String Regimental = "";
        // Preferences are opened on first use and reused when onActivityResult calls this method
        // again.
        if (sp == null) {
            sp = getActivity().getSharedPreferences("Regimental", Context.MODE_PRIVATE);
        }
        Regimental = sp.getString("regimentalBean", "");
        // An empty string means no leader was saved, so the else branch shows a placeholder label
        // and the default avatar. Otherwise the stored JSON is parsed with Gson.
        if (!Regimental.equals("")) {
            RegimentalBean regimentalBean = new Gson().fromJson(Regimental, RegimentalBean.class);
            group_name.setText(regimentalBean.getCommanderName());
            // A null or empty picFace falls back to the bundled group_default image, still cropped
            // to a circle.
            if (regimentalBean.getPicFace() != null && !regimentalBean.getPicFace().equals("")) {
                Glide.with(getActivity())
                        .load(InfoConfig.getImgNetworkPath(regimentalBean.getPicFace()))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(group_image);
            } else {
                Glide.with(getActivity())
                        .load(R.drawable.group_default)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(group_image);
            }
            commanderID = regimentalBean.getCommanderID();
            // The avatar is made visible only here; the no-leader branch leaves its visibility as
            // the layout sets it.
            group_image.setVisibility(View.VISIBLE);
        } else {
            group_name.setText("暂未选择团长");
            Glide.with(getActivity())
                    .load(R.drawable.group_default)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(group_image);
        }
    }

    private void setListener() {
        group_user_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RegimentalActivity.class);
                intent.putExtra("commanderID", commanderID);
                // 412 is the request code that onActivityResult matches.
                startActivityForResult(intent, 412);
            }
        });

        group_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // position indexes goodsListBean directly, because the adapter was built on that
                // list.
                intent.putExtra("goodsID", goodsListBean.get(position).getGoodsID());
                startActivity(intent);
            }
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                update();
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The header reloads only when a result intent comes back with code 413 for request 412; a
        // null intent skips it.
        if (intent != null) {
            switch (requestCode) {
                case 412:
                    switch (resultCode) {
                        case 413:
                            initRegimental();
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // Every message ends the refresh animation, including the once-a-second what == 1
        // messages.
        smartRefresh.finishRefresh();
        if (msg.what == -1) {
            // msg.obj is read as the Result<GroupBuyingBean> type given to callJson in update(); a
            // failed or empty result leaves the grid as it was.
            Result<GroupBuyingBean> result = (Result<GroupBuyingBean>) msg.obj;
            if (result != null && result.isResult()) {
                GroupBuyingBean groupBuyingBean = result.getData();
                if (groupBuyingBean != null) {
                    List<GroupBuyingBean.GoodsListBean> goodsList = groupBuyingBean.getGoodsList();
                    // The list is cleared even when the reply has no goods, so an empty reply
                    // empties the grid.
                    goodsListBean.clear();
                    if (goodsList != null && goodsList.size() > 0) {
                        goodsListBean.addAll(goodsList);
                        // Each what == 1 message posts the next one, so after a non-empty reply
                        // the grid is redrawn once a second.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    groupBuyingAdapter.notifyDataSetChanged();
                }
            }
        } else if (msg.what == 1) {
            groupBuyingAdapter.notifyDataSetChanged();
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    private void update() {
        HttpUtil httpUtil = new HttpUtil();
        // Requests goods of type 3 for the current member. memberID and handler come from the base
        // class, and -1 is the what value that getMessage treats as this reply.
        httpUtil.callJson(handler, -1, getActivity(), globalConfig.getGoodsList,
                new TypeToken<Result<GroupBuyingBean>>() {
                }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType, "GoodsType", "3");
    }

}
