/*
 * Shows the traceability details of one goods item. The goods ID from the launching Intent is sent
 * to the trace-info endpoint, and the response comes back to getMessage under the tag -1. read
 * then spreads that response over text views, a round thumbnail, and recycler lists for data
 * items, events and the growth story. The click handlers set up in initView use what read stored
 * (vedioCount, traceInfo, status, nextStatus, orderID) to pick between opening a video, DNA or
 * login screen and showing a notice dialog.
 */
package com.example.devil.sdyzs.traceability;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.TraceInfo;
import com.example.devil.sdyzs.category.sonpage.CardSilhouetteItemAdapter;
import com.example.devil.sdyzs.mine.LoginActivity;
import com.example.devil.sdyzs.traceability.sonpage.EventAdapter;
import com.example.devil.sdyzs.traceability.sonpage.TraceabilityItemAdapter;
import com.example.devil.sdyzs.utils.AlertDialog;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TraceabilityDetailActivity extends BaseActivity {

    private final static String TAG = "TraceabilityDetailActivity";

    /**
     * Goods whose trace is shown; it comes from the "goodsID" extra, is 0 when that extra is
     * absent, and is sent with every request and passed on to the video and DNA screens.
     */
    int goodsID = 0;
    /**
     * Starts as the "orderID" extra but is overwritten by the first OrderIDFlag entry when the DNA
     * apply button is tapped, and that value is the one DNAApplyActivity receives.
     */
    long orderID =0;
    /**
     * Not reset between responses, so a later response without a matching thumbnail keeps the path
     * from an earlier one.
     */
    String imgPath=null;
    TextView areaName_TV = null, goodsID_TV = null, endTime_TV = null, goodsName_TV = null, vedioCount_TV = null, liveVideoCount_TV = null, collectTime_TV = null, operatorName_TV = null, addTime_TV = null, nodeName_TV = null, liveVideo_TV = null, DNAInfo_TV = null, DNAApply_TV = null, recordVideo_TV = null;
    TextView blockChain_TV;
    ImageView thumbnailPicFileID_IV = null;
    FrameLayout blockChainArea = null, blockChainArea_FL = null;
    LinearLayout growArea_LL = null;
    RecyclerView traceabilityItemS_RV,silhouetteArea_RV,event_recycle;
    /**
     * Copied from the response inside the story loop of read; it stays 0, and the recorded-video
     * button shows the no-video dialog, until a response with at least one story entry arrives.
     */
    private int vedioCount;
    private EventAdapter eventAdapter;

    FrameLayout traceability_events;
    private TraceInfo traceInfo;
    private List<TraceInfo.TraceEventList> traceEventLists;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    private int type;
    /**
     * DNA application status taken from the first DNAFlagStatus entry; the apply click maps 1, 2
     * and 3 to their own notices and any other value to a generic one. It keeps the previous value
     * when the list is missing or empty.
     */
    private int status;
    /**
     * True only when the latest response allowed a new DNA application; the apply click opens the
     * application screen only in that case.
     */
    Boolean nextStatus = false;
    private TextView qkl_console;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traceability_detail);

        goodsID = this.getIntent().getIntExtra("goodsID", 0);
        type = this.getIntent().getIntExtra("type", 0);
        orderID = this.getIntent().getLongExtra("orderID", 0);

        initView();
        // The result is posted to handler with what = -1 and arrives in getMessage; the anonymous
        // TypeToken subclass keeps the generic Result<TraceInfo> type for Gson parsing.
        new HttpUtil().callJson(handler, -1, this, globalConfig.getTraceInfo, new TypeToken<Result<TraceInfo>>() {
                }.getType(),
                "MemberID", memberID, "AppType", globalConfig.AppType, "GoodsID", goodsID + "");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a first launch sends this request twice.
        // Later calls refresh the data whenever the user comes back from another screen, for
        // example after a DNA application.
        new HttpUtil().callJson(handler, -1, TraceabilityDetailActivity.this, globalConfig.getTraceInfo, new TypeToken<Result<TraceInfo>>() {
                }.getType(),
                "MemberID", memberID, "AppType", globalConfig.AppType, "GoodsID", goodsID + "");
    }

    @Override
    protected void initView() {
        super.initView();
        areaName_TV = (TextView) findViewById(R.id.areaName);
        goodsID_TV = (TextView) findViewById(R.id.goodsID);
        endTime_TV = (TextView) findViewById(R.id.endTime);
        goodsName_TV = (TextView) findViewById(R.id.goodsName);
        thumbnailPicFileID_IV = (ImageView) findViewById(R.id.thumbnailPicFileID);
        blockChainArea = (FrameLayout) findViewById(R.id.blockChainArea);
        vedioCount_TV = (TextView) findViewById(R.id.vedioCount);
        liveVideoCount_TV = (TextView) findViewById(R.id.liveVideoCount);
        collectTime_TV = (TextView) findViewById(R.id.collectTime);
        operatorName_TV = (TextView) findViewById(R.id.operatorName);
        addTime_TV = (TextView) findViewById(R.id.addTime);
        nodeName_TV = (TextView) findViewById(R.id.nodeName);
        liveVideo_TV = (TextView) findViewById(R.id.liveVideo);
        event_recycle = (RecyclerView) findViewById(R.id.event_recycle);
        event_recycle.setLayoutManager(new LinearLayoutManager(TraceabilityDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        traceability_events = (FrameLayout) findViewById(R.id.traceability_events);
        // The adapter holds this same list instance, and read refills it in place with clear and
        // addAll before notifying, so the field must not be replaced by a new list.
        traceEventLists = new ArrayList<>();
        eventAdapter = new EventAdapter(TraceabilityDetailActivity.this,traceEventLists);
        event_recycle.setAdapter(eventAdapter);

        LinearLayout layout= (LinearLayout) findViewById(R.id.livecountlin);
        qkl_console = (TextView) findViewById(R.id.qkl_console);
        qkl_console.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the blockchain console with no extras.
                Intent intent =new Intent(TraceabilityDetailActivity.this,BlockchainConsoleActivity.class);
                startActivity(intent);
            }
        });

        traceabilityItemS_RV = (RecyclerView) findViewById(R.id.traceabilityItemS);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        traceabilityItemS_RV.setLayoutManager(linearLayoutManager);

        recordVideo_TV = (TextView) findViewById(R.id.recordVideo);
        recordVideo_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the cached count rather than traceInfo, so it depends on read having run
                // its story loop at least once.
                if (vedioCount == 0) {
                    AlertDialog alertDialog = new AlertDialog(TraceabilityDetailActivity.this).builder();
                    alertDialog.setMsg("暂无视频");
                    alertDialog.show();
                } else {
                    Intent intent = new Intent(TraceabilityDetailActivity.this, MoreVideoActivity.class);
                    intent.putExtra("goodsID", goodsID);
                    startActivity(intent);
                }
            }
        });
        liveVideo_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live count straight from the latest response; before any response
                // arrives traceInfo is null and the no-video dialog is shown.
                if (traceInfo == null || traceInfo.getLiveVideoCount() == 0) {
                    AlertDialog alertDialog = new AlertDialog(TraceabilityDetailActivity.this).builder();
                    alertDialog.setMsg("暂无视频");
                    alertDialog.show();
                } else {
                    Intent intent = new Intent(TraceabilityDetailActivity.this, VideoNowActivity.class);
                    intent.putExtra("goodsID", goodsID);
                    startActivity(intent);
                }
            }
        });
        blockChain_TV = (TextView) findViewById(R.id.blockChain);

        growArea_LL = (LinearLayout) findViewById(R.id.growArea);
        DNAInfo_TV = (TextView) findViewById(R.id.DNAInfo);
        // Same view id as blockChainArea, so both fields refer to one FrameLayout.
        blockChainArea_FL = (FrameLayout) findViewById(R.id.blockChainArea);
        DNAApply_TV = (TextView) findViewById(R.id.DNAApply);
        silhouetteArea_RV = (RecyclerView) findViewById(R.id.silhouetteArea);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        silhouetteArea_RV.setLayoutManager(linearLayoutManager1);
        silhouetteArea_RV.setHasFixedSize(true);


        DNAApply_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A member ID of 0 sends the user to LoginActivity instead of the DNA flow.
                if (getMemberID() == 0) {
                    Intent intent = new Intent(TraceabilityDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    String str = "";
                    Boolean flag = false;
                    // Nothing happens until a response has been received.
                    if (traceInfo != null) {
                        List<TraceInfo.OrderIDFlag> orderIDFlags = traceInfo.getOrderIDFlag();
                        // An order for this goods, taken from the first OrderIDFlag entry, is what
                        // makes an application possible; its ID replaces the orderID field.
                        if(orderIDFlags!=null&&orderIDFlags.size()>0){
                            orderID=orderIDFlags.get(0).getOrderID();
                            Log.e("onClick: ","orderID"+orderID );
                            flag=true;
                        }

                        AlertDialog alertDialog= new AlertDialog(TraceabilityDetailActivity.this).builder();
                        // nextStatus implies flag, because both need a non-empty OrderIDFlag list.
                        // When nextStatus is true the apply screen opens and str stays empty, so
                        // no dialog appears. Otherwise status picks the notice: status 2 gives the
                        // in-progress message, and status 0 gives the generic already-applied one.
                        if (flag) {
                            if (nextStatus) {
                                Intent intent1 = new Intent(TraceabilityDetailActivity.this, DNAApplyActivity.class);
                                intent1.putExtra("goodsID", goodsID);
                                intent1.putExtra("orderID", orderID);
                                startActivity(intent1);
                            } else if (status == 1) {
                                str = "您的DNA检测申请已提交,请不要重复提交";
                            } else if (status == 2) {
                                str = "您的DNA检测申请正在受理中,请耐心等待";
                            } else if (status == 3) {
                                str = "您的DNA检测申请已完成";
                            } else {
                                str = "你已经提交过申请了!";
                            }
                        } else {
                            // No order for this goods yet, so the user is told to apply after
                            // ordering.
                            str = "下单成功后有疑问，再提交DNA检测申请!";
                        }
                        if (!str.equals("")) {
                            alertDialog.setTitle("提示");
                            alertDialog.setMsg(str);
                            alertDialog.show();
                        }
                    }
                }
            }
        });

        DNAInfo_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TraceabilityDetailActivity.this, DNATraceabilityActivity.class);
                intent.putExtra("goodsID", goodsID);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // Only responses tagged -1, the trace-info request, are handled. A failed result shows the
        // server's notice, and a null result is ignored.
        if (msg.what == -1) {
            Result<TraceInfo> result = (Result<TraceInfo>) msg.obj;
            if (result != null && result.isResult()) {
                traceInfo = result.getData();
                if (traceInfo != null) {
                    read(traceInfo);
                }
            } else if (result != null) {
                Toast.makeText(this, result.getNotice(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    void read(TraceInfo traceInfo) {
        // Hidden on every response; nothing in this class shows it again.
        blockChain_TV.setVisibility(View.GONE);
        if (traceInfo != null) {
            List<TraceInfo.OrderIDFlag> orderIDFlag=traceInfo.getOrderIDFlag();
            // Each response sets nextStatus afresh, so after an application the refreshed
            // response (DNAFlag no longer 2) turns the apply screen off again.
            nextStatus =orderIDFlag!=null&&orderIDFlag.size()>0&&traceInfo.getDNAFlag()==2;
            if(traceInfo.getDNAFlagStatus()!=null&&traceInfo.getDNAFlagStatus().size()>0){
                status =traceInfo.getDNAFlagStatus().get(0).getStatus();
            }
            // A missing DNA collection list and an empty one both give the not-suitable text and
            // hide the operator view.
            if (traceInfo.getTracePDNAList() != null) {
                List<TraceInfo.TracePDNAList> tracePDNAList = traceInfo.getTracePDNAList();
                if (tracePDNAList.size() == 0) {
                    collectTime_TV.setText("该商品不宜采集DNA");
                    operatorName_TV.setVisibility(View.GONE);
                } else {
                    String acquisitionTime = tracePDNAList.get(0).getAcquisitionTime();
                    // Drops the last two characters of the acquisition time, so a 21-character
                    // value keeps its first 19. The value must be non-null and at least two
                    // characters long.
                    String acquisitionTim =acquisitionTime.substring(0,acquisitionTime.length()-2);
                    collectTime_TV.setText("采集时间:" + acquisitionTim + "\n" +"采集人："+tracePDNAList.get(0).getGatherer());
                }
            } else {
                collectTime_TV.setText("该商品不宜采集DNA");
                operatorName_TV.setVisibility(View.GONE);
            }
            List<TraceInfo.BTDataList> bTDataList = traceInfo.getBtDataList();
            // An empty or missing list leaves in place whatever adapter an earlier response set.
            if (bTDataList != null && bTDataList.size() > 0) {
                TraceabilityItemAdapter adapter = new TraceabilityItemAdapter(this, bTDataList);
                traceabilityItemS_RV.setAdapter(adapter);
            }
            if (traceInfo.getTraceStoryList() != null) {
                Log.i("..getTraceStoryList()", traceInfo.getTraceStoryList().toString());
                for (TraceInfo.TraceStoryList traceStoryList : traceInfo.getTraceStoryList()) {
                    // Only the entry matching goodsID sets the picture, area, ID, end time and name.
                    if (traceStoryList.getGoodsID() == goodsID) {
                        if (traceStoryList.getThumbnailPicFileID() != null) {
                            Glide.with(this).load(InfoConfig.getImgNetworkPath(traceStoryList.getThumbnailPicFileID())).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.errorOf(R.drawable.default_icon)).into(thumbnailPicFileID_IV);
                            // Kept for the silhouette adapter built further down, which turns it
                            // into a URL itself. It stays null if no matching entry has a thumbnail.
                            imgPath =traceStoryList.getThumbnailPicFileID();
                        }

                        if (traceStoryList.getAreaName() == null || traceStoryList.getAreaName().equals("")) {
                            areaName_TV.setText("无");
                        } else {
                            areaName_TV.setText(traceStoryList.getAreaName());
                        }
                        goodsID_TV.setText(traceStoryList.getGoodsID() + "");
                        // Only the date part is shown, as year-month-day.
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        if (traceStoryList.getEndTime() != null) {
                            endTime_TV.setText(df.format(traceStoryList.getEndTime()).toString());
                        } else {
                            endTime_TV.setText("无");
                        }
                        goodsName_TV.setText(traceStoryList.getGoodsName());
                    }
                    // These lines run once per story entry, matching or not. So the video count,
                    // events and counts refresh whenever the story list has any entry, and keep
                    // their previous values when it is null or empty.
                    vedioCount = traceInfo.getVedioCount();
                    List<TraceInfo.TraceEventList> traceEventList=traceInfo.getTraceEventList();
                    if(traceEventList!=null&&traceEventList.size()>0){
                        traceEventLists.clear();
                        traceEventLists.addAll(traceEventList);
                        eventAdapter.notifyDataSetChanged();
                    }else{
                        // Once hidden, the events section is not made visible again by a later
                        // non-empty response.
                        traceability_events.setVisibility(View.GONE);
                    }
                    vedioCount_TV.setText(vedioCount + "");
                    liveVideoCount_TV.setText(traceInfo.getLiveVideoCount()+"");
                }
            }
        }
        // This check sits outside the null check above, so it relies on the caller passing a
        // non-null traceInfo, as getMessage does.
        if (traceInfo.getStoryList()!= null) {
            // mergeData yields groups of string maps keyed by date, and the silhouette adapter
            // receives them along with the thumbnail path and goods ID.
            List<Map.Entry<Date, Map<String, String>>> entries = traceInfo.getStoryList().mergeData();
            if (entries != null && entries.size() > 0) {
                CardSilhouetteItemAdapter cardSilhouetteItemAdapter = new CardSilhouetteItemAdapter(this, entries,imgPath,goodsID);
                silhouetteArea_RV.setAdapter(cardSilhouetteItemAdapter);
            }else{
                // An empty merge hides the whole growth area; a null story list leaves the area as
                // it was.
                growArea_LL.setVisibility(View.GONE);
            }

        }
    }
}
