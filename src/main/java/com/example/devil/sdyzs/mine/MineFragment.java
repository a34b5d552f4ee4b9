/*
 * Builds the member "mine" page: it shows the masked phone number, points, grade, avatar and
 * delivery/coupon counts, plus a menu list whose entries depend on the stored groupon mode and on
 * login state. initView rebinds every widget from the inflated root and reattaches every listener.
 * It then fires two requests whose replies come back through getMessage, keyed by the what codes
 * -1 and 1. Login state is the memberID read through getMemberID; logout and account cancel set it
 * to 0 and wipe the "Regimental" preferences. List positions map to actions through an array in
 * initView that must follow the order initData adds items.
 */
package com.example.devil.sdyzs.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.GetHomeBean;
import com.example.devil.sdyzs.bean.MemberBean;
import com.example.devil.sdyzs.bean.MineItemBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.groupbuying.ui.GroupOrderActivity;
import com.example.devil.sdyzs.groupbuying.ui.PickUpCodeActivity;
import com.example.devil.sdyzs.groupbuying.view.CoustomDialog;
import com.example.devil.sdyzs.groupbuying.view.MyListView;
import com.example.devil.sdyzs.home.MainActivity;
import com.example.devil.sdyzs.home.UserAgreement;
import com.example.devil.sdyzs.mine.sonpage.MineItemAdapter;
import com.example.devil.sdyzs.s50.IntegralNum;
import com.example.devil.sdyzs.utils.AppUtils;
import com.example.devil.sdyzs.utils.BaseFragment;
import com.example.devil.sdyzs.utils.Gadget;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心的fragment
 */
public class MineFragment extends BaseFragment {

    private static final String TAG = MineFragment.class.getSimpleName();

    /**
     * Fetched in the constructor so it is ready before any initView; supplies the two endpoints
     * getMemberInfo and getHomePageData used for the requests.
     */
    private GlobalConfig globalConfig;

    /**
     * Root inflated in onCreateView; initView looks every widget up from it, so initView must not
     * run before onCreateView has set it.
     */
    View view;
    //初始化控件
    LinearLayout viplin, delivery_ll, userAgreement_LL, myaddress, mycard, myorder, coupon_ll, suggest, offline_order, grade_ll;
    /**
     * img_user is reset to the round default icon on logout and replaced with the downloaded
     * avatar by getMessage.
     */
    ImageView img_user, vipicon;
    /**
     * gradeinfo_tv and gradeinfo are both bound to R.id.gradeinfo; getMessage writes the points
     * through gradeinfo.
     */
    TextView memberName_TV = null, gradeinfo_tv, delivery_TV = null, coupon_TV = null, viplevel = null, gradeinfo = null;
    Button logout_B = null;
    private MyListView mine_listview;
    /**
     * Rebuilt on every initView; the item click listener reads it by position to check whether an
     * entry needs login.
     */
    private List<MineItemBean> mineItemBeans;

    public MineFragment() {
        // Required empty public constructor
        globalConfig = GlobalConfig.getGlobalConfig();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing null as the parent means the layout is not attached here; the fragment manager
        // adds the returned view to the container itself.
        view = inflater.inflate(R.layout.fragment_mine, null);
        // onResume calls initView again, so on first display it runs twice, each time attaching
        // listeners and sending both requests.
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running initView on resume refreshes the login-dependent visibility, the menu list
        // and the server data, for instance after returning from LoginActivity.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        //是否是团购模式,0普通,1团购
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("app_default", Context.MODE_PRIVATE);
        // Missing key falls back to 0 (normal mode); 1 adds the group-buying entries to the menu.
        int grouponFlag = sharedPreferences.getInt("grouponFlag", 0);

        viplin = (LinearLayout) view.findViewById(R.id.viplin);
        logout_B = (Button) view.findViewById(R.id.logout);
        vipicon = (ImageView) view.findViewById(R.id.vipicon);
        viplevel = (TextView) view.findViewById(R.id.viplevel);
        gradeinfo = (TextView) view.findViewById(R.id.gradeinfo);
        // A memberID of 0 means logged out: the VIP row and logout button are hidden, and
        // otherwise both are shown again, since initView may run after a login.
        if (getMemberID() == 0) {//判断是否没有登录
            viplin.setVisibility(View.GONE);
            logout_B.setVisibility(View.GONE);
        } else {
            logout_B.setVisibility(View.VISIBLE);
            viplin.setVisibility(View.VISIBLE);
        }
        //积分明细
        gradeinfo_tv = (TextView) view.findViewById(R.id.gradeinfo);
        grade_ll = (LinearLayout) view.findViewById(R.id.grade);
        // Opens the points detail screen without checking login.
        grade_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(view.getContext(), IntegralNum.class);
                startActivity(intent);
            }
        });
        //注销
        logout_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // memberName_TV and img_user are assigned later in initView, but this dialog can
                // only open after initView has finished, so both are set by then.
                AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("云尚吃货")
                        .setMessage("是否退出登录")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //清空登录信息
                                setMemberID(0);
                                // setMemberID(0) runs before this, so the next initView sees the
                                // logged-out state; clear() wipes every key in the "Regimental"
                                // file, and apply() writes it asynchronously.
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("Regimental", Context.MODE_PRIVATE).edit();
                                editor.clear();
                                editor.apply();
                                memberName_TV.setText("未登录");
                                //设置默认头像icon
                                img_user.setImageBitmap(AppUtils.toRoundBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.user)).getBitmap()));
                                // After resetting the name and avatar locally, the login screen is
                                // opened straight away.
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //do nothing
                            }
                        }).create();
                dialog.show();

            }
        });
        //会员名字，去登录
        memberName_TV = (TextView) view.findViewById(R.id.memberName);//获取会员号
        // Tapping the name only acts when logged out; when logged in it does nothing.
        memberName_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //判断是否已经登录
                if (getMemberID() == 0) {//无会员信息，跳转到登录页面进行登录
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        //外卖,优惠券
        delivery_TV = (TextView) view.findViewById(R.id.delivery);//获取外卖订单
        // Both counts are filled in by getMessage case 1 once the home-data reply arrives.
        coupon_TV = (TextView) view.findViewById(R.id.coupon);//获取优惠券
        //头像
        img_user = (ImageView) view.findViewById(R.id.img_user);
        // Same rule as the name: the avatar only leads to login when memberID is 0.
        img_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMemberID() == 0) {//无会员信息，跳转到登录页面进行登录
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        //我的订单
        myorder = (LinearLayout) view.findViewById(R.id.myorder);
        /**
         * 外卖点击事件
         */
        delivery_ll = (LinearLayout) view.findViewById(R.id.delivery_ll);
        /**
         * 优惠券点击事件
         */
        coupon_ll = (LinearLayout) view.findViewById(R.id.coupon_ll);
        //listview条目
        mine_listview = (MyListView) view.findViewById(R.id.mine_listview);
        // initData also checks getMemberID, so the list length depends on login state at this
        // moment: 7 or 10 entries when logged in, 6 or 9 when not.
        mineItemBeans = initData(grouponFlag);
        // A new adapter replaces the previous one on each initView, so the list always matches the
        // freshly built mineItemBeans.
        MineItemAdapter mineItemAdapter = new MineItemAdapter(getActivity(), mineItemBeans);
        mine_listview.setAdapter(mineItemAdapter);
        mine_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断是否登录
                if (mineItemBeans.get(position).getFlag() == 1 && getMemberID() == 0) {//需要登录，无会员信息，跳转到登录页面进行登录
                    // Entries built with flag 1 need a member; flag 2 entries (messages, privacy,
                    // apply to be a leader, cancel account) open even when logged out.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Maps list position to an action code in the order initData adds items. With
                // grouponFlag 0, position 2 gives itemTypes[2]=3, "my cards". With grouponFlag 1,
                // position 2 gives 2, group orders. When logged out the last code (9) is simply
                // never reached.
                int[] itemTypes = {};//我的条目标记类型
                if (grouponFlag == 0) {
                    itemTypes = new int[]{0, 1, 3, 4, 5, 6, 9};
                } else if (grouponFlag == 1) {
                    itemTypes = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
                }
                switch (itemTypes[position]) {
                    case 0://线上订单
                        Intent intent_myOrder = new Intent(getActivity(), MyOrderActivity.class);
                        startActivity(intent_myOrder);
                        break;
                    case 1://线下订单
                        Intent intent_offlineOrder = new Intent(getActivity(), OffLineOrderActivity.class);
                        startActivity(intent_offlineOrder);
                        break;
                    case 2://团购订单
                        Intent intentGroupOrder = new Intent(getActivity(), GroupOrderActivity.class);
                        startActivity(intentGroupOrder);
                        break;
                    // Instead of starting an activity, this switches the host to tab 2; the cast
                    // requires the fragment to sit inside MainActivity.
                    case 3://我的卡券
                        ((MainActivity) getActivity()).setTab(2);
                        break;
                    case 4://我的地址
                        Intent intent_address = new Intent(getActivity(), AddressListActivity.class);
                        startActivity(intent_address);
                        break;
                    case 5://客户留言
                        Intent intent_suggect = new Intent(getActivity(), SuggestActivity.class);
                        startActivity(intent_suggect);
                        break;
                    case 6://隐私政策
                        Intent intent_ser = new Intent(getActivity(), UserAgreement.class);
                        startActivity(intent_ser);
                        break;
                    case 7://取货码
                        Intent intent_code = new Intent(getActivity(), PickUpCodeActivity.class);
                        startActivity(intent_code);
                        break;
                    case 8://申请团长
                        //对话框
                        CoustomDialog coustomDialog = new CoustomDialog(getActivity());
                        // The mini-program launch happens only after the user confirms in this
                        // dialog.
                        coustomDialog.setContent("即将打开\"团长小程序\"");
                        coustomDialog.setOnSureListener(new CoustomDialog.OnSureListener() {
                            @Override
                            public void setSureListener() {
                                Log.e("--------------------", "跳转小程序");
                                // Builds a WeChat API object for the app id and asks the installed
                                // WeChat client to open the given mini-program page in its release
                                // build.
                                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = "YOUR_MINI_PROGRAM_ID";  // 填小程序原始id
                                req.path = "home/login/index";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                api.sendReq(req);
                            }
                        });
                        coustomDialog.show();
                        break;
                    case 9://注销账户
                        // The confirm branch does the same local clearing as logout: member id 0,
                        // "Regimental" wiped, default name and avatar, then login. No request is
                        // sent from here.
                        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("云尚吃货")
                                .setMessage("您确定注销账户么，注销账户将清空全部数据")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //清空登录信息
                                        setMemberID(0);
                                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("Regimental", Context.MODE_PRIVATE).edit();
                                        editor.clear();
                                        editor.apply();
                                        memberName_TV.setText("未登录");
                                        //设置默认头像icon
                                        img_user.setImageBitmap(AppUtils.toRoundBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.user)).getBitmap()));
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        getActivity().startActivity(intent);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //do nothing
                                    }
                                }).create();
                        dialog.show();
                        break;
                }
            }
        });

        /**
         * 外卖点击事件
         */
        delivery_ll.setOnClickListener(new View.OnClickListener() {
            // Delivery row, coupon row and the "my cards" entry all switch the host MainActivity
            // to tab 2.
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setTab(2);

            }
        });

        /**
         * 优惠券点击事件
         */
        coupon_ll.setOnClickListener(new View.OnClickListener() {
            // Same tab switch as the delivery row; the cast again requires MainActivity as host.
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setTab(2);
            }
        });


        //会员信息
        HttpUtil httpUtil = new HttpUtil();
        // Parameters follow the endpoint and result type as name/value pairs. The reply reaches
        // getMessage with what -1 and is parsed as Result<MemberBean>. The home-data call below
        // uses what 1 and Result<GetHomeBean>. memberID is sent even when it is 0.
        httpUtil.callJson(handler, -1, getActivity(), globalConfig.getMemberInfo, new TypeToken<Result<MemberBean>>() {
                }.getType(),
                        /*参数部分*/"MemberID", memberID,
                "AppType", GlobalConfig.AppType);
        //获取外卖与优惠券
        new HttpUtil().callJson(handler, 1, getActivity(), globalConfig.getHomePageData, new TypeToken<Result<GetHomeBean>>() {
                }.getType(),
                        /*参数部分*/"MemberID", memberID,
                "AppType", GlobalConfig.AppType);

    }

    /**
     * 初始化我的条目
     */
    private List<MineItemBean> initData(int grouponFlag) {
        // Order here must match the itemTypes arrays in the click listener. The third argument is
        // the login flag: 1 needs a member, 2 does not.
        List<MineItemBean> mineItemBeans = new ArrayList<>();
        mineItemBeans.add(new MineItemBean(R.drawable.our_shoppingcart, "线上订单", 1));
        mineItemBeans.add(new MineItemBean(R.drawable.our_offline, "线下订单", 1));
        // Group orders sit at position 2 only in groupon mode, which shifts every later entry by
        // one.
        if (grouponFlag == 1) {
            mineItemBeans.add(new MineItemBean(R.drawable.our_groupbuy, "团购订单", 1));
        }
        mineItemBeans.add(new MineItemBean(R.drawable.our_coupon, "我的卡券", 1));
        mineItemBeans.add(new MineItemBean(R.drawable.our_myaddress, "我的地址", 1));
        mineItemBeans.add(new MineItemBean(R.drawable.our_customermsg, "客户留言", 2));
        mineItemBeans.add(new MineItemBean(R.drawable.our_userprotocol, "隐私政策", 2));
        // Pick-up code and apply-to-be-leader go after privacy, matching codes 7 and 8.
        if (grouponFlag == 1) {
            mineItemBeans.add(new MineItemBean(R.drawable.our_pick_up_code, "取货码", 1));
            mineItemBeans.add(new MineItemBean(R.drawable.our_regimental, "申请团长", 2));
        }
        // The account-cancel entry is appended last and only for a logged-in member, matching the
        // final code 9.
        if (getMemberID() != 0) {
            mineItemBeans.add(new MineItemBean(R.drawable.our_userprotocol, "注销账户", 2));
        }
        return mineItemBeans;
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // The what codes are the ones passed to callJson in initView: -1 for member info, 1 for
        // home-page data.
        switch (msg.what) {
            case -1:
                // Raw cast of the parsed reply; a null obj or a false isResult leaves the whole
                // member section unchanged.
                Result<MemberBean> userInfo = (Result) msg.obj;
                if (userInfo != null && userInfo.isResult()) {
                    MemberBean data = userInfo.getData();
                    if (data != null) {
                        List<MemberBean.MemberList> list = data.getMemberList();
                        // Only the first member record is used.
                        if (Gadget.isNotNull(list)) {
                            MemberBean.MemberList memberList = list.get(0);
                            String phoneNum = memberList.getPhoneNum();//截取手机号，向用户隐藏部分信息
                            try {
                                // Keeps the first three digits and everything from index 7, so
                                // "12345678901" shows as "123****8901". A null number, or one
                                // shorter than 7 characters, throws and falls into the catch,
                                // which shows "未知号码".
                                memberName_TV.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7));
                            } catch (Exception e) {
                                memberName_TV.setText("未知号码");
                            }

                            // A missing or empty points value is shown as "0" rather than blank.
                            if (memberList.getIntegralNum() == null || memberList.getIntegralNum().equals("")) {
                                gradeinfo.setText("0");
                            } else {
                                gradeinfo.setText(memberList.getIntegralNum());
                            }
                            //会员等级1-5
                            int memberLevel = memberList.getMemberGrade();
                            // Grades 1 to 5 each set an icon and a label; any other value leaves
                            // what the layout or an earlier reply set.
                            switch (memberLevel) {
                                case 1:
                                    vipicon.setImageResource(R.drawable.gra1);
                                    viplevel.setText("E会员");
                                    break;
                                case 2:
                                    vipicon.setImageResource(R.drawable.gra2);
                                    viplevel.setText("银会员");
                                    break;
                                case 3:
                                    vipicon.setImageResource(R.drawable.gra3);
                                    viplevel.setText("金会员");
                                    break;
                                case 4:
                                    vipicon.setImageResource(R.drawable.gra4);
                                    viplevel.setText("白金会员");
                                    break;
                                case 5:
                                    vipicon.setImageResource(R.drawable.gra5);
                                    viplevel.setText("钻石会员");
                                    break;
                                default:
                                    break;
                            }

                            //更换头像
                            if (memberList.getHeadPicFileID() != null && memberList.getHeadPicFileID().length() > 0) {
                                Glide.with(getActivity()).load(InfoConfig.getImgNetworkPath(memberList.getHeadPicFileID()))
                                        .apply(RequestOptions.circleCropTransform())
                                        .apply(RequestOptions.errorOf(R.drawable.default_icon))  //加载失败显示图片
                                        .into(img_user);
                            } else {
                                img_user.setImageBitmap(AppUtils.toRoundBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.user)).getBitmap()));
                            }
                        }
                    }
                }
                break;
            case 1:
                Result<GetHomeBean> getHomeBeanResult = (Result<GetHomeBean>) msg.obj;
                if (getHomeBeanResult != null && getHomeBeanResult.isResult()) {
                    GetHomeBean getHomeBean = getHomeBeanResult.getData();
                    if (getHomeBean != null) {
                        // Appending "" passes a String, so a numeric count is shown as text rather
                        // than going to the setText(int) resource-id overload.
                        delivery_TV.setText(getHomeBean.getDelivery() + "");//获取外卖订单
                        coupon_TV.setText(getHomeBean.getCoupon() + "");//获取优惠券
                    }
                } else if (getHomeBeanResult != null) {
                    // A failed home-data reply shows the server's notice as a short toast; a null
                    // reply is ignored.
                    Toast.makeText(getActivity(), getHomeBeanResult.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
