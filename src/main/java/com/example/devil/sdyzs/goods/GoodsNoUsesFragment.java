/*
 * Shows the member's unused, unexpired tickets in a list and lets the user pick one, either to
 * give away through a WeChat mini program or to redeem for goods. update() sends a ticket-list
 * request, and the reply comes back through getMessage: what = -1 fills traceStoryListS and shows
 * it with the plain adapter, while what = 0 fills traceStoryListS1 and shows it with the pickup
 * adapter. The isChecked flag, flipped by the checkbox, decides both which request code is sent
 * and which list and adapter the give and pickup buttons read the selection from. The "type"
 * argument must be read before initView, because it picks the visible buttons and whether the
 * plain list also requires RTicketType 1.
 */
package com.example.devil.sdyzs.goods;

import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.TicketBean;
import com.example.devil.sdyzs.goods.sonpage.CardCouponUseTihuoItemAdapter;
import com.example.devil.sdyzs.goods.sonpage.CardCouponUsesItemAdapter;
import com.example.devil.sdyzs.groupbuying.view.CoustomDialog;
import com.example.devil.sdyzs.home.allcards.GetCardActivity;
import com.example.devil.sdyzs.utils.BaseFragment;
import com.example.devil.sdyzs.utils.Gadget;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GoodsNoUsesFragment extends BaseFragment {
    private static final String TAG = "GoodsNoUseFragment";
    RecyclerView couponUse_RV = null;
    View view = null;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    private CardCouponUsesItemAdapter cardCouponUsesItemAdapter;
    private CardCouponUseTihuoItemAdapter cardCouponUseTihuoItemAdapter;
    /**
     * Tickets kept from the what = -1 reply; the plain adapter's checked position indexes into
     * this list.
     */
    private List<TicketBean.TraceStoryList> traceStoryListS;
    /**
     * Tickets kept from the what = 0 reply; the pickup adapter's checked position indexes into
     * this list.
     */
    private List<TicketBean.TraceStoryList> traceStoryListS1;
    TextView tv_get,tv_give,tv_tihuo,check_tv;
    String position,goodsname;
    LinearLayout linear;
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goods_no_uses, container, false);
        // getArguments() must not be null here; a missing "type" gives 0, which matches neither
        // branch in initView, so the layout's own visibilities stay.
        type=getArguments().getInt("type",0);
        initView();
        return view;
    }
    Button checkBox;

    @Override
    public void initView() {
        super.initView();
        tv_get=view.findViewById(R.id.tv_get);
        linear=view.findViewById(R.id.linear);
        tv_give=view.findViewById(R.id.tv_give);
        tv_tihuo=view.findViewById(R.id.tv_tihuo);
        checkBox=view.findViewById(R.id.checkbox);
        check_tv=view.findViewById(R.id.check_tv);
        // Runs before the lists are created, which works because the listeners only read the lists
        // when clicked.
        initEvent();
        traceStoryListS = new ArrayList<>();
        traceStoryListS1 = new ArrayList<>();
        couponUse_RV = (RecyclerView) view.findViewById(R.id.couponUse);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponUse_RV.setLayoutManager(layoutManager);
        // Type 1 hides the checkbox, so isChecked stays false and pickup uses the plain list,
        // which this type already limits to RTicketType 1; type 2 shows the give button and the
        // checkbox.
        if (type==1){
            tv_give.setVisibility(View.GONE);
            tv_tihuo.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.INVISIBLE);
            check_tv.setVisibility(View.INVISIBLE);
        }else if (type==2){
            tv_give.setVisibility(View.VISIBLE);
            tv_tihuo.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            check_tv.setVisibility(View.VISIBLE);
        }
        // onResume also calls update(), so opening the fragment sends this request and then a
        // second one.
        update();

    }
    private void initEvent() {
        tv_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(), GetCardActivity.class);
                startActivity(i);
            }
        });
        //赠送
        tv_give.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts as null so that, when nothing is selected, the check below fails and the
                // "select a ticket" toast is shown.
                String goodsname = null;
                String thumbnailPicFileID;
                // With the toggle on, the selection lives in the pickup adapter over
                // traceStoryListS1; otherwise it lives in the plain adapter over traceStoryListS.
                if (isChecked){
                    // Each adapter is null while its list holds no ticket.
                    if (cardCouponUseTihuoItemAdapter==null)return;
                    int checkedPosition = cardCouponUseTihuoItemAdapter.getCheckedPosition();
                    // A negative checked position means no row is selected.
                    if (checkedPosition >= 0) {
                        goodsname=traceStoryListS1.get(checkedPosition).getGoodsName();
                        thumbnailPicFileID=traceStoryListS1.get(checkedPosition).getThumbnailPicFileID();
                        String ticketID=traceStoryListS1.get(checkedPosition).getTicketID()+"";
                    } else {
                        thumbnailPicFileID=null;
                    }
                }else {
                    if (cardCouponUsesItemAdapter==null)return;
                    int checkedPosition = cardCouponUsesItemAdapter.getCheckedPosition();
                    if (checkedPosition>=0){
                        goodsname=traceStoryListS.get(checkedPosition).getGoodsName();
                        thumbnailPicFileID=traceStoryListS.get(checkedPosition).getThumbnailPicFileID();
                        String ticketID=traceStoryListS.get(checkedPosition).getTicketID()+"";
                    }else {
                        thumbnailPicFileID=null;
                    }
                }

                // Both the goods name and the thumbnail ID must be non-empty by Gadget's test
                // before the confirmation dialog opens.
                if (Gadget.isNotNull(goodsname)&&Gadget.isNotNull(thumbnailPicFileID)){
                    CoustomDialog coustomDialog=new CoustomDialog(getActivity());
                    coustomDialog.setContent("即将打开云尚吃货\"微信小程序\"");
                    coustomDialog.setOnSureListener(new CoustomDialog.OnSureListener() {
                        @Override
                        public void setSureListener() {
                            //TODO mini program id
                            String appId = "YOUR_WECHAT_APP_ID";  /*替换成你申请的appid*/
                            // Runs only when the user confirms the dialog; it builds the WeChat
                            // API object and asks it to open the release build of the mini program
                            // at the page path below.
                            IWXAPI wxAPI = WXAPIFactory.createWXAPI(getActivity(), appId); /*创建api接口对象*/
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ID";  /*填小程序原始id*/
                            req.path = "return/ticket1/index";  /*拉起小程序页面的可带参路径，不填默认拉起小程序首页*/
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            wxAPI.sendReq(req);  /*发送调起小程序请求*/
                        }
                    });
                    coustomDialog.show();
                }else {
                    Toast.makeText(getActivity(),"请选择卡券!",Toast.LENGTH_SHORT).show();
                }


            }
        });
        //提货
        tv_tihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long ticketID;
                int goodsID;
                // Reads the selection from the same list and adapter pair as the give button,
                // chosen by isChecked.
                if (isChecked){
                    if (cardCouponUseTihuoItemAdapter==null)return;
                    int checkedPosition = cardCouponUseTihuoItemAdapter.getCheckedPosition();
                    if (checkedPosition<0)return;
                    ticketID=traceStoryListS1.get(checkedPosition).getTicketID();
                    goodsID=traceStoryListS1.get(checkedPosition).getGoodsID();
                }else {
                    if (cardCouponUsesItemAdapter==null)return;
                    int checkedPosition = cardCouponUsesItemAdapter.getCheckedPosition();
                    if ( checkedPosition<0)return;
                    ticketID=traceStoryListS.get(checkedPosition).getTicketID();
                    goodsID=traceStoryListS.get(checkedPosition).getGoodsID();
                }
                // A ticket ID of 0 or below is treated like no selection and produces the same
                // toast.
                if (0<ticketID){
                    // ticketID goes in as a long extra and goodsID as an int extra, so the
                    // receiver must read them with those types.
                    Intent intent = new Intent(getActivity(), GoodsUseActivity.class);
                    intent.putExtra("ticketID", ticketID);
                    intent.putExtra("goodsID", goodsID);
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(),"请选择卡券!",Toast.LENGTH_SHORT).show();
                }

            }
        });
        //查看可赠送卡券
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the toggle on requests the list at once with what = 0; turning it off
                // calls update(), which now sends what = -1 because isChecked is already false.
                isChecked=!isChecked;
                if (isChecked){
                    //查看可赠送卡券
                    checkBox.setBackground(getResources().getDrawable(R.drawable.ic_checkyes));
                    HttpUtil httpUtil = new HttpUtil();
                    httpUtil.callJson(handler, 0, getActivity(), globalConfig.getTicketList, new TypeToken<Result<TicketBean>>() {
                            }.getType(), "MemberID",memberID,"AppType",GlobalConfig.AppType,"GoodsClassifyID","0");
                }else {
                    checkBox.setBackground(getResources().getDrawable(R.drawable.shape_unchoose));
                    update();
                }

            }
        });
    }
    /**
     * Shared by the checkbox, update() and both buttons, so the list on screen and the adapter the
     * buttons read always follow the same value.
     */
    boolean isChecked=false;

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches on every resume with the current toggle, so the list shows the member's
        // tickets as they are after a pickup or gift done on another screen.
        update();
    }

    /**
     * Requests every ticket class (GoodsClassifyID "0") for this member. The reply arrives with
     * what = 0 while the giftable toggle is on, else with what = -1.
     */
    private void update() {
        HttpUtil httpUtil = new HttpUtil();
        // Example: with the toggle on, the reply arrives as what = 0 and refills traceStoryListS1;
        // with it off, it arrives as what = -1 and refills traceStoryListS.
        httpUtil.callJson(handler, isChecked ? 0 : -1, getActivity(), globalConfig.getTicketList, new TypeToken<Result<TicketBean>>() {
        }.getType(), "MemberID",memberID,"AppType",GlobalConfig.AppType,"GoodsClassifyID","0");
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // msg.what is the request code passed to callJson, so each case handles only its own
        // request's reply.
        switch (msg.what) {
            case -1:
                Result<TicketBean> data = (Result<TicketBean>) msg.obj;
                // On a null or failed reply the list and adapter are left as they were; only a
                // failed reply that carries a notice shows it as a toast.
                if (data == null || !data.isResult()) {
                    if (data != null) Toast.makeText(getActivity(), data.getNotice(), Toast.LENGTH_SHORT).show();
                    break;
                }
                TicketBean ticketBean = data.getData();
                if (ticketBean == null) break;
                // A null ticket list also leaves the earlier contents and adapter in place.
                if (ticketBean.getTraceStoryList() != null) {
                    traceStoryListS.clear();
                    for (TicketBean.TraceStoryList traceStoryList : ticketBean.getTraceStoryList()) {
                        if (type==1){
                            // Example: a ticket with status 1, RTicketType 2 and a valid time of
                            // tomorrow is kept for type 2 but dropped for type 1; any ticket whose
                            // valid time is missing or already past is dropped.
                            if (traceStoryList.getStatus() == 1&&traceStoryList.getRTicketType()==1&&traceStoryList.getValidTime() != null && traceStoryList.getValidTime().after(new Date())){
                                traceStoryListS.add(traceStoryList);
                            }
                        }else {
                            if (traceStoryList.getStatus() == 1&&traceStoryList.getValidTime() != null && traceStoryList.getValidTime().after(new Date())){
                                traceStoryListS.add(traceStoryList);
                            }
                        }
                    }
                    if (traceStoryListS.size() <= 0) {
                        // Clearing the adapter makes the give and pickup buttons return early, and
                        // the empty-state layout replaces the list.
                        cardCouponUsesItemAdapter = null;
                        couponUse_RV.setVisibility(View.GONE);
                        linear.setVisibility(View.VISIBLE);
                    } else {
                        linear.setVisibility(View.GONE);
                        couponUse_RV.setVisibility(View.VISIBLE);
                        // A new adapter is built on every reply, so an earlier row selection is
                        // not carried over.
                        cardCouponUsesItemAdapter = new CardCouponUsesItemAdapter(getActivity(), traceStoryListS);
                        couponUse_RV.setAdapter(cardCouponUsesItemAdapter);
                        cardCouponUsesItemAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 0:
                Result<TicketBean> data2= (Result<TicketBean>) msg.obj;
                if (data2!=null&&data2.isResult()){
                    TicketBean ticketBean1=data2.getData();
                    // return here has the same effect as break, because nothing runs after the
                    // switch.
                    if (ticketBean1==null)return;
                    traceStoryListS1.clear();
                    List<TicketBean.TraceStoryList> traceStoryLists=ticketBean1.getTraceStoryList();
                    if (traceStoryLists==null)return;
                    for (TicketBean.TraceStoryList traceStoryList:traceStoryLists){
                        // This list requires RTicketType 1 whatever the fragment type is.
                        if (traceStoryList.getStatus() == 1&&traceStoryList.getRTicketType()==1&&traceStoryList.getValidTime() != null && traceStoryList.getValidTime().after(new Date())){
                            traceStoryListS1.add(traceStoryList);
                        }
                    }
                    // Same empty versus filled handling as the plain list, but applied to the
                    // pickup adapter.
                    if (traceStoryListS1.size() <= 0) {
                        cardCouponUseTihuoItemAdapter = null;
                        couponUse_RV.setVisibility(View.GONE);
                        linear.setVisibility(View.VISIBLE);
                    } else {
                        linear.setVisibility(View.GONE);
                        couponUse_RV.setVisibility(View.VISIBLE);
                        cardCouponUseTihuoItemAdapter = new CardCouponUseTihuoItemAdapter(getActivity(), traceStoryListS1);
                        couponUse_RV.setAdapter(cardCouponUseTihuoItemAdapter);
                        cardCouponUseTihuoItemAdapter.notifyDataSetChanged();
                    }
                }else if (data2!=null){
                    Toast.makeText(getActivity(), data2.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
