/*
 * Lists only the member's orders with status 7, fetched from getOrderList with request code -1
 * when the view is built and each time the fragment is shown again. Each reply filters the server
 * list into a fresh ArrayList and wraps it in a new CardOrderItemAdapter, so no list or adapter is
 * kept from one reply to the next. The view linear is shown when no order has status 7 and hidden
 * otherwise.
 */
package com.example.devil.sdyzs.mine;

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
import com.example.devil.sdyzs.bean.OrderBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.mine.sonpage.CardOrderItemAdapter;
import com.example.devil.sdyzs.utils.BaseFragment;
import com.example.devil.sdyzs.utils.Gadget;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FinishOrderFragment extends BaseFragment {

    View        view          =null;
    RecyclerView orderItem_RV = null;
    private GlobalConfig globalConfig=GlobalConfig.getGlobalConfig();
    LinearLayout linear;
    public FinishOrderFragment() {
        // Required empty public constructor
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_finish_order, container, false);
        initView();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        linear=view.findViewById(R.id.linear);
        orderItem_RV = view.findViewById(R.id.orderItem);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // No adapter is set until the first reply arrives, so the list stays blank until then.
        orderItem_RV.setLayoutManager(manager);
        refreshData();
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        if (msg.what == -1) {
            Result<OrderBean> result = (Result<OrderBean>) msg.obj;
            if (result != null && result.isResult()) {
                OrderBean order = result.getData();
                // If the order list fails Gadget.isNotNull, the previous adapter and empty view
                // are kept unchanged.
                if (order != null && Gadget.isNotNull(order.getOrderList())) {
                    List<OrderBean.OrderList> orderLists = new ArrayList<>();
                    for (OrderBean.OrderList order1 : order.getOrderList()
                            ) {
                        // Any status equal to 7 is already not 9, so only status 7 passes;
                        // example: statuses 5, 7, 7, 9 leave two rows.
                        if (order1.getStatus()==7&&order1.getStatus()!=9){
                            orderLists.add(order1);
                        }
                    }
                    if (orderLists.size()==0){
                        linear.setVisibility(View.VISIBLE);
                    }else {
                        linear.setVisibility(View.GONE);
                    }
                    // A new adapter per reply replaces the old one outright instead of notifying
                    // it of changes.
                    CardOrderItemAdapter cardOrderItemAdapter = new CardOrderItemAdapter(getActivity(), orderLists);
                    orderItem_RV.setAdapter(cardOrderItemAdapter);
                    // The click listener adds no action in this fragment.
                    cardOrderItemAdapter.setOnItemClickListener(new CardOrderItemAdapter.OnItemClickListener() {
                        @Override
                        public void setItemListener(int position, long orderId) {

                        }
                    });
                }
            } else if (result != null) {
                Toast.makeText(getActivity(), result.getNotice(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Same request AllOrderFragment and IngOrderFragment send; only the status filter in
     * getMessage differs.
     */
    void refreshData() {
        new HttpUtil().callJson(handler, -1, getActivity(), globalConfig.getOrderList,
                new TypeToken<Result<OrderBean>>() {
                }.getType(), "MemberID", memberID,"AppType", GlobalConfig.AppType);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Reloads whenever the fragment becomes visible again, so finished orders stay
            // current.
            refreshData();
        }
    }
}
