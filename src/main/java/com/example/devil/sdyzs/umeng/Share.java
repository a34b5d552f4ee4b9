/*
 * Builds a Umeng share action for a goods web page. merchandise wraps the URL, title and thumbnail
 * held by a MerchandiseInfo into a web item and limits the share panel to WeChat chats and
 * Moments.
 */
package com.example.devil.sdyzs.umeng;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享
 */
public class Share {

    public Share() {
    }

    /**
     * 商品分享：网页链接，带标题和缩略图，分享到微信好友、朋友圈。
     * 返回的 ShareAction 由调用方 open()。
     */
    public ShareAction merchandise(Activity activity, MerchandiseInfo info) {
        UMWeb web = new UMWeb(info.url);
        web.setTitle(info.title);
        web.setThumb(new UMImage(activity, info.imageUrl));
        return new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * 商品分享内容
     */
    public static class MerchandiseInfo {
        /**
         * These fields are read directly by merchandise, which is allowed because an outer class
         * can see the private fields of its nested class, so there are no getters.
         */
        private String title;
        private String imageUrl;
        private String url;

        public MerchandiseInfo(String title, String imageUrl, String url) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.url = url;
        }
    }
}
