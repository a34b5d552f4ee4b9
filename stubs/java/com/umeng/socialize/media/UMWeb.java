// Stand-in for com.umeng.socialize.media.UMWeb (Umeng share SDK), not the real library: a web link
// to share, with title, thumbnail and description.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
