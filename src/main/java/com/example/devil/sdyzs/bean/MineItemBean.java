package com.example.devil.sdyzs.bean;

/**
 * One row of the "mine" menu: an icon resource, a title, and a flag saying whether the row needs
 * a logged-in member (1) or is open to guests (2).
 */
public class MineItemBean {

    private int imageId;
    private String title;
    private int flag;

    public MineItemBean(int imageId, String title, int flag) {
        this.imageId = imageId;
        this.title = title;
        this.flag = flag;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getFlag() {
        return flag;
    }
}
