/*
 * Shows one entry of a goods item's growth timeline. onCreate reads the row index and goods ID
 * from the intent, binds the views and requests the trace info; getMessage then takes the entry at
 * that index from the merged story list and hands it to read. read fills in the time and the text,
 * and sets up the video player only when the entry has a video file ID. The player is released on
 * pause and gets the first chance to handle the back key.
 */
package com.example.devil.sdyzs.traceability;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.TraceInfo;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 成长剪影详情
 * One entry of the growth timeline. The caller passes only the row index i and goodsID, so the
 * trace info is loaded again and entry i of StoryList.mergeData() is shown: its time, its text and
 * its video.
 */
public class GrowthSilhouetteDetailsActivity extends BaseActivity {
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    /**
     * Index into the list that mergeData returns; it is 0 when the intent carries no extra.
     */
    private int i = 0;
    private int goodsID = 0;
    private TextView time_TV, dataContent_TV;
    private JzvdStd jzvdStd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_silhouette_details);
        i = getIntent().getIntExtra("i", 0);
        goodsID = getIntent().getIntExtra("goodsID", 0);
        initView();
        // initView runs first so the views exist before the reply arrives; -1 is the tag
        // getMessage checks in msg.what.
        new HttpUtil().callJson(handler, -1, this, globalConfig.getTraceInfo, new TypeToken<Result<TraceInfo>>() {
                }.getType(),
                "MemberID", memberID, "AppType", GlobalConfig.AppType, "GoodsID", goodsID + "");
    }

    @Override
    protected void initView() {
        super.initView();
        time_TV = (TextView) findViewById(R.id.time);
        dataContent_TV = (TextView) findViewById(R.id.dataContent);
        jzvdStd = (JzvdStd) findViewById(R.id.jz_video);
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        if (msg.what == -1) {
            // Unchecked cast; the reply was parsed with the Result<TraceInfo> type token given in
            // onCreate.
            Result<TraceInfo> result = (Result<TraceInfo>) msg.obj;
            if (result != null && result.isResult()) {
                TraceInfo traceInfo = result.getData();
                if (traceInfo != null && traceInfo.getStoryList() != null) {
                    // Same merge and order as the timeline on the details screen, so i picks the
                    // tapped row.
                    List<Map.Entry<Date, Map<String, String>>> entries = traceInfo.getStoryList().mergeData();
                    // An index at or past the end of the list leaves the views empty instead of
                    // throwing.
                    if (i < entries.size()) {
                        read(entries.get(i));
                    }
                }
            } else if (result != null) {
                Toast.makeText(this, result.getNotice(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void read(Map.Entry<Date, Map<String, String>> entry) {
        // The pattern puts spaces around the colons, so 9:10:05 reads as 09 : 10 : 05; format is
        // given the milliseconds from getTime, which DateFormat accepts as a Number.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH : mm : ss");
        time_TV.setText("时间：" + "\t" + simpleDateFormat.format(entry.getKey().getTime()));
        dataContent_TV.setText(entry.getValue().get("DataContent"));
        String videoFileID = entry.getValue().get("VideoFileID");
        // A missing or empty VideoFileID hides the player so that no empty source is loaded.
        if (videoFileID == null || videoFileID.equals("")) {
            jzvdStd.setVisibility(View.GONE);
        } else {
            jzvdStd.setVisibility(View.VISIBLE);
            // The video ID goes through the image path builder, so a full http(s) URL is used
            // unchanged; the title is left empty.
            jzvdStd.setUp(InfoConfig.getImgNetworkPath(videoFileID), "");
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving full screen is handled by the player first.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player when the screen leaves the foreground, so playback does
        // not go on behind other screens.
        Jzvd.releaseAllVideos();
    }
}
