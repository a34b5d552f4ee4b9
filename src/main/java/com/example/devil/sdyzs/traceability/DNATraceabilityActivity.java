/*
 * Shows traceability details for one goods item together with its DNA sampling record. onCreate
 * reads goodsID, using 0 when it is absent, binds the views and requests trace info with tag -1.
 * getMessage fills the DNA section from the first DNA record and the goods header from the trace
 * story matching goodsID. The DNA branch runs before the header loop, so placeholders it sets can
 * be replaced by real values from a matching story. A failed reply that has a body shows its
 * notice as a toast.
 */
package com.example.devil.sdyzs.traceability;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.DNAPicList;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.TraceInfo;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 产品追溯
 * DNA信息查看
 */
public class DNATraceabilityActivity extends BaseActivity {
    TextView goodsID_TV=null;
    TextView endTime_TV=null;
    TextView areaName_TV=null;
    TextView goodsName_TV=null;
    ImageView thumbnailPicFileID_IV=null;
    /**
     * The four DNA images, filled in order from the record's four picture ids.
     */
    private ImageView image_dna1, image_dna2, image_dna3, image_dna4;
    private TextView name_dna, time_dna;
    private TextView tx1;
    /**
     * tx1 carries the notice shown when there is no DNA record, and ly1 is hidden in that case.
     */
    private LinearLayout ly1;
    int goodsID=0;
    private GlobalConfig globalConfig=GlobalConfig.getGlobalConfig();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dnatraceability);
        Intent intent=getIntent();
        goodsID=intent.getIntExtra("goodsID",0);
        initView();
        String []request={"MemberID",memberID,"AppType",GlobalConfig.AppType,"GoodsID",""+goodsID};
        HttpUtil httpUtil=new HttpUtil();
        httpUtil.callJson(handler,-1,this,globalConfig.getTraceInfo,new TypeToken<Result<TraceInfo>>(){}.getType(),request );
    }

    @Override
    protected void initView() {
        super.initView();
        goodsID_TV= (TextView) findViewById(R.id.goodsID);
        endTime_TV= (TextView) findViewById(R.id.endTime);
        areaName_TV= (TextView) findViewById(R.id.areaName);
        thumbnailPicFileID_IV= (ImageView) findViewById(R.id.thumbnailPicFileID);
        goodsName_TV= (TextView) findViewById(R.id.goodsName);
        name_dna = findViewById(R.id.name_DNA);
        time_dna = findViewById(R.id.time_DNA);
        image_dna1 = findViewById(R.id.image_DNA1);
        image_dna2 = findViewById(R.id.image_DNA2);
        image_dna3 = findViewById(R.id.image_DNA3);
        image_dna4 = findViewById(R.id.image_DNA4);
        //没有DNA信息的提示
        tx1=findViewById(R.id.tx1);
        ly1=findViewById(R.id.ly1);

    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // msg.what is not checked, so every message is read as a trace-info result; the one
        // request this class sends uses tag -1.
        Result<TraceInfo> map01 = (Result<TraceInfo>) msg.obj;
        if (map01 != null && map01.isResult()) {
            TraceInfo traceInfo = map01.getData();

            if (traceInfo != null) {

                // Both the DNA section and the header need a non-null trace story list; without it
                // nothing on screen changes.
                if (traceInfo.getTraceStoryList() !=null) {

                        if (traceInfo.getDNAPicList() !=null&&traceInfo.getDNAPicList().size()>0) {
                            //添加DNA信息（取第一条）
                            List<DNAPicList> dnaPicList = traceInfo.getDNAPicList();
                            // Only the first record is shown; any later records are ignored.
                            DNAPicList dnaPicLists = dnaPicList.get(0);
                            //上传人
                            name_dna.setText(dnaPicLists.getGatherer());
                            //上传时间
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // Long.valueOf gives format a Long, which SimpleDateFormat reads as
                            // milliseconds since the epoch and prints down to seconds.
                            String time = format.format(Long.valueOf(dnaPicLists.getAcquisitionTime()));
                            time_dna.setText(time);
                            //DNA图1
                            if (!dnaPicLists.getdNAPicID().equals("")){
                                String url = InfoConfig.getImgNetworkPath(dnaPicLists.getdNAPicID());
                                Picasso.with(this)
                                        .load(url)
                                        .error(R.drawable.default_icon)
                                        .into(image_dna1);
                            }
                            //DNA图2
                            if (!dnaPicLists.getdNAPic2ID().equals("")){
                                String url1 = InfoConfig.getImgNetworkPath(dnaPicLists.getdNAPic2ID());
                                Picasso.with(this)
                                        .load(url1)
                                        .error(R.drawable.default_icon)
                                        .into(image_dna2);
                            }
                            //DNA图3
                            if (!dnaPicLists.getdNAPic3ID().equals("")){
                                String url2 = InfoConfig.getImgNetworkPath(dnaPicLists.getdNAPic3ID());
                                Picasso.with(this)
                                        .load(url2)
                                        .error(R.drawable.default_icon)
                                        .into(image_dna3);
                            }
                            //DNA图4
                            if (!dnaPicLists.getdNAPic4ID().equals("")){
                                String url3 = InfoConfig.getImgNetworkPath(dnaPicLists.getdNAPic4ID());
                                Picasso.with(this)
                                        .load(url3)
                                        .error(R.drawable.default_icon)
                                        .into(image_dna4);
                            }

                        } else {
                            // With no DNA record, the notice is shown, name_dna and ly1 are
                            // hidden, and end time and area get the placeholder; the loop below
                            // can overwrite both.
                            tx1.setText("该商品不宜采集DNA信息");
                            endTime_TV.setText("无");
                            areaName_TV.setText("无");
                            tx1.setWidth(-1);
                            name_dna.setVisibility(View.GONE);
                            ly1.setVisibility(View.GONE);
                        }


                    Log.i("..getTraceStoryList()", traceInfo.getTraceStoryList().toString());
                    List<TraceInfo.TraceStoryList> traceStoryList = traceInfo.getTraceStoryList();
                    for (TraceInfo.TraceStoryList traceStory : traceStoryList) {
                        // Only stories for this goodsID are used; with several matches the last
                        // one's values remain.
                        if (traceStory.getGoodsID()==goodsID){
                            if (traceStory.getThumbnailPicFileID()!=null){
                                String url = InfoConfig.getImgNetworkPath(traceStory.getThumbnailPicFileID());
                                Glide.with(this)
                                        .load(url)
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .apply(RequestOptions.errorOf(R.drawable.default_icon))
                                        .into(thumbnailPicFileID_IV);
                            }
                            //致信息为null报错
                            if (traceStory.getAreaName()!=null)
                            areaName_TV.setText(traceStory.getAreaName());
                            else areaName_TV.setText("无");
                            goodsID_TV.setText(traceStory.getGoodsID()+"");
                            SimpleDateFormat matter2 = new SimpleDateFormat("yyyy-MM-dd");
                            // 致信息为null报错。
                            if (traceStory.getEndTime()!=null)
                            endTime_TV.setText(matter2.format(traceStory.getEndTime()).toString());

                            goodsName_TV.setText(traceStory.getGoodsName());

                        }
                    }
                }

            }
        }  else if (map01 != null) {
            Toast.makeText(this, map01.getNotice(), Toast.LENGTH_SHORT).show();
        }

    }


}
