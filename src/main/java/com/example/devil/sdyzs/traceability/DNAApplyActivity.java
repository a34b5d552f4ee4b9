/*
 * Lets a member apply to change the DNA information of one goods item. onCreate reads goodsID and
 * orderID from the intent, using 0 for either when it is absent. It then binds the views and
 * requests trace info with tag -1, and getMessage fills the goods header from the trace story
 * whose goods id matches. The commit button validates name, phone, reason and remark and, when all
 * pass, submits them with tag 1. The reply under that tag shows the server notice and closes the
 * screen.
 */
package com.example.devil.sdyzs.traceability;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.TraceInfo;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 产品追溯
 * DNA信息申请修改
 */
public class DNAApplyActivity extends BaseActivity {
    private static final String TAG="DNAApplyActivity";
    Button commit_B;
    int goodsID=0;
    long orderID=0;

    TextView goodsID_TV=null;
    TextView endTime_TV=null;
    TextView areaName_TV=null;
    TextView goodsName_TV=null;
    TextView applyName_TV=null;
    TextView phoneNum_TV=null;
    TextView reason_TV=null;
    TextView remark_TV=null;
    ImageView thumbnailPicFileID_IV=null;

    private GlobalConfig globalConfig=GlobalConfig.getGlobalConfig();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dnaapply);
        Intent intent=getIntent();
        goodsID=intent.getIntExtra("goodsID",0);
         orderID=intent.getLongExtra("orderID", 0);
        Log.e("onCreate: ", "orderID"+orderID);
        initView();
        // Request arrays alternate parameter names and values; memberID is an inherited field, not
        // declared here.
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
        applyName_TV= (TextView) findViewById(R.id.applyName);
        phoneNum_TV= (TextView) findViewById(R.id.phoneNum);
        reason_TV= (TextView) findViewById(R.id.reason);
        remark_TV= (TextView) findViewById(R.id.remark);

        commit_B= (Button) findViewById(R.id.commit);
        commit_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name=applyName_TV.getText().toString();
                String phone=phoneNum_TV.getText().toString();
                String reason=reason_TV.getText().toString();
                String recard=remark_TV.getText().toString();
                // str stays null while the checks pass, and each failing check overwrites it, so
                // the toast shows only the last failure: an empty name together with an empty
                // remark reports just the remark message.
                String str=null;
                if (isNull(name))str="请检查姓名格式是否准确!";
                // Only the length is checked: the phone must be exactly 11 characters, so a
                // 10-character entry fails.
                if (isNull(phone)||phone.length()!=11)str="请检查手机号格式是否准确!";
                if (isNull(reason))str="请检查原由是否填写!";
                if (isNull(recard))str="请检查备注是否填写!";
                // A null str means no check failed, so isNull doubles as the pass test here.
                if (isNull(str)){
                    // The ids are sent as strings built by concatenation; orderID is a long,
                    // goodsID an int.
                    String[]request={"MemberID",memberID,"GoodsID",goodsID+"","OrderID",orderID+"","ApplyName",name,
                    "PhoneNum",phone,"Reason",reason,"Remark",recard,"AppType",GlobalConfig.AppType};
                    HttpUtil httpUtil=new HttpUtil();
                    httpUtil.callJson(handler,1,DNAApplyActivity.this,globalConfig.submitDnaInfo,new TypeToken<Result<TraceInfo>>(){}.getType(),request );

                }else {
                    Toast.makeText(DNAApplyActivity.this, str, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        switch (msg.what){
            // Reply to the trace-info request. Only stories whose goods id equals goodsID are
            // used; if several match, the last one's values stay on screen.
            case -1: //getTraceInfo
                Result<TraceInfo> map01 = (Result<TraceInfo>) msg.obj;
                if (map01 != null && map01.isResult()) {
                    TraceInfo traceInfo = map01.getData();

                    if (traceInfo != null) {
                        if (traceInfo.getTraceStoryList() !=null) {
                            Log.i("..getTraceStoryList()", traceInfo.getTraceStoryList().toString());
                            List<TraceInfo.TraceStoryList> traceStoryList = traceInfo.getTraceStoryList();
                            for (TraceInfo.TraceStoryList traceStory : traceStoryList) {
                                if (traceStory.getGoodsID()==goodsID){
                                    if (traceStory.getThumbnailPicFileID()!=null){
                                        // The picture id is turned into a URL by InfoConfig; Glide
                                        // crops the image to a circle and shows default_icon if
                                        // loading fails.
                                        String url = InfoConfig.getImgNetworkPath(traceStory.getThumbnailPicFileID());
                                        Glide.with(this)
                                                .load(url)
                                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                                .apply(RequestOptions.errorOf(R.drawable.default_icon))
                                                .into(thumbnailPicFileID_IV);
                                    }
                                    areaName_TV.setText(traceStory.getAreaName());
                                    goodsID_TV.setText(traceStory.getGoodsID()+"");
                                    // End time is shown as a day without a time of day; a null end
                                    // time leaves the view untouched.
                                    SimpleDateFormat matter2 = new SimpleDateFormat("yyyy-MM-dd");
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
                break;
            // Reply to the submission sent from the commit button.
            case 1:
                Result<TraceInfo> map = (Result<TraceInfo>) msg.obj;
                if (map != null && map.isResult()) {
                    // Success and failure both show the server notice (a null reply has none)
                    // and then close the screen.
                    Toast.makeText(this, map.getNotice(), Toast.LENGTH_LONG).show();
                    finish();
                }  else {
                    if (map != null) Toast.makeText(this, map.getNotice(), Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }

    }

    //判断String
    Boolean isNull(String str){
        // Null and empty count the same as missing; whitespace-only text such as " " does not.
        if (str==null||str.length()<=0)return true;
        else return false;
    }
}
