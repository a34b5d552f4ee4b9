/*
 * Builds the home tab: it inflates the layout, wires the search, scan, card, notice and shopping
 * taps, then fires two JSON requests whose replies come back to getMessage, told apart by
 * message.what (-1 for home data, 1 for the banner). getMessage fills the member-count digits,
 * coupon and delivery counts, the card strip, the notice line, the goods grid, the freezer entry
 * and the banner. Fields content and freezerOrderInfo are written by getMessage and read later by
 * click handlers, so those taps act on the last successful reply. Pull-to-refresh reruns update(),
 * and every reply stops the refresh animation. Most entry taps first send a member whose
 * getMemberID() is 0 to LoginActivity.
 */
package com.example.devil.sdyzs.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.CategoryBean;
import com.example.devil.sdyzs.bean.FreezerOrderInfo;
import com.example.devil.sdyzs.bean.GetHomeBean;
import com.example.devil.sdyzs.bean.HomeBannerBean;
import com.example.devil.sdyzs.bean.MessageWrap;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.category.GoodsDetailActivity;
import com.example.devil.sdyzs.category.sonpage.SelectedCommodityAreasAdapter;
import com.example.devil.sdyzs.home.allcards.GetCardActivity;
import com.example.devil.sdyzs.mine.LoginActivity;
import com.example.devil.sdyzs.utils.BaseFragment;
import com.example.devil.sdyzs.utils.Gadget;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing OnBannerListener lets the fragment itself receive banner taps;
 * initImgPictureCarousel registers it with setOnBannerListener(this).
 */
public class HomeFragment extends BaseFragment implements OnBannerListener {
    Banner banner;
    TextView content_TV = null;
    View view = null;
    private LinearLayout CommodityArea_LL = null;
    private LinearLayout layout_count, layout_dna, layout_task, layout_gather;
    RecyclerView re_card = null;
    RecyclerView commodity_RV;
    private IWXAPI api;
    /**
     * Digits of the member count, filled in getMessage: tv_qian thousands, tv_bai hundreds, tv_shi
     * tens, tv_ge ones.
     */
    TextView tv_bai, tv_ge, tv_qian, tv_shi;
    LinearLayout newCard_LL;
    private SmartRefreshLayout refreshLayout;
    TextView tv_coupon, tv_delivery;
    GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    /**
     * Request code for the CaptureActivity launch; onActivityResult handles only results that
     * carry this code.
     */
    private final int REQUEST_CODE_SCAN = 250;
    private ImageView image_open;
    private RelativeLayout qr_code_rl;
    private TextView shopping;
    /**
     * Set by getMessage when the home reply carries freezer order info; the shopping tap reads its
     * freezer ID from here.
     */
    private FreezerOrderInfo freezerOrderInfo;

    /**
     * Banner image loader: each path the banner hands over is resolved through
     * InfoConfig.getImgNetworkPath and loaded by Picasso, with default_icon shown when loading
     * fails.
     */
    private class MyLoader extends ImageLoader {
        /**
         * 轮播图片
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast holds because initImgPictureCarousel passes the banner a List<String> of
            // picture addresses.
            Picasso.with(getActivity()).load(InfoConfig.getImgNetworkPath((String) path)).error(R.drawable.default_icon).into(imageView);

        }
    }

    /**
     * Carousel entries from the latest banner reply, in the same order as the banner images, so
     * OnBannerClick can map a tap position back to its goods ID.
     */
    private List<HomeBannerBean.CarouselListBean> carouselListBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the field view because initView looks up every child from it, so initView must
        // run after this line.
        view = inflater.inflate(R.layout.fragment_home, null);
        // Adjust-resize makes the window shrink instead of letting the keyboard cover the search
        // box, and state-hidden keeps the keyboard closed when the tab opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
        return view;
    }

    InputMethodManager manager;

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        super.initView();
        // Used by the Enter-key handler below to close the keyboard before searching.
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        SharedPreferences loginSp = getActivity().getSharedPreferences("app_default", Context.MODE_PRIVATE);
        // A stored freezerFlag of 0 (also the value when nothing is stored) hides the freezer
        // block and 1 shows it; any other value leaves the layout's own visibility.
        int freezerFlag = loginSp.getInt("freezerFlag", 0);
        newCard_LL = (LinearLayout) view.findViewById(R.id.newCard);
        commodity_RV = (RecyclerView) view.findViewById(R.id.commodity);
        re_card = (RecyclerView) view.findViewById(R.id.re_card);
        layout_count = (LinearLayout) view.findViewById(R.id.layout_count);
        layout_dna = (LinearLayout) view.findViewById(R.id.layout_dna);
        layout_task = (LinearLayout) view.findViewById(R.id.layout_task);
        layout_gather = (LinearLayout) view.findViewById(R.id.layout_gather);
        banner = view.findViewById(R.id.banner);
        tv_ge = (TextView) view.findViewById(R.id.tv_ge);
        tv_shi = (TextView) view.findViewById(R.id.tv_shi);
        tv_bai = (TextView) view.findViewById(R.id.tv_bai);
        tv_qian = (TextView) view.findViewById(R.id.tv_qian);
        tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);
        tv_delivery = (TextView) view.findViewById(R.id.tv_delivery);
        searchBar_RL = (RelativeLayout) view.findViewById(R.id.searchBar);
        image_open = (ImageView) view.findViewById(R.id.image_open);
        qr_code_rl = view.findViewById(R.id.qr_code_rl);
        shopping = view.findViewById(R.id.shopping);
        TextView textview = (TextView) view.findViewById(R.id.textview);
        // Fills the home_text format string with the app name.
        textview.setText(String.format(getString(R.string.home_text), getString(R.string.app_name_n)));

        refreshLayout = view.findViewById(R.id.smartrefresh);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        refreshLayout.setRefreshHeader(classicsHeader);
        RelativeLayout freezer = (RelativeLayout) view.findViewById(R.id.freezer);
        if (freezerFlag == 0) {
            freezer.setVisibility(View.GONE);

        } else if (freezerFlag == 1) {
            freezer.setVisibility(View.VISIBLE);
        }
        // Scanning needs a logged-in member: ID 0 goes to LoginActivity; otherwise CaptureActivity
        // opens for a result, which is handled in onActivityResult.
        image_open.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //调用扫描二维码配置
                if (getMemberID() == 0) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                }
            }

        });
        searchValue_TV = (EditText) view.findViewById(R.id.searchValue);
        searchCommit_IV = (ImageView) view.findViewById(R.id.searchCommit);
        searchCommit_IV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                search();
            }
        });
        // On Enter key-down, closes the keyboard and searches; returning false leaves the key
        // event unconsumed so other handlers still see it.
        searchValue_TV.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (manager.isActive()) {
                        // 关闭软键盘
                        manager.hideSoftInputFromWindow(searchValue_TV
                                .getApplicationWindowToken(), 0);
                    }
                    search();
                }
                return false;
            }
        });

        // On the send action or Enter, moves focus to the search button and consumes the action;
        // this listener does not start a search itself.
        searchValue_TV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchCommit_IV.requestFocus();
                    return true;
                }
                return false;
            }
        });
        // Opens GetCardActivity for logged-in members and LoginActivity when the member ID is 0.
        useImmediately_TV = (TextView) view.findViewById(R.id.useImmediately);
        useImmediately_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMemberID() == 0) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), GetCardActivity.class);
                    startActivity(intent);
                }
            }
        });
        scrollView_HSV = (HomeScrollView) view.findViewById(R.id.scrollView);
        sLine_RV = (RelativeLayout) view.findViewById(R.id.sLine);
        // Keeps the top bar drawn above the scrolling content it overlaps.
        sLine_RV.bringToFront();
        // Runs on every scroll change: once the converted offset passes 520, the top bar turns
        // white and the search box gray; at 520 or below the bar is fully transparent (alpha 0)
        // and the search box uses its normal background.
        scrollView_HSV.setOnScrollListener(new HomeScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                int dpScroll = Gadget.dip2px(getActivity(), scrollY);
                int yDpScroll = Gadget.px2dp(getActivity(), dpScroll);
                if (yDpScroll > 520) {
                    sLine_RV.setBackgroundResource(R.color.white);
                    searchBar_RL.setBackgroundResource(R.drawable.bg_edittext_gray);
                } else {
                    sLine_RV.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    searchBar_RL.setBackgroundResource(R.drawable.bg_edittext);
                }
            }
        });
        content_TV = (TextView) view.findViewById(R.id.content);

        StaggeredGridLayoutManager managers = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                //禁用垂直滚动
                return false;
            }
        };
        CommodityArea_LL = (LinearLayout) view.findViewById(R.id.CommodityArea);
        LinearLayoutManager manager_hr = new LinearLayoutManager(getActivity());
        manager_hr.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The card strip scrolls sideways; with nested scrolling off, vertical drags are left to
        // the outer HomeScrollView.
        re_card.setLayoutManager(manager_hr);
        re_card.setNestedScrollingEnabled(false);

        // Goods are shown two per row, with nested scrolling disabled so the page scrolls as one.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        commodity_RV.setLayoutManager(manager);
        commodity_RV.setNestedScrollingEnabled(false);
        // Both requests are sent before initEvent attaches the tap and refresh listeners.
        update();
        initEvent();
    }

    /**
     * Both requests send the inherited memberID and the AppType, and they share the handler: the
     * home reply comes back as what -1 parsed to Result<GetHomeBean>, the banner as what 1 parsed
     * to Result<HomeBannerBean>; getMessage branches on these codes.
     */
    private void update() {
        new HttpUtil().callJson(handler, -1, getActivity(), globalConfig.getHomePageData, new TypeToken<Result<GetHomeBean>>() {
        }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType);
        new HttpUtil().callJson(handler, 1, getActivity(), globalConfig.getHomeBanner, new TypeToken<Result<HomeBannerBean>>() {
        }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType);
    }

    /**
     * A valid scan result is posted as a sticky event and then followed by a WeChat authorization
     * request; null data or text that fails the check shows a toast and stops there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN) {
            // Other result codes are ignored without a message.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    //二维码内容须同时包含DeviceID和Body参数
                    if (content.contains("DeviceID=") & content.contains("Body=")) {
                        // EventBus keeps the last sticky event of a type, so a subscriber that
                        // registers after this post still receives the scanned content.
                        EventBus.getDefault().postSticky(MessageWrap.getInstance(content));
                    } else {
                        Toast.makeText(getActivity(), "扫码失败，二维码不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reached only after a valid code has been posted; it asks WeChat for
                    // authorization with the snsapi_userinfo scope.
                    api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    api.sendReq(req);

                } else {
                    Toast.makeText(getActivity(), "扫码失败，请对准二维码再次扫描或确保二维码正确", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }

    EditText searchValue_TV = null;
    ImageView searchCommit_IV = null;

    HomeScrollView scrollView_HSV = null;
    RelativeLayout sLine_RV = null;

    /**
     * When Gadget.isNotNull rejects the typed text nothing happens; otherwise
     * GoodsSearchItemSActivity opens with the text under "searchValue".
     */
    void search() {
        String str = searchValue_TV.getText().toString();
        if (Gadget.isNotNull(str)) {
            Intent intent = new Intent(getActivity(), GoodsSearchItemSActivity.class);
            intent.putExtra("searchValue", str);
            getActivity().startActivity(intent);
        }
    }

    RelativeLayout searchBar_RL = null;

    TextView useImmediately_TV;

    /**
     * 接收bindView传来的值
     *
     * @param message message
     */
    @Override
    protected void getMessage(Message message) {
        // Called for every reply, success or failure, so either request ends the pull-to-refresh
        // animation.
        refreshLayout.finishRefresh();
        //数据回调
        if (message.what == -1) {
            Result<GetHomeBean> getHomePageDataResult = (Result<GetHomeBean>) message.obj;
            if (getHomePageDataResult != null && getHomePageDataResult.isResult()) {
                GetHomeBean getHomeBean = getHomePageDataResult.getData();
                //会员数量
                if (getHomeBean != null) {
                    // The count is split into decimal digits: 1234 gives 1, 2, 3, 4. At 10000 or
                    // more the thousands view holds several digits, e.g. 12345 gives "12", "3",
                    // "4", "5".
                    int personNum = getHomeBean.getPersonNum();
                    tv_qian.setText(String.valueOf(personNum / 1000));
                    tv_bai.setText(String.valueOf((personNum % 1000) / 100));
                    tv_shi.setText(String.valueOf((personNum % 100) / 10));
                    tv_ge.setText(String.valueOf(personNum % 10));

                    // Appending "" hands setText text, so a numeric value is shown as a number
                    // instead of being read as a string resource ID.
                    tv_coupon.setText(getHomeBean.getCoupon() + "");
                    tv_delivery.setText(getHomeBean.getDelivery()+"");


                    // Each reply builds a new CardAdapter; the card strip is hidden when the
                    // ticket list is empty.
                    List<GetHomeBean.TicketsList> ticketsLists = getHomeBean.getTicketsList();
                    if (Gadget.isNotNull(ticketsLists)) {
                        newCard_LL.setVisibility(View.VISIBLE);
                        CardAdapter cardAdapter = new CardAdapter(getActivity(), ticketsLists);
                        re_card.setAdapter(cardAdapter);
                        //计算非滚动或布局计算完毕
                        if (re_card.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !re_card.isComputingLayout()) {
                            cardAdapter.notifyDataSetChanged();
                        }

                    } else {
                        newCard_LL.setVisibility(View.GONE);

                    }
                    //通知消息
                    List<GetHomeBean.MessageList> messageListList = getHomeBean.getMessageList();
                    if (Gadget.isNotNull(messageListList)) {
                        // Only the first message is shown; its text is kept in content for the
                        // notice tap.
                        content = messageListList.get(0).getContent();
                        content_TV.setText(content);
                        content_TV.setClickable(true);
                    } else {
                        content_TV.setText("暂无消息");
                        // With no messages the line stops reacting to taps until messages come back.
                        content_TV.setClickable(false);
                    }
                    //商品列表
                    List<GetHomeBean.GoodsList> goodsLists = new ArrayList<>();
                    // Home goods are converted with toBean so the grid can reuse
                    // SelectedCommodityAreasAdapter from the category page; when the reply has no
                    // goods, the grid and its area are left as they were.
                    List<CategoryBean.ClassifyList.GoodsList> goodsLists1 = new ArrayList<>();
                    if (Gadget.isNotNull(getHomeBean.getGoodsList())) {
                        Log.e("getGoodsList", getHomeBean.getGoodsList().toString());
                        SelectedCommodityAreasAdapter adapter = null;
                        for (GetHomeBean.GoodsList bean : getHomeBean.getGoodsList()) {
                            goodsLists1.add(bean.toBean());
                        }
                        if (Gadget.isNotNull(goodsLists1)) {
                            CommodityArea_LL.setVisibility(View.VISIBLE);
                            adapter = new SelectedCommodityAreasAdapter(getActivity(), goodsLists1);
                            commodity_RV.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            CommodityArea_LL.setVisibility(View.GONE);
                        }

                    }
                    //关联二维码
                    if (getHomeBean.getFreezerOrderInfo() == null) {
                        qr_code_rl.setVisibility(View.VISIBLE);
                        shopping.setVisibility(View.GONE);
                    } else {
                        freezerOrderInfo = getHomeBean.getFreezerOrderInfo();
                        qr_code_rl.setVisibility(View.GONE);
                        shopping.setVisibility(View.VISIBLE);
                    }
                }

            } else if (getHomePageDataResult != null) {
                Toast.makeText(getActivity(), getHomePageDataResult.getNotice(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Banner reply: an empty or missing carousel returns early and leaves the banner as it
            // is; otherwise the picture addresses are collected in list order and the banner is
            // rebuilt.
            if (message.what == 1) {
                Result<HomeBannerBean> getHomeBanner = (Result<HomeBannerBean>) message.obj;
                if (getHomeBanner != null && getHomeBanner.isResult()) {
                    HomeBannerBean getHomeBannerData = getHomeBanner.getData();
                    carouselListBeans = getHomeBannerData.getCarouselList();
                    List<String> imagePathList = new ArrayList<>();
                    if (carouselListBeans == null || carouselListBeans.size() == 0) {
                        return;
                    }
                    // Image i comes from carousel entry i, which keeps banner positions aligned
                    // with carouselListBeans for OnBannerClick.
                    for (int i = 0, len = carouselListBeans.size(); i < len; i++) {
                        imagePathList.add(carouselListBeans.get(i).getPicAddress());
                    }
                    initImgPictureCarousel(imagePathList);
                } else if (getHomeBanner != null) {
                    Toast.makeText(getActivity(), getHomeBanner.getNotice(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The gather and dna entries both open CardActivity, with type 1 and 2 respectively, and task
     * opens GetCardActivity; all three send a member with ID 0 to LoginActivity first. The count
     * entry switches tabs without a login check.
     */
    private void initEvent() {
        layout_gather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMemberID() == 0) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CardActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }

            }
        });
        layout_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMemberID() == 0) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), GetCardActivity.class);
                    startActivity(intent);
                }
            }
        });
        layout_dna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMemberID() == 0) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CardActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }
        });
        // The cast requires the fragment to be hosted by MainActivity; it switches the host to tab
        // index 3.
        layout_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setTab(3);
            }
        });
        content_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the stored first message, which stays null until a home reply with
                // messages has arrived.
                Intent intent = new Intent(getActivity(), InformActivity.class);
                intent.putExtra("content", content);
                getActivity().startActivity(intent);
            }
        });
        shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without freezer info from a home reply the tap does nothing; otherwise the cart
                // opens with the freezer ID under "DeviceID".
                if (freezerOrderInfo == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
                intent.putExtra("DeviceID", freezerOrderInfo.getFreezerID());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resends both requests; getMessage ends the refresh when each reply arrives.
                update();
            }
        });

    }

    /**
     * Text of the first notice message in the last home reply that had messages; read by the
     * notice tap.
     */
    String content;

    /**
     * Configures the banner with a circle indicator on the right, the default transition and
     * auto-play every 3000 ms, with taps sent to OnBannerClick; the list is non-empty when called
     * from getMessage.
     */
    private void initImgPictureCarousel(List<String> imageUrls) {
        if (Gadget.isNotNull(imageUrls)) {
            //设置banner样式
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //设置图片加载器
            banner.setImageLoader(new MyLoader());
            //设置图片集合
            banner.setImages(imageUrls);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播，默认为true
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(BannerConfig.RIGHT);
            //设置点击事件
            banner.setOnBannerListener(this);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * position indexes carouselListBeans, which matches the image order, and the matching goods ID
     * is passed to GoodsDetailActivity.
     */
    @Override
    public void OnBannerClick(int position) {
        Intent intent1 = new Intent(getActivity(), GoodsDetailActivity.class);
        intent1.putExtra("goodsID", carouselListBeans.get(position).getGoodsID());
        startActivity(intent1);
        Log.i("tag", "你点了第" + position + "张轮播图");

    }

    private static final String TAG = "HomeFragment";

    /**
     * Only delegates to the base class; showing the tab again does not reload its data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
