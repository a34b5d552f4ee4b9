/*
 * Lists a goods item's live cameras and plays the one the user picks. onCreate builds a horizontal
 * tab list backed by vedioInfoS and requests the trace info. getMessage refills that list from
 * LiveVideoList, moves the highlight back to the first tab and loads the first camera into the
 * player without starting it. A tab tap highlights that tab, then sets up and starts its camera.
 * The adapter and the click handler work on the same vedioInfoS object, so the list is filled in
 * place rather than replaced.
 */
package com.example.devil.sdyzs.traceability;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.TraceInfo;
import com.example.devil.sdyzs.traceability.sonpage.VideoNowAdapter;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时视频
 * Live cameras of one goods item. The goods' LiveVideoList is loaded with getTraceInfo and shown
 * as a row of tabs; the first camera is set up in the player and a tab tap plays that camera.
 */
public class VideoNowActivity extends BaseActivity {
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    private int goodsID = 0;
    private JzvdStd jzvdStd;
    private RecyclerView video_list;
    private VideoNowAdapter videoNowAdapter;
    /**
     * One entry per camera: {label, VideoURL}. The adapter shows element 0.
     */
    private List<String[]> vedioInfoS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_now);
        goodsID = getIntent().getIntExtra("goodsID", 0);
        initView();
        new HttpUtil().callJson(handler, -1, this, globalConfig.getTraceInfo, new TypeToken<Result<TraceInfo>>() {
                }.getType(),
                "MemberID", memberID, "AppType", GlobalConfig.AppType, "GoodsID", goodsID + "");
    }

    @Override
    protected void initView() {
        super.initView();
        jzvdStd = (JzvdStd) findViewById(R.id.jz_video);
        video_list = (RecyclerView) findViewById(R.id.video_list);
        // Horizontal and not reversed, so the tabs scroll sideways in list order.
        video_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vedioInfoS = new ArrayList<>();
        // The adapter receives this list object; getMessage fills the same object and then
        // notifies the adapter.
        videoNowAdapter = new VideoNowAdapter(this, vedioInfoS);
        videoNowAdapter.setOnRecyclerViewItemClickListener(new VideoNowAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The highlight moves before the redraw, and notifyDataSetChanged redraws every
                // tab, which clears the old highlight too.
                videoNowAdapter.setThisPosition(position);
                videoNowAdapter.notifyDataSetChanged();
                String[] videoInfo = vedioInfoS.get(position);
                // The URL goes first and the label second as the player's title; startVideo plays
                // at once, unlike the first load in getMessage.
                jzvdStd.setUp(videoInfo[1], videoInfo[0]);
                jzvdStd.startVideo();
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        video_list.setAdapter(videoNowAdapter);
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        if (msg.what == -1) {
            Result<TraceInfo> result = (Result<TraceInfo>) msg.obj;
            if (result != null && result.isResult()) {
                TraceInfo traceInfo = result.getData();
                if (traceInfo != null && traceInfo.getLiveVideoList() != null) {
                    // Cleared before refilling, so a repeated reply does not duplicate the tabs.
                    vedioInfoS.clear();
                    for (TraceInfo.LiveVideoList liveVideo : traceInfo.getLiveVideoList()) {
                        // The camera's place is the label; a camera without one is shown by its SN.
                        String name = liveVideo.getSetup();
                        if (name == null || name.equals("")) {
                            name = liveVideo.getSN();
                        }
                        vedioInfoS.add(new String[]{name, liveVideo.getVideoURL()});
                    }
                    // The highlight returns to the first tab even when the reply has no cameras.
                    videoNowAdapter.setThisPosition(0);
                    videoNowAdapter.notifyDataSetChanged();
                    // Only the first camera is prepared, and it waits for the user to press play.
                    if (vedioInfoS.size() > 0) {
                        jzvdStd.setUp(vedioInfoS.get(0)[1], vedioInfoS.get(0)[0]);
                    }
                }
            } else if (result != null) {
                // A failed result shows the server's notice; a null result shows nothing.
                Toast.makeText(this, result.getNotice(), Toast.LENGTH_SHORT).show();
            }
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
        // Releases every player when the screen leaves the foreground, so live streams stop in the
        // background.
        Jzvd.releaseAllVideos();
    }
}
