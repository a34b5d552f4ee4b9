/*
 * Lists the member's tickets with status 4 in a RecyclerView, narrowed by the "type" argument.
 * initView reads the argument, sets up the list and sends one ticket list request. The reply in
 * getMessage filters the entries and hands the matches to CardCouponItemAdapter. The request goes
 * out only when the view is created; nothing refreshes it on resume or on a visibility change.
 */
package com.example.devil.sdyzs.goods;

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
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.TicketBean;
import com.example.devil.sdyzs.goods.sonpage.CardCouponItemAdapter;
import com.example.devil.sdyzs.utils.BaseFragment;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GoodsUsesFragment extends BaseFragment {

    private static final String TAG = "GoodsUseFragment";


    RecyclerView couponUse_RV = null;
    LinearLayout listArea_LL = null;
    View view = null;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    /**
     * Read once from the arguments; 1 adds the RTicketType filter, and any other value keeps every
     * status 4 entry.
     */
    private int type;

    public GoodsUsesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_goods_use, container, false);
        initView();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // getArguments must return a bundle, so the fragment has to be created with arguments; a
        // missing key gives 0.
        type = getArguments().getInt("type", 0);//上个界面发送过来的值
        listArea_LL = (LinearLayout) view.findViewById(R.id.listArea);

        couponUse_RV = (RecyclerView) view.findViewById(R.id.couponUse);//列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponUse_RV.setLayoutManager(linearLayoutManager);

        // The reply arrives in getMessage as what -1.
        new HttpUtil().callJson(handler, -1, getActivity(), globalConfig.getTicketList,
                new TypeToken<Result<TicketBean>>() {
                }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType, "GoodsClassifyID", "0");
    }

    @Override
    protected void getMessage(Message msg) {

        super.getMessage(msg);
        @SuppressWarnings("unchecked")
        Result<TicketBean> result = (Result<TicketBean>) msg.obj;
        if (result != null && result.isResult()) {
            TicketBean ticketBean = result.getData();

            if (ticketBean != null) {
                List<TicketBean.TraceStoryList> lists = new ArrayList<>();
                List<TicketBean.TraceStoryList> traceStoryList = ticketBean.getTraceStoryList();
                if (traceStoryList != null) {
                    for (TicketBean.TraceStoryList list : traceStoryList) {
                        if (type == 1) {
                            // Example: an entry with status 4 and RTicketType 2 is kept for type 0
                            // but dropped for type 1.
                            if (list.getStatus() == 4 && list.getRTicketType() == 1) {
                                lists.add(list);
                            }
                        } else {
                            if (list.getStatus() == 4) {
                                lists.add(list);
                            }
                        }


                    }
                    // No match leaves the screen untouched: neither the empty area nor the adapter
                    // is changed.
                    if (lists.size() > 0) {
                        listArea_LL.setVisibility(View.GONE);
                        CardCouponItemAdapter cardCouponItemAdapter = new CardCouponItemAdapter(getActivity(), lists);
                        couponUse_RV.setAdapter(cardCouponItemAdapter);
                    }
                }

            }
        } else if (result != null) {
            // A failed reply shows the server's notice; a null reply does nothing.
            Toast.makeText(getActivity(), result.getNotice(), Toast.LENGTH_SHORT)
                    .show();
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
