/*
 * Shows one product's detail page. It reads a goods ID from the launching intent, or from a
 * view-link URI, then starts two requests whose replies come back through the handler and are
 * handled in getMessage under codes -1 (goods info) and 1 (trace info). The goods reply fills the
 * banner, prices, spec and HTML note, and picks the sold-out, ended group-buy, unit and presale or
 * regular button layouts. The trace reply fills the DNA collection line, the block-chain list and
 * the video count. The buy, spell-list and share clicks all read the goodsInfo field that the
 * goods reply sets, and they do nothing while it is still null.
 */
package com.example.devil.sdyzs.category;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.GoodsInfoApiBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.TraceInfo;
import com.example.devil.sdyzs.category.sonpage.AlockChainItemAdapter;
import com.example.devil.sdyzs.mine.LoginActivity;
import com.example.devil.sdyzs.traceability.TraceabilityDetailActivity;
import com.example.devil.sdyzs.umeng.Share;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.example.devil.sdyzs.utils.LogUtil;
import com.example.devil.sdyzs.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnBannerListener so that initBanner can register the activity itself as the banner's
 * click listener.
 */
public class GoodsDetailActivity extends BaseActivity implements OnBannerListener {

    private static final String TAG = "GoodsDetailActivity";

    Banner wheelPlanting;   //顶部轮播地址
    TextView goodsName;
    TextView commodityName;     //商品名字
    TextView price;             //商品价格
    TextView coupon;            //优惠方式
    TextView delivery;          //配送方式
    TextView classifyName;      //所属类别
    TextView vedioCount_TV;        //短视频数量
    TextView unitPrice;         //商品单价
    TextView price_Button;      //商品价格
    /**
     * Bottom price label whose text is replaced by a grey, centred notice when the goods are sold
     * out or the group-buy has ended.
     */
    private TextView price_tv;
    TextView moreTraceability;  //更多溯源
    FrameLayout DNAArea_FL;     //DNA全景查询
    FrameLayout blockChain_FL;  //区块链存储
    LinearLayout spellList_But; //拼单按钮
    TextView commodityShare_TV; //商品分享
    LinearLayout purchase_But;  //加入购物车，立即抢购按钮;
    RecyclerView alockChainItem_RV;

    private ListView listview;
    TextView tv_note_content = null;
    private RelativeLayout one_button;
    private RelativeLayout two_button;
    private TextView one_yuding;
    private TextView specifications;
    private TextView putaway;
    private TextView output;
    ImageView thumbnailPicFileID_IV;//商品缩略图
    private TextView addName1;
    private TextView addName2;

    /**
     * Stays 0 when the intent carries no "goodsID" extra. The goods reply is matched against this
     * ID, and it is also sent on to the buy and trace pages.
     */
    int goodsID = 0;

    /**
     * Null until a goods reply holds an entry whose ID equals goodsID. The click handlers return
     * early while it is null, so clicks before that reply do nothing.
     */
    private GoodsInfoApiBean.GoodsInfo goodsInfo = null;
    /**
     * Copied from goodsInfo. It chooses between the group-buy price and the regular price, and
     * picks which activity the purchase button opens.
     */
    private int isGroupBuy;//0 不支持 1 支持
    private double favorablePrice = 0;

    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    /**
     * Only set when the goods type is 2. Otherwise it keeps its default 0, which the
     * more-traceability click passes to the trace page.
     */
    private int type;
    private SharedPreferences sp;
    /**
     * Holds the share action built on each share click, then opened with the share board config.
     */
    private ShareAction mShareAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById call there looks up
        // views in this layout.
        setContentView(R.layout.activity_goods_detail);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        // Defaults to 0 when the extra is missing. A view-link URI checked below can replace this
        // value.
        goodsID = getIntent().getIntExtra("goodsID", 0);

        Intent intent = getIntent();
        // When the activity is opened from a link, the "goodsid" query parameter wins over the
        // extra. Only the text before the first colon is parsed, so "15:x" gives ID 15.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String tempStr = uri.getQueryParameter("goodsid");
                Log.e("goodsid: ", "goodsid=" + tempStr);
                goodsID = Integer.parseInt(tempStr.substring(0, tempStr.indexOf(":")));
            }
        }
        // Names and values alternate in the array: MemberID, AppType and GoodsID, each followed by
        // its value. The reply comes back with what = -1 and is handled in the goods-info case of
        // getMessage.
        String[] parameter = new String[]{"MemberID", memberID, "AppType", GlobalConfig.AppType, "GoodsID", goodsID + ""};
        new HttpUtil().callJson(handler, -1, this, globalConfig.getGoodsInfoByID, new TypeToken<Result<GoodsInfoApiBean>>() {
        }.getType(), parameter);

        //获取商品溯源信息
        new HttpUtil().callJson(handler, 1, this, globalConfig.getTraceInfo, new TypeToken<Result<TraceInfo>>() {
                }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType, "GoodsID",
                goodsID + "");

        goodsName = findViewById(R.id.goodsName);
        wheelPlanting = findViewById(R.id.wheelPlanting);
        commodityName = findViewById(R.id.commodityName);
        price = findViewById(R.id.price);
        coupon = findViewById(R.id.coupon);
        delivery = findViewById(R.id.delivery);
        classifyName = findViewById(R.id.classifyName);
        vedioCount_TV = findViewById(R.id.vedioCount);
        unitPrice = findViewById(R.id.unitPrice);
        price_Button = findViewById(R.id.price_Button);
        price_tv = findViewById(R.id.price_tv);

        alockChainItem_RV = findViewById(R.id.alockChainItem);
        moreTraceability = findViewById(R.id.moreTraceability);
        DNAArea_FL = findViewById(R.id.DNAArea);
        blockChain_FL = findViewById(R.id.blockChain);

        tv_note_content = findViewById(R.id.tv_note_content);

        one_button = findViewById(R.id.one_button);
        two_button = findViewById(R.id.two_button);

        one_yuding = findViewById(R.id.one_yuding);

        putaway = findViewById(R.id.putaway);
        output = findViewById(R.id.output);
        thumbnailPicFileID_IV = findViewById(R.id.thumbnailPicFileID);
        addName1 = findViewById(R.id.addName1);
        addName2 = findViewById(R.id.addName2);

        commodityShare_TV = findViewById(R.id.commodityShare);

        spellList_But = findViewById(R.id.spellList);
        purchase_But = findViewById(R.id.purchase);
        specifications = findViewById(R.id.specifications);


        // A vertical linear layout for the block-chain rows; the rows' adapter is set later, when
        // the trace reply arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        alockChainItem_RV.setLayoutManager(layoutManager);


        // A group-buy item opens GroupBuyActivity with its group price, image, ID, name and
        // remark. Any other item opens GoodsBuyActivity with type 1. A user with member ID 0 is
        // sent to login first.
        purchase_But.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsInfo == null)
                    return;
                if (getMemberID() == 0) {
                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (isGroupBuy == 1) {

                    Intent intent = new Intent(GoodsDetailActivity.this, GroupBuyActivity.class);
                    intent.putExtra("price", goodsInfo.getGroupBuyPrice());
                    intent.putExtra("image", goodsInfo.getThumbnailPicFileID());
                    intent.putExtra("goodsId", goodsInfo.getGoodsID());
                    intent.putExtra("goodsName", goodsInfo.getGoodsName());
                    intent.putExtra("remark", goodsInfo.getRemark());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(GoodsDetailActivity.this, GoodsBuyActivity.class);
                    intent.putExtra("goodsID", goodsID);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }

            }
        });

        // Opens the same buy page as a regular purchase but with type 4. The button is only
        // visible when the goods reply marks the item as a unit item.
        spellList_But.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsInfo == null)
                    return;
                if (getMemberID() == 0) {
                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                Intent intent = new Intent(GoodsDetailActivity.this, GoodsBuyActivity.class);//跳转购买页面
                intent.putExtra("goodsID", goodsID);
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });
        // Builds the share card from the goods name, the network path of its thumbnail and a fixed
        // page URL, then opens the share board with square icons.
        commodityShare_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://www.pgyer.com/CHZJ";
                Log.e("onClick: ", url);
                if (goodsInfo == null)
                    return;
                Share shareManage = new Share();
                Share.MerchandiseInfo merchandiseInfo = new Share.MerchandiseInfo(goodsInfo.getGoodsName(), InfoConfig.getImgNetworkPath(goodsInfo.getThumbnailPicFileID()), url);

                mShareAction = shareManage.merchandise(GoodsDetailActivity.this, merchandiseInfo);
                ShareBoardConfig config = new ShareBoardConfig();
                //ShareBoardConfig.BG_SHAPE_CIRCULAR是圆形图标，ShareBoardConfig.BG_SHAPE_NONE是方形图标
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                mShareAction.open(config);

            }
        });
    }

    /**
     * Encodes the text as UTF-8 form data, so "a b" becomes "a+b". If encoding throws, the
     * exception is logged and the input is returned unchanged.
     */
    public String urlEncodeUTF8(String s) {
        try {
            s = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.exception(e);
        }
        return s;
    }

    /**
     * Called with each reply from the two requests started in initView. Case -1 carries
     * Result<GoodsInfoApiBean> and case 1 carries Result<TraceInfo>; the casts are unchecked and
     * rely on those codes.
     */
    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        switch (msg.what) {
            case -1:
                Result<GoodsInfoApiBean> r = (Result) msg.obj;
                if (r != null && (r.isResult())) {
                    GoodsInfoApiBean bannerApiBean = r.getData();

                    if (bannerApiBean != null) {
                        // Every entry whose ID matches goodsID rewrites all the views, so if
                        // several match, the last one wins. If none match, goodsInfo stays null
                        // and the views keep their layout defaults.
                        for (GoodsInfoApiBean.GoodsInfo info : bannerApiBean.getGoodsInfo()) {
                            if (info.getGoodsID() == goodsID) {
                                goodsInfo = info;

                                isGroupBuy = goodsInfo.getIsGroupBuy();
                                if (isGroupBuy == 1) {
                                    // Zero or negative stock shows the sold-out notice, hides the
                                    // price button and makes the purchase button unclickable.
                                    if (goodsInfo.getInventoryCount() <= 0) {
                                        price_Button.setVisibility(View.GONE);
                                        price_tv.setText("商品已售罄");
                                        price_tv.setBackgroundColor(Color.GRAY);
                                        price_tv.setGravity(Gravity.CENTER);
                                        purchase_But.setClickable(false);
                                    }
                                    // The date starts as the current time. If parsing the
                                    // group-buy time fails, the check below gets a difference of
                                    // about zero or less and treats the event as ended.
                                    Date date = new Date();//获取当前时间
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                    try {
                                        date = simpleDateFormat.parse(goodsInfo.getGroupBuyTime());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Milliseconds left until the group-buy time. For example, an
                                    // end time one hour ahead gives 3,600,000 and the buy button
                                    // stays active.
                                    long timeOut = date.getTime() - System.currentTimeMillis();
                                    // This check runs after the stock check, so when an item is
                                    // both sold out and past its time, the "ended" text is the one
                                    // left showing.
                                    if (timeOut <= 0) {
                                        price_Button.setVisibility(View.GONE);
                                        price_tv.setText("活动已结束");
                                        price_tv.setBackgroundColor(Color.GRAY);
                                        price_tv.setGravity(Gravity.CENTER);
                                        purchase_But.setClickable(false);
                                    }
                                }
                                goodsName.setText(goodsInfo.getGoodsName());
                                // Collects up to four carousel images, skipping null or empty file
                                // IDs and turning each remaining one into a network path.
                                List<String> bannerBitmaps = new ArrayList<>();
                                if (isNotNull(goodsInfo.getCarouselPic1FileID()))
                                    bannerBitmaps.add(InfoConfig.getImgNetworkPath(goodsInfo.getCarouselPic1FileID()));
                                if (isNotNull(goodsInfo.getCarouselPic2FileID()))
                                    bannerBitmaps.add(InfoConfig.getImgNetworkPath(goodsInfo.getCarouselPic2FileID()));
                                if (isNotNull(goodsInfo.getCarouselPic3FileID()))
                                    bannerBitmaps.add(InfoConfig.getImgNetworkPath(goodsInfo.getCarouselPic3FileID()));
                                if (isNotNull(goodsInfo.getCarouselPic4FileID()))
                                    bannerBitmaps.add(InfoConfig.getImgNetworkPath(goodsInfo.getCarouselPic4FileID()));
                                isNotNull(goodsInfo.getThumbnailPicFileID());

                                if (isNotNull(goodsInfo.getExperienceContent())) {
                                    // Renders the note as HTML. For each <img>, the ImageGetter
                                    // returns an empty LevelListDrawable right away, and Glide
                                    // fills that drawable in after the bitmap loads.
                                    tv_note_content.setText(Html.fromHtml(goodsInfo.getExperienceContent(), new Html.ImageGetter() {
                                        @Override
                                        public Drawable getDrawable(String source) {
                                            final LevelListDrawable drawable = new LevelListDrawable();
                                            Glide.with(GoodsDetailActivity.this)
                                                    .asBitmap()
                                                    .load(source)
                                                    .into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                            BitmapDrawable d = new BitmapDrawable(resource);
                                                            // Level 1 is the only level added, so setting level
                                                            // 1 below switches the placeholder to the loaded
                                                            // bitmap.
                                                            drawable.addLevel(1, 1, d);

                                                            int width = tv_note_content.getMeasuredWidth();
                                                            int txtScale = width / resource.getHeight();
                                                            // The bounds stretch the image to the TextView's
                                                            // measured width but keep the bitmap's own height.
                                                            // For example, a 1080-wide view and a 600-tall
                                                            // bitmap give a 1080 by 600 box.
                                                            drawable.setBounds(0, 0, width, resource.getHeight());
                                                            drawable.setLevel(1);
                                                            tv_note_content.invalidate();
                                                            // Setting the same text again makes the TextView lay
                                                            // out the span once more with the new drawable
                                                            // bounds; invalidating alone does not resize the
                                                            // line.
                                                            tv_note_content.setText(tv_note_content.getText());

                                                        }
                                                    });
                                            return drawable;
                                        }
                                    }, null));
                                }
                                // Called after the image list is complete. An empty list hides the
                                // banner.
                                initBanner(bannerBitmaps);

                                // The spec line is hidden when the standards value is null or
                                // empty, and shown with a "规格: " prefix otherwise.
                                if (goodsInfo.getStandards() == null || goodsInfo.getStandards().equals("")) {
                                    specifications.setVisibility(View.GONE);
                                } else {
                                    specifications.setVisibility(View.VISIBLE);
                                    specifications.setText("规格: " + goodsInfo.getStandards());

                                }
                                commodityName.setText(goodsInfo.getGoodsName() + "");
                                // The headline price follows the same group-buy rule as the bottom
                                // price button set further down.
                                if (isGroupBuy == 1) {
                                    price.setText("￥" + StringUtil.douToStr(String.valueOf(goodsInfo.getGroupBuyPrice())));
                                } else {
                                    price.setText("￥" + StringUtil.douToStr(String.valueOf(goodsInfo.getPrice())));
                                }
                                coupon.setText(goodsInfo.getCoupon() + "");
                                delivery.setText(goodsInfo.getDelivery() + "");
                                classifyName.setText("品类：" + goodsInfo.getClassifyName());

                                // The spell-list button, which opens the buy page with type 4, is
                                // shown only when isUnit is 1.
                                if (goodsInfo.getIsUnit() == 1) {
                                    spellList_But.setVisibility(View.VISIBLE);
                                } else {
                                    spellList_But.setVisibility(View.GONE);
                                }
                                // Goods type 1 uses the single reservation button, with days until
                                // listing, expected output plus unit, and the deposit amount. Type
                                // 2 uses the two-button layout. Any other value leaves both
                                // layouts as they were.
                                if (goodsInfo.getGoodsType() == 1) {
                                    one_button.setVisibility(View.VISIBLE);
                                    two_button.setVisibility(View.GONE);
                                    putaway.setVisibility(View.VISIBLE);
                                    output.setVisibility(View.VISIBLE);
                                    putaway.setText("距离上架还有：" + goodsInfo.getBornTime() + "天");
                                    output.setText("预计产量:" + goodsInfo.getPreBornNum() + goodsInfo.getUnit());
                                    one_yuding.setText("预定￥" + goodsInfo.getDeposit());
                                    one_yuding.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Member ID 0 means the user is not signed in, so they
                                            // go to login instead of the reservation page.
                                            if (getMemberID() == 0) {
                                                Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                return;
                                            }
                                            // Passes the price, deposit, tail payment and shipping
                                            // fee so the reservation page can show the amounts
                                            // without asking the server again.
                                            Intent intent = new Intent(GoodsDetailActivity.this, ReservationActivity.class);
                                            intent.putExtra("GoodsName", goodsInfo.getGoodsName());
                                            intent.putExtra("ClassifyName", goodsInfo.getClassifyName());
                                            intent.putExtra("Image", goodsInfo.getThumbnailPicFileID());
                                            intent.putExtra("GoodsID", goodsInfo.getGoodsID());
                                            intent.putExtra("Price", goodsInfo.getPrice());
                                            intent.putExtra("Deposit", goodsInfo.getDeposit());
                                            intent.putExtra("TailPay", goodsInfo.getTailPay());
                                            intent.putExtra("ShippingFee", goodsInfo.getShippingFee());
                                            startActivity(intent);
                                        }
                                    });
                                } else if (goodsInfo.getGoodsType() == 2) {
                                    one_button.setVisibility(View.GONE);
                                    two_button.setVisibility(View.VISIBLE);
                                    // Only this branch records the goods type. A type-1 item
                                    // therefore sends type 0 to the trace page.
                                    type = goodsInfo.getGoodsType();
                                    putaway.setVisibility(View.GONE);
                                    output.setVisibility(View.GONE);
                                }
                                favorablePrice = goodsInfo.getUnitPrice();
                                // The unit price and the bottom button price are both formatted
                                // through StringUtil.douToStr and prefixed with the yuan sign.
                                unitPrice.setText("￥" + StringUtil.douToStr(String.valueOf(goodsInfo.getUnitPrice())));
                                if (isGroupBuy == 1) {
                                    price_Button.setText("￥" + StringUtil.douToStr(String.valueOf(goodsInfo.getGroupBuyPrice())));
                                } else {
                                    price_Button.setText("￥" + StringUtil.douToStr(String.valueOf(goodsInfo.getPrice())));
                                }
                            }
                        }
                    }
                } else if (r != null) {
                    // A failed result shows the server's notice. A null result is ignored with no
                    // message.
                    Toast.makeText(this, r.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                Result<TraceInfo> traceInfoResult = (Result) msg.obj;
                if (traceInfoResult != null && traceInfoResult.isResult()) {
                    TraceInfo traceInfo = traceInfoResult.getData();
                    if (traceInfo != null) {
                        Log.d("traceInfo", traceInfo.toString());

                        List<TraceInfo.TracePDNAList> tracePDNAList = traceInfo.getTracePDNAList();
                        if (tracePDNAList != null && tracePDNAList.size() != 0) {
                            // Only the first DNA record is shown. Its acquisition time loses its
                            // last two characters before being joined with the gatherer's name.
                            String date = tracePDNAList.get(0).getAcquisitionTime();
                            date = date.substring(0, date.length() - 2);
                            addName1.setText("采集时间:" + date + "   采集人：" + tracePDNAList.get(0).getGatherer());
                        } else {
                            // An empty or missing DNA list shows a fixed message and hides the
                            // second address line.
                            addName1.setText("该商品不宜采集DNA");
                            addName2.setVisibility(View.GONE);
                        }

                        // 区块链存储
                        List<TraceInfo.BTDataList> btDataLists = traceInfo.getBtDataList();
                        // For each entry with a non-null add time, the adapter is set again over
                        // the whole list. An entry with a null add time hides the block-chain
                        // frame. Nothing in this case shows the frame again, so one such entry
                        // keeps it hidden even if other entries have times.
                        if (traceInfo.getBtDataList() != null && traceInfo.getBtDataList().size() > 0) {
                            for (TraceInfo.BTDataList btData : btDataLists) {
                                if (btData.getAddTime() != null) {
                                    AlockChainItemAdapter alockChainItemAdapter = new AlockChainItemAdapter(this, traceInfo.getBtDataList());
                                    alockChainItem_RV.setAdapter(alockChainItemAdapter);
                                } else {
                                    blockChain_FL.setVisibility(View.GONE);
                                }
                            }
                        }
                        // The video count is shown as plain text, with no formatting.
                        vedioCount_TV.setText(traceInfo.getVedioCount() + "");
                    }
                } else if (traceInfoResult != null) {
                    Toast.makeText(this, traceInfoResult.getNotice(), Toast.LENGTH_SHORT).show();
                }



                break;
        }
        // Runs after every reply, whichever code it has, and replaces the previous listener. The
        // type field is read when the user clicks, so it reflects the latest goods reply.
        moreTraceability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(GoodsDetailActivity.this, TraceabilityDetailActivity.class);
                i.putExtra("goodsID", goodsID);
                i.putExtra("type", type);
                startActivity(i);
            }
        });
    }

    /**
     * When the list is empty the banner is hidden, but it is still configured and started with no
     * images.
     */
    private void initBanner(List<String> imageBitmap) {
        if (imageBitmap.size() == 0) {
            wheelPlanting.setVisibility(View.GONE);
        }
        //调整布局高度
        ViewGroup.LayoutParams params = wheelPlanting.getLayoutParams();
        // The height is copied from the banner's measured width, so the slides are square.
        params.height = wheelPlanting.getMeasuredWidth();
        wheelPlanting.setLayoutParams(params);
        //设置样式，里面有很多种样式可以自己都看看效果
        wheelPlanting.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器，图片加载器在下方
        wheelPlanting.setImageLoader(new MyLoader());
        //设置图片网址或地址的集合
        wheelPlanting.setImages(imageBitmap);
        //设置轮播的动画效果，内含多种特效，可点入方法内查找后内逐一体验
        wheelPlanting.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        wheelPlanting.setDelayTime(3000);
        //设置是否为自动轮播，默认是“是”
        wheelPlanting.isAutoPlay(true);
        //设置指示器的位置，小点点，左中右。
        wheelPlanting.setIndicatorGravity(BannerConfig.CENTER)
                //以上内容都可写成链式布局，这是轮播图的监听。比较重要。方法在下面。
                .setOnBannerListener(this)
                //必须最后调用的方法，启动轮播图。
                .start();
    }

    /**
     * True only for a non-null, non-empty string; both null and "" give false. The result is a
     * boxed Boolean that is unboxed in the if checks.
     */
    Boolean isNotNull(String s) {
        return s != null && s.length() > 0;
    }

    // 轮播图点击事件回调方法, position是你点击那张图片的位置。
    @Override
    public void OnBannerClick(int position) {
        // Only logs the index of the clicked slide; no page is opened.
        Log.i("tag", "你点了第" + position + "张轮播图");
    }

    //自定义的图片加载器
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The path can be cast to String because setImages only ever receives the list of
            // network path strings. default_icon is shown if the load fails.
            Glide.with(context).load((String) path).apply(RequestOptions.errorOf(R.drawable.default_icon)).into(imageView);
        }
    }
}
