/*
 * Shows the member's offline delivery orders, filtered by the type passed to newInstance: 0 shows
 * all orders, 1 only status 1 and 2 only status 2. onCreateView reads the type, inflates the
 * layout and calls initView, which binds the views and calls refreshData. refreshData hands the
 * inherited handler to HttpUtil.callJson, and getMessage reads the resulting Result from the
 * message object. getMessage splits the orders by status, builds a new OfflineAdapter for the
 * chosen subset and toggles the empty-state view. The data is fetched again each time the fragment
 * is shown after being hidden, and tapping a row opens OffLineDetailsActivity.
 */
package com.example.devil.sdyzs.mine;

import android.content.Intent;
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
import com.example.devil.sdyzs.bean.OffLineOrderBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.mine.sonpage.OfflineAdapter;
import com.example.devil.sdyzs.utils.BaseFragment;
import com.example.devil.sdyzs.utils.Gadget;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OffLineFragment extends BaseFragment {
    /**
     * Empty-state view: listIsNull makes it visible only when the list chosen for display has no
     * entries.
     */
    LinearLayout linear;
    private OfflineAdapter offlineAdapter;
    RecyclerView orderItem_RV;
    /**
     * Selects the subset to display; any value other than 0, 1 or 2 makes getMessage create no new
     * adapter.
     */
    private int type;
    View view = null;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    /**
     * The type is stored in the arguments Bundle under "type", which is the key onCreateView reads
     * it back from.
     */
    public static OffLineFragment newInstance(int type) {
        OffLineFragment fragment = new OffLineFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the fragment was built through newInstance, because the arguments are read
        // without a null check.
        type = getArguments().getInt("type");
        view = inflater.inflate(R.layout.fragment_all_order, container, false);
        initView();
        return  view;
    }


    @Override
    public void initView() {
        super.initView();
        linear = (LinearLayout) view.findViewById(R.id.linear);
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartrefresh);
        // Pull-to-refresh is turned off, so reloads only happen through onHiddenChanged.
        smartRefreshLayout.setEnableRefresh(false);
        orderItem_RV = (RecyclerView) view.findViewById(R.id.orderItem);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderItem_RV.setLayoutManager(linearLayoutManager);
        // The request is sent only after orderItem_RV and linear are bound, because getMessage
        // writes to both.
        refreshData();
    }
    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        Result result = (Result) msg.obj;
        // A null result returns silently, while a failed result shows the server's notice text as
        // a toast.
        if (result == null || !result.isResult()) {
            if (result != null) {
                Toast.makeText(getActivity(), result.getNotice(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        OffLineOrderBean offLineOrderBean = (OffLineOrderBean) result.getData();
        // The payload carries its own result flag, so a successful outer Result can still hold a
        // rejected bean.
        if (offLineOrderBean == null || !offLineOrderBean.isResult()) {
            return;
        }
        // If the delivery list fails this check, nothing is redrawn and the previous adapter and
        // empty-state stay as they were.
        if (Gadget.isNotNull(offLineOrderBean.getDeliveryList())) {
            List<OffLineOrderBean.DeliveryList> deliveryList = offLineOrderBean.getDeliveryList();
            List<OffLineOrderBean.DeliveryList> waitForDeliveryList = new ArrayList<>();
            List<OffLineOrderBean.DeliveryList> havePayedList = new ArrayList<>();
            // Statuses other than 1 and 2 appear only in the type 0 list. For example, statuses
            // [1, 2, 3] give three rows for type 0 and one row each for types 1 and 2.
            for (int i = 0; i < deliveryList.size(); i++) {
                if (deliveryList.get(i).getStatus() == 1) {
                    waitForDeliveryList.add(deliveryList.get(i));

                } else  if (deliveryList.get(i).getStatus() == 2){
                    havePayedList.add(deliveryList.get(i));
                }
            }

            // Each response builds a fresh adapter rather than updating the existing one, so every
            // refresh replaces the whole list.
            if (type ==0) {
                listIsNull(deliveryList);
                offlineAdapter = new OfflineAdapter(getActivity(), deliveryList);
            } else if (type==1) {
                listIsNull(waitForDeliveryList);
                offlineAdapter = new OfflineAdapter(getActivity(), waitForDeliveryList);
            } else if (type == 2) {
                listIsNull(havePayedList);
                offlineAdapter = new OfflineAdapter(getActivity(), havePayedList);
            }
            orderItem_RV.setAdapter(offlineAdapter);
            offlineAdapter.setOnClickListener(new OfflineAdapter.OnClickListener() {
                @Override
                public void setOnClick(OffLineOrderBean.DeliveryList deliveryList) {
                    Intent intent = new Intent(getActivity(), OffLineDetailsActivity.class);
                    // The cast to ArrayList lets the list go into the Intent as a Serializable, so
                    // the list returned by the bean must really be an ArrayList.
                    intent.putExtra("list", (ArrayList) deliveryList.getBIZOrderdetailBOs());
                    intent.putExtra("time",deliveryList.getOrderTime());
                    intent.putExtra("price",deliveryList.getTotalAmount());
                    startActivity(intent);
                }
            });
        }
    }
    /**
     * The caller must pass a non-null list, because size() is called without a check.
     */
    private void listIsNull(List<OffLineOrderBean.DeliveryList> deliveryLists){
        if(deliveryLists .size()!= 0) {
            linear.setVisibility(View.GONE);
        } else {
            linear.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires only on show/hide transitions, so each time the fragment is shown again it
        // re-requests the orders.
        if (! hidden) {
            refreshData();
        }
    }

    private void refreshData() {
        // The call uses what code -1, and the request parameters follow as alternating name and
        // value strings. memberID comes from BaseFragment.
        new HttpUtil().callJson(handler, -1, getActivity(),
                globalConfig.getOffLineOrderInfo, new TypeToken<Result<OffLineOrderBean>>() {}.getType(),
                "MemberID",memberID,"AppType",GlobalConfig.AppType);

    }

    public interface OnFragmentInteractionListener{
        void onFragmentInteraction(Uri uri);
    }

}
