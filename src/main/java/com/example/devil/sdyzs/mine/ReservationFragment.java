/*
 * Shows the member's orders with status 12 in a vertical list, and uses an EventBus TailPay event
 * to pay the tail of the order last clicked. refreshData sends the order-list request. Its reply
 * comes back to getMessage through the base class handler as what -1, which filters the orders
 * into the shared list and shows or hides the empty placeholder. Clicking a row stores its order
 * ID; a TailPay event then sends the payment request, and its reply (what 1) starts a fresh load.
 * The list is also reloaded whenever the fragment is shown again.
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
import com.example.devil.sdyzs.mine.sonpage.ReservationOrderItemAdapter;
import com.example.devil.sdyzs.utils.BaseFragment;
import com.example.devil.sdyzs.utils.Gadget;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReservationFragment extends BaseFragment {
    RecyclerView orderItem_RV;
    LinearLayout linear;
    /**
     * Backing list shared with the adapter. It is created once in initView and afterwards only
     * cleared and refilled in place, so the adapter keeps the same instance and
     * notifyDataSetChanged is enough to redraw it.
     */
    private List<OrderBean.OrderList> orderLists;

    private ReservationOrderItemAdapter reservationOrderItemAdapter;
    View view = null;

    /**
     * Order picked by the last row click; zero means none. onPayMessage resets it to zero after
     * sending a payment, so the next TailPay event only reloads.
     */
    private long orderId;
    private int index;

    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ing_order, container, false);
//        listener
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        linear= (LinearLayout) view.findViewById(R.id.linear);
        orderItem_RV = (RecyclerView) view.findViewById(R.id.orderItem);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderItem_RV.setLayoutManager(linearLayoutManager);
        orderLists = new ArrayList<>();
        reservationOrderItemAdapter = new ReservationOrderItemAdapter(getActivity(), orderLists);
        orderItem_RV.setAdapter(reservationOrderItemAdapter);

//        直接刷新数据
        refreshData();
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // what -1 is the order-list reply requested by refreshData.
        if (msg.what == -1) {
            Result result = (Result) msg.obj;
            if (result != null && result.isResult()) {
                OrderBean orderbean = (OrderBean) result.getData();
                if (orderbean != null && Gadget.isNotNull(orderbean.getOrderList())) {
                    orderLists.clear();
                    for (OrderBean.OrderList order : orderbean.getOrderList()) {
                        // Only orders with status 12 are kept; for example, a reply with statuses
                        // 12, 3 and 12 leaves two rows.
                        if (order.getStatus() == 12) {
                            orderLists.add(order);
                        }
                    }
                    // The linear view is the empty placeholder, shown when the filter leaves
                    // nothing and hidden otherwise. If the reply's order list fails the null
                    // check, the old rows and placeholder stay as they were.
                    if(orderLists.size()==0){
                        linear.setVisibility(View.VISIBLE);
                    }else {
                        linear.setVisibility(View.GONE);
                    }

                    reservationOrderItemAdapter.notifyDataSetChanged();
                    // The click listener is attached again on each successful load; it only
                    // records the position and order ID used by the next TailPay event.
                    reservationOrderItemAdapter.setOnItemClickListener(new ReservationOrderItemAdapter.OnItemClickListener() {
                        @Override
                        public void setItemListener(int position, long OrderID) {
                            index = position;
                            orderId = OrderID;
                        }
                    });
                }
            } else if (result != null) {
                Toast.makeText(getActivity(), result.getNotice(), Toast.LENGTH_SHORT).show();
            }

        } else if (msg.what == 1) {
            // what 1 is the tail-payment reply sent by onPayMessage. Success reloads the list from
            // the server; failure keeps the current rows and shows a toast.
            Result result = (Result) msg.obj;
            if (result != null && result.isResult()) {
                refreshData();
            } else {
                Toast.makeText(getActivity(), "订单信息更新失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

//  接受消息
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPayMessage(MessageWrap wrap) {
        // POSTING runs this on whichever thread posted the event. Messages other than TailPay are
        // ignored.
        if (wrap.message.equals("TailPay")) {
            // A payment reloads once it is answered (what 1), so an earlier reload can't land last.
            if(orderId==0 || isHidden()){
                refreshData();
                return;
            }
            HttpUtil httpUtil = new HttpUtil();
            httpUtil.callJson(handler, 1, getActivity(), globalConfig.payTailPay, new TypeToken<Result>() {
                    }.getType(), "AppType", GlobalConfig.AppType, "MemberID", memberID, "OrderID",
                    String.valueOf(orderId));
            // Cleared right after the request is sent, so a repeated TailPay event finds zero and
            // only reloads instead of sending the same order again.
            orderId = 0;
        }
    }


    //    刷新数据方法
    void refreshData() {
        // Each call sends a new request; the reply arrives through handler with what -1 and is
        // handled in getMessage.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.callJson(handler, -1, getActivity(), globalConfig.getOrderList, new TypeToken<Result<OrderBean>>() {
        }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible, so the list catches up with anything
        // that changed while it was hidden.
        if (!hidden) {
            refreshData();
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
