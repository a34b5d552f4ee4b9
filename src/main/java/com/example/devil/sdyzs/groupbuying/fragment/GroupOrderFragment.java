/*
 * Shows one kind of group order in a pull-to-refresh list. The order kind arrives through the
 * arguments bundle set by newInstance. onCreateView inflates the layout, wires the views and loads
 * once, and each later pull or reshow reloads. refreshData sends a request whose reply comes back
 * through the inherited handler to getMessage, which refills the list the adapter already holds.
 * It hides the linear view when orders exist and shows it when there are none.
 */
package com.example.devil.sdyzs.groupbuying.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.GroupOrderBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.groupbuying.adapter.GroupOrderAdapter;
import com.example.devil.sdyzs.utils.BaseFragment;
import com.example.devil.sdyzs.utils.Gadget;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GroupOrderFragment extends BaseFragment {

    /**
     * The value given to newInstance, sent as OrderStatus in every request.
     */
    private int type;
    View view = null;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    LinearLayout linear;
    RecyclerView orderItem_RV;
    /**
     * The same list object the adapter was given, so it is only cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<GroupOrderBean.OrderListBean> orderLists;
    private GroupOrderAdapter groupOrderAdapter;
    private SmartRefreshLayout smartrefresh;

    public GroupOrderFragment() {
    }

    /**
     * Create instances through this factory: the type travels in the arguments bundle, which
     * Android keeps when it recreates the fragment, and onCreateView reads it back.
     */
    public static GroupOrderFragment newInstance(int type) {
        GroupOrderFragment fragment = new GroupOrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() returns null for an instance built with the bare constructor, so without
        // newInstance this line throws.
        type = getArguments().getInt("type");
        view = inflater.inflate(R.layout.fragment_all_order, container, false);
        // initView must come after the inflate because it searches view, and setListener must come
        // after initView because smartrefresh is assigned there.
        initView();
        setListener();
        return view;
    }

    private void setListener() {
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        linear = (LinearLayout) view.findViewById(R.id.linear);
        orderItem_RV = (RecyclerView) view.findViewById(R.id.orderItem);
        smartrefresh = (SmartRefreshLayout) view.findViewById(R.id.smartrefresh);
        smartrefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderItem_RV.setLayoutManager(linearLayoutManager);
        orderLists = new ArrayList<>();
        groupOrderAdapter = new GroupOrderAdapter(getActivity(), orderLists);
        orderItem_RV.setAdapter(groupOrderAdapter);
        // First load; the adapter and list are in place before any reply can arrive.
        refreshData();

    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // Runs first for every message, so the refresh header stops even when the reply failed or
        // was not matched.
        smartrefresh.finishRefresh();
        // -1 is the code refreshData passes to callJson, so only that request's reply is handled.
        if (msg.what == -1) {
            Result result = (Result) msg.obj;
            if (result != null && result.isResult()) {
                GroupOrderBean groupOrderBean = (GroupOrderBean) result.getData();
                if (groupOrderBean != null) {
                    // If the data object is null, the old list stays. Otherwise the list is
                    // cleared before the check, so an empty reply also empties the list on screen.
                    orderLists.clear();
                    if (Gadget.isNotNull(groupOrderBean.getOrderList())) {
                        linear.setVisibility(View.GONE);
                        orderLists.addAll(groupOrderBean.getOrderList());
                        groupOrderAdapter.notifyDataSetChanged();
                    } else {
                        linear.setVisibility(View.VISIBLE);
                        groupOrderAdapter.notifyDataSetChanged();
                    }
                }
            } else if (result != null) {
                // An unsuccessful reply shows its notice, while a null result only stops the
                // refresh.
                Toast.makeText(getActivity(), result.getNotice(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // autoRefresh plays the header and fires the listener set in setListener, so showing
            // the fragment again reloads the orders.
            smartrefresh.autoRefresh();
        }

    }

    private void refreshData() {
        // Request parameters follow as name/value pairs, with type turned into a string. memberID
        // and handler are inherited. The TypeToken keeps the generic type Result<GroupOrderBean>
        // at runtime so the reply can be parsed into it.
        new HttpUtil().callJson(handler, -1,
                getActivity(), globalConfig.getOrderListByType,
                new TypeToken<Result<GroupOrderBean>>() {
                }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType,
                "OrderID", "0", "OrderType", "3", "OrderStatus", type + "");
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
