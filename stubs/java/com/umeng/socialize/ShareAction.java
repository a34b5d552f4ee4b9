// Stand-in for com.umeng.socialize.ShareAction (Umeng share SDK), not the real library. Sharing is
// an outside service that is not here: open() shows a plain board (a dialog listing the platforms);
// picking one closes the board and shares nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public void open() {
        open(new ShareBoardConfig());
    }

    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, null)
                .setNegativeButton("取消", null)
                .show();
    }
}
