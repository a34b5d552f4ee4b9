/*
 * Holds a list of carousel entries, each pairing an integer goods ID with a picture address, read
 * and written through plain accessors.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

public class HomeBannerBean {
    private List<CarouselListBean> CarouselList;

    public List<CarouselListBean> getCarouselList() {
        return CarouselList;
    }

    public void setCarouselList(List<CarouselListBean> carouselList) {
        CarouselList = carouselList;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing HomeBannerBean instance.
     */
    public class CarouselListBean {
        private int GoodsID;
        private String PicAddress;

        public int getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(int GoodsID) {
            this.GoodsID = GoodsID;
        }

        public String getPicAddress() {
            return PicAddress;
        }

        public void setPicAddress(String PicAddress) {
            this.PicAddress = PicAddress;
        }
    }
}
