/*
 * Lists tickets from the member's ticket list by status, RTicketType and validity date, comparing
 * each date with the device clock, and takes its rule from the "type" argument. initView reads
 * that argument, sets up a vertical RecyclerView over the fragment_goods_expired layout, and sends
 * one ticket-list request for the inherited memberID. Unlike the other list fragments, it does not
 * reload on resume or when unhidden. getMessage filters the returned TraceStoryList and shows the
 * matches through a CardCouponItemAdapter.
 */
package com.example.devil.sdyzs.goods;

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
import java.util.Date;
import java.util.List;

// 过期券
public class GoodsExpiredsFragment extends BaseFragment {
    private static final String TAG = "GoodsExpiredFragment";
    View view = null;
    LinearLayout listArea_LL = null;
    // 使用过
    RecyclerView couponUse_RV;

    // 全局配置类单例模式
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    /**
     * A value of 1 limits matches to tickets with RTicketType 1; any other value, including the
     * default 0, ignores RTicketType.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goods_expired, container, false);
        initView();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle; a
        // Bundle without "type" gives 0.
        type = getArguments().getInt("type", 0);

        listArea_LL = (LinearLayout) view.findViewById(R.id.listArea);

        couponUse_RV = view.findViewById(R.id.couponUse);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        couponUse_RV.setLayoutManager(layoutManager1);


        //获取数据
        new HttpUtil().callJson(handler, -1, getActivity(), globalConfig.getTicketList,
                new TypeToken<Result<TicketBean>>() {
                }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType, "GoodsClassifyID", "0");

    }


    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        Result result = (Result) msg.obj;
        // A null obj matches neither branch and leaves the view unchanged.
        if (result != null && result.isResult()) {
            //取出礼券列表
            TicketBean data = (TicketBean) result.getData();
            if (data != null) {
                if (data.getTraceStoryList() != null) {
                    // For example, a status 1 ticket whose valid time was yesterday is kept, while
                    // one valid until tomorrow or one with status 2 is not.
                    List<TicketBean.TraceStoryList> lists = new ArrayList<>();
                    for (TicketBean.TraceStoryList tsl : data.getTraceStoryList()) {
                        // The && checks short-circuit, so getValidTime is read only for status 1
                        // tickets (and RTicketType 1 ones when type is 1). Each ticket is compared
                        // with the device clock at that moment.
                        if (type == 1) {
                            // status = 1、RTicketType = 1 且已过有效期
                            if (tsl.getStatus()==1&&tsl.getRTicketType()==1&&tsl.getValidTime().before(new Date())){
                                lists.add(tsl);
                            }
                        } else {
                            // status = 1 且已过有效期
                            if (tsl.getStatus()==1&&tsl.getValidTime().before(new Date())){
                                lists.add(tsl);
                            }
                        }
                    }
                    // Only a non-empty match list changes the view; an empty one leaves the
                    // placeholder and adapter as they were.
                    if (lists.size() > 0) {
                        listArea_LL.setVisibility(View.GONE);
                        // Each reply gets a new adapter, which replaces the old one with the
                        // freshly filtered list.
                        CardCouponItemAdapter cardCouponUseItemAdapter = new CardCouponItemAdapter(getActivity(), lists);
                        couponUse_RV.setAdapter(cardCouponUseItemAdapter);
                    }
                }
            }
        } else if (result != null) {
            // A reply whose result flag is false shows its notice text as a short toast.
            Toast.makeText(getActivity(), result.getNotice(), Toast.LENGTH_SHORT).show();
        }
    }


}
