/*
 * Shows the member's orders in one list, leaving out those with status 0, 4 or 9, and pays the
 * tail amount of an order when a "TailPay" event arrives on EventBus. Tapping a card records its
 * order ID; the next "TailPay" event sends payTailPay for that ID with request code 1 and clears
 * it. The payment reply triggers a reload and a success or failure toast. Order lists are
 * requested with code -1 in initView, on each un-hide and after payments, and each reply refills
 * the one list the adapter was built with.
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
import com.example.devil.sdyzs.bean.MessageWrap;
import com.example.devil.sdyzs.bean.OrderBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.TailPayBean;
import com.example.devil.sdyzs.mine.sonpage.CardOrderItemAdapter;
import com.example.devil.sdyzs.utils.BaseFragment;
import com.example.devil.sdyzs.utils.Gadget;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllOrderFragment extends BaseFragment {
    View view = null;
    RecyclerView orderItem_RV;
    private GlobalConfig globalConfig=GlobalConfig.getGlobalConfig();
    LinearLayout linear;
    private List<OrderBean.OrderList> orderLists;
    private CardOrderItemAdapter cardOrderItemAdapter;
    /**
     * ID of the order last tapped, or 0 when none is pending; set by the item listener and reset
     * right after the payment request is sent.
     */
    private long orderId;
    private int index;

    public AllOrderFragment() {
        // Required empty public constructor
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_order, container, false);
        // Registered here so onGetPayMessage receives MessageWrap events while the fragment
        // exists; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        linear=view.findViewById(R.id.linear);
        orderItem_RV = view.findViewById(R.id.orderItem);
        SmartRefreshLayout smartRefreshLayout= view.findViewById(R.id.smartrefresh);
        // Pull-to-refresh is off. The list reloads when the fragment is shown again and when a
        // "TailPay" message arrives or its payment is answered.
        smartRefreshLayout.setEnableRefresh(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orderItem_RV.setLayoutManager(manager);
        // Created once; getMessage clears and refills this same list so the adapter built on it
        // shows the new rows.
        orderLists = new ArrayList<>();
        cardOrderItemAdapter = new CardOrderItemAdapter(getActivity(), orderLists);
        orderItem_RV.setAdapter(cardOrderItemAdapter);
        refreshData();
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        switch (msg.what){
            case -1:
                Result<OrderBean> result = (Result<OrderBean>) msg.obj;
                if (result != null && result.isResult()) {
                    OrderBean order = result.getData();
                    // A reply whose order list fails Gadget.isNotNull leaves the previous rows and
                    // the empty view as they are.
                    if (order != null && Gadget.isNotNull(order.getOrderList())) {
                        orderLists.clear();
                        // The empty view is hidden whenever a list arrives, even if every order in
                        // it is then filtered out.
                        linear.setVisibility(View.GONE);
                        for (OrderBean.OrderList order1 : order.getOrderList()
                             ) {
                            // Example: orders with statuses 0, 4, 5, 7, 9 leave only the rows with
                            // 5 and 7.
                            if (order1.getStatus()!=0&&order1.getStatus()!=9&&order1.getStatus()!=4){
                                orderLists.add(order1);
                            }
                        }
                        cardOrderItemAdapter.notifyDataSetChanged();
                        // The listener is set again on every reply; it only stores the tapped
                        // position and order ID for the next TailPay event.
                        cardOrderItemAdapter.setOnItemClickListener(new CardOrderItemAdapter.OnItemClickListener() {
                            @Override
                            public void setItemListener(int position, long orderId) {
                                index=position;
                                AllOrderFragment.this.orderId=orderId;
                            }
                        });
                    }
                } else if (result != null) {
                    Toast.makeText(getActivity(), result.getNotice(), Toast.LENGTH_SHORT).show();
                }
            break;
            case 1:
                Result<TailPayBean> result1 = (Result<TailPayBean>) msg.obj;
                if (result1 != null && result1.isResult()) {
                    // The outer result only says the call went through; the inner TailPayBean
                    // result picks the toast. The list reloads in both cases.
                    refreshData();
                    TailPayBean tailPayBean = result1.getData();
                    if (tailPayBean.isResult()){
                        Toast.makeText(getActivity(),"尾款支付成功",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getActivity(),"尾款支付失败",Toast.LENGTH_SHORT).show();
                    }
                } else if (result1 != null) {
                    Toast.makeText(getActivity(), result1.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

     /**
      * Requests all orders for memberID with request code -1; the status filter is applied in
      * getMessage.
      */
     void refreshData() {
        new HttpUtil().callJson(handler, -1, getActivity(), globalConfig.getOrderList,
                new TypeToken<Result<OrderBean>>() {
                }.getType(), "MemberID", memberID,"AppType", GlobalConfig.AppType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs this handler on the same thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onGetPayMessage(MessageWrap messageWrap){
        if (messageWrap.message.equals("TailPay")){
            // An orderId of 0 means no row has been tapped since the last tail payment, and a
            // hidden tab did not start this payment: then the list is only reloaded. A payment
            // reloads once it is answered (case 1), so an earlier reload can't land last.
            if (orderId==0 || isHidden()){
                refreshData();
                return;
            }
            new HttpUtil().callJson(handler, 1, getActivity(), globalConfig.payTailPay,
                    new TypeToken<Result<TailPayBean>>() {
                    }.getType(), "AppType", GlobalConfig.AppType, "MemberID", memberID,"OrderID", orderId+"");
            // Clearing the ID means a second TailPay event without a new tap only reloads the list
            // instead of paying the same order again.
            orderId = 0;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again so the list is current.
        if (!hidden){
            refreshData();
        }
    }
}
