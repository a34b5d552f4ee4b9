/*
 * Lists the member's tickets of type 2 in a RecyclerView. update sends the ticket list request,
 * and its reply arrives in getMessage. getMessage keeps entries whose RTicketType or TickteType is
 * 2 and shows them through CardCouponUseItemAdapter, or shows the empty area when none match.
 * update runs from initView, from onResume and whenever the fragment becomes visible again. On
 * first display initView and onResume each send a request, and whichever reply is handled last
 * sets the list.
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
import com.example.devil.sdyzs.goods.sonpage.CardCouponUseItemAdapter;
import com.example.devil.sdyzs.utils.BaseFragment;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GoodsUseFragment extends BaseFragment {

    private static final String TAG = "GoodsUseFragment";


    RecyclerView couponUse_RV = null;
    LinearLayout listArea_LL = null;
    View view = null;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();


    public GoodsUseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Kept in a field because initView looks up its child views through it.
        view = inflater.inflate(R.layout.fragment_goods_use, container, false);
        initView();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        listArea_LL = (LinearLayout) view.findViewById(R.id.listArea);
        couponUse_RV = (RecyclerView) view.findViewById(R.id.couponUse);//列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponUse_RV.setLayoutManager(linearLayoutManager);

        update();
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

                        // An entry passes when either type field is 2; for example, RTicketType 1
                        // with TickteType 2 is kept.
                        if (list.getRTicketType() == 2 || list.getTickteType() == 2) {
                            lists.add(list);
                        }
                    }
                    // With no match, the empty area shows again and rows of an earlier load go.
                    if (lists.size() > 0) {
                        listArea_LL.setVisibility(View.GONE);
                        CardCouponUseItemAdapter cardCouponItemAdapter = new CardCouponUseItemAdapter(getActivity(), lists);
                        couponUse_RV.setAdapter(cardCouponItemAdapter);
                    } else {
                        listArea_LL.setVisibility(View.VISIBLE);
                        couponUse_RV.setAdapter(null);
                    }
                }

            }
        } else if (result != null) {
            // A failed reply shows the server's notice and leaves the list as it was; a null reply
            // does nothing.
            Toast.makeText(getActivity(), result.getNotice(), Toast.LENGTH_SHORT)
                    .show();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible refreshes the list; hiding sends nothing.
        if (!hidden) {
            update();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreateView and again on each resume, so returning from another screen
        // reloads the list.
        update();
    }

    /**
     * Each call sends a new request. Its result replaces the list, or empties it when no ticket
     * matches.
     */
    private void update() {

        new HttpUtil().callJson(handler, -1, getActivity(), globalConfig.getTicketList,
                new TypeToken<Result<TicketBean>>() {
                }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType, "GoodsClassifyID", "0");
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
