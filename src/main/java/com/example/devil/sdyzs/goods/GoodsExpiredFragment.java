/*
 * Fetches the member's ticket list and shows the entries whose RTicketType or TickteType equals 1
 * in a vertical RecyclerView, or the listArea placeholder when none match. A request goes out from
 * initView, again on every onResume, and each time the fragment is unhidden; each request passes
 * the inherited handler and memberID with GoodsClassifyID "0". getMessage casts msg.obj to Result,
 * filters its TraceStoryList entries and sets a new CardCouponUseItemAdapter on the RecyclerView.
 */
package com.example.devil.sdyzs.goods;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

// 过期券
public class GoodsExpiredFragment extends BaseFragment {
    private static final String TAG = "GoodsExpiredFragment";
    View view = null;
    LinearLayout listArea_LL = null;
    // 使用过
    RecyclerView couponUse_RV;

    // 全局配置类单例模式
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view must be assigned before initView runs, because initView looks up every child
        // through it.
        view = inflater.inflate(R.layout.fragment_goods_expired, container, false);
        initView();
        return view;
    }

    @Override
    public void initView() {
        super.initView();

        listArea_LL = (LinearLayout) view.findViewById(R.id.listArea);

        couponUse_RV = view.findViewById(R.id.couponUse);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        couponUse_RV.setLayoutManager(layoutManager1);

        // On first display this request is followed by another from onResume, so two replies can
        // arrive and the later one decides what is shown.
        update();

    }

    // 页面进入时触发
    @Override
    public void onResume() {
        super.onResume();

        // 页面进入时触发一次更新
        update();
    }

    // 更新数据
    private void update() {
        //获取礼券列表
        new HttpUtil().callJson(handler, -1, getActivity(), globalConfig.getTicketList,
                new TypeToken<Result<TicketBean>>() {
                }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType, "GoodsClassifyID", "0");
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // A null obj matches neither branch, so the screen stays as it was.
        Result result = (Result) msg.obj;
        if (result != null && result.isResult()) {
            //取出礼券列表
            TicketBean data = (TicketBean) result.getData();
            if (data != null) {
                if (data.getTraceStoryList() != null) {
                    // The list is rebuilt for each reply, so rows never pile up across refreshes.
                    List<TicketBean.TraceStoryList> traceStoryLists_ExpiredS = new ArrayList<>();
                    // A ticket with RTicketType 1 is added by the first branch and the else-if is
                    // skipped, so no ticket is added twice. For example, a ticket with RTicketType
                    // 2 and TickteType 1 is still kept by the second branch.
                    for (TicketBean.TraceStoryList tsl : data.getTraceStoryList()) {
                        // 取出 RTicketType = 1 或 TickteType = 1 的
                        if (!TextUtils.isEmpty(tsl.getRTicketType() + "") && tsl.getRTicketType() == 1) {
                            traceStoryLists_ExpiredS.add(tsl);
                        } else if (!TextUtils.isEmpty(tsl.getTickteType() + "") && tsl.getTickteType() == 1) {
                            traceStoryLists_ExpiredS.add(tsl);
                        }
                    }
                    // When nothing matches, the placeholder shows again and rows of an earlier
                    // reply go.
                    if (traceStoryLists_ExpiredS.size() > 0) {
                        listArea_LL.setVisibility(View.GONE);
                        CardCouponUseItemAdapter cardCouponUseItemAdapter = new CardCouponUseItemAdapter(getActivity(), traceStoryLists_ExpiredS);
                        couponUse_RV.setAdapter(cardCouponUseItemAdapter);
                    } else {
                        listArea_LL.setVisibility(View.VISIBLE);
                        couponUse_RV.setAdapter(null);
                    }
                }
            }
        } else if (result != null) {
            // A reply whose result flag is false shows its notice text as a short toast.
            Toast.makeText(getActivity(), result.getNotice(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding the fragment does nothing; only the switch back to visible reloads the list.
        if (!hidden) {
            // 当Fragment从隐藏状态变为显示状态时触发
            update();
        }

    }
}
