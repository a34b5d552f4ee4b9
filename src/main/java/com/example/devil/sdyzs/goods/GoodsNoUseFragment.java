/*
 * Shows every ticket in the member's list, unfiltered, in a vertical RecyclerView, or the linear
 * placeholder when the list is empty. update sends the ticket-list request with the tag -1 and
 * runs from initView, from onResume and on each unhide. getMessage acts only on messages whose
 * what is -1; it refills the shared traceStoryListS and binds a new CardCouponUseItemAdapter to
 * it.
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
import android.widget.Button;
import android.widget.LinearLayout;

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

//未使用
public class GoodsNoUseFragment extends BaseFragment {

	// 相关控件
	RecyclerView couponUse_RV = null;
	View view = null;

	// 全局配置类单例模式
	private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
	LinearLayout linear;
	Button checkBox;
	private CardCouponUseItemAdapter cardCouponUseItemAdapter;
	/**
	 * Created once in initView, then cleared and refilled in place on each reply.
	 */
	private List<TicketBean.TraceStoryList> traceStoryListS;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.fragment_goods_no_use, container, false);
		initView();
		return view;
	}


	@Override
	public void initView() {
		super.initView();

		// 关联组件
		linear = view.findViewById(R.id.linear);
		checkBox = view.findViewById(R.id.checkbox);
		traceStoryListS = new ArrayList<>();
		// 循环展示数据
		couponUse_RV = view.findViewById(R.id.couponUse);
		LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
		layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);


		couponUse_RV.setLayoutManager(layoutManager1);
		cardCouponUseItemAdapter = null;
		// On first display this request is followed by another from onResume, so two replies can
		// arrive.
		update();
	}

	//刷新数据
	private void update() {
		// The -1 passed here is the msg.what value that getMessage's switch handles.
		new HttpUtil().callJson(handler, -1, getActivity(), globalConfig.getTicketList,
				new TypeToken<Result<TicketBean>>() {
				}.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType, "GoodsClassifyID", "0");
	}

	@Override
	protected void getMessage(Message msg) {
		super.getMessage(msg);
		// Any other what value, and a failed or null result, leave the view unchanged and show no
		// message.
		switch (msg.what) {
			// 获取礼券列表成功
			case -1:
				Result result = (Result) msg.obj;
				if (result != null && result.isResult()) {
					//取出礼券列表
					TicketBean data = (TicketBean) result.getData();
					if (data != null) {
						if (data.getTraceStoryList() != null) {
							// Clearing first replaces the previous reply's tickets instead of
							// appending to them; for example, replies of 3 and then 2 tickets
							// leave 2 rows.
							traceStoryListS.clear();
							traceStoryListS.addAll(data.getTraceStoryList());
							// An empty but non-null list shows the placeholder; a null list
							// changes nothing.
							if (traceStoryListS.size() <= 0) {
								couponUse_RV.setVisibility(View.GONE);
								linear.setVisibility(View.VISIBLE);
							} else {
								linear.setVisibility(View.GONE);
								couponUse_RV.setVisibility(View.VISIBLE);
								cardCouponUseItemAdapter = new CardCouponUseItemAdapter(getActivity(), traceStoryListS);
								couponUse_RV.setAdapter(cardCouponUseItemAdapter);
							}

						}
					}
				}
				break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Hiding the fragment does nothing; only becoming visible again triggers a reload.
		if (!hidden) {
			// 当Fragment从隐藏状态变为显示状态时触发
			update();
		}

	}

	// 页面进入时触发
	@Override
	public void onResume() {
		super.onResume();

		// 页面进入时触发一次更新
		update();


	}

	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);
	}

}
