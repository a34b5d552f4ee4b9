/*
 * Holds the results of a goods search: a list of entries, each with an ID, thumbnail file ID,
 * price, remark, shipping fee and name. toString prints the list, which calls each entry's
 * toString.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

// 提交搜索返回
public class SubmitSearchBean {

    /**
     * The field, its setter parameter and its element type all share the name GoodsSearchList.
     * Java separates type and variable names, so the parameter hides the field and the setter must
     * use this.
     */
    private List<GoodsSearchList> GoodsSearchList;
    public void setGoodsSearchList(List<GoodsSearchList> GoodsSearchList){
        this.GoodsSearchList=GoodsSearchList;
    }
    public List<GoodsSearchList> getGoodsSearchList(){
        return GoodsSearchList;
    }

    @Override
    public String toString() {
        return "submitSearchBean{" +
                ", GoodsSearchList=" + GoodsSearchList +
                '}';
    }

    /**
     * GoodsSearchList is an inner (non-static) class, so each entry is bound to an enclosing
     * SubmitSearchBean. Creating one from outside needs bean.new GoodsSearchList().
     */
    public class GoodsSearchList {

        private int GoodsID;
        private String ThumbnailPicFileID;
        /**
         * Price and shipping fee are doubles that default to 0.0 when never set. This class does
         * not add them together.
         */
        private double Price;
        private String Remark;
        private double ShippingFee;
        /**
         * The name field is written through a parameter with the same name, so the setter uses
         * this to reach it.
         */
        private String GoodsName;
        public void setGoodsID(int GoodsID){
            this.GoodsID=GoodsID;
        }
        public int getGoodsID(){
            return GoodsID;
        }
        public void setThumbnailPicFileID(String ThumbnailPicFileID){
            this.ThumbnailPicFileID=ThumbnailPicFileID;
        }
        public String getThumbnailPicFileID(){
            return ThumbnailPicFileID;
        }
        public void setPrice(double Price){
            this.Price=Price;
        }
        public double getPrice(){
            return Price;
        }
        public void setRemark(String Remark){
            this.Remark=Remark;
        }
        public String getRemark(){
            return Remark;
        }
        public void setShippingFee(double ShippingFee){
            this.ShippingFee=ShippingFee;
        }
        public double getShippingFee(){
            return ShippingFee;
        }
        public void setGoodsName(String GoodsName){
            this.GoodsName=GoodsName;
        }
        public String getGoodsName(){
            return GoodsName;
        }

        @Override
        public String toString() {
            return "GoodsSearchList{" +
                    "GoodsID=" + GoodsID +
                    ", ThumbnailPicFileID='" + ThumbnailPicFileID + '\'' +
                    ", Price=" + Price +
                    ", Remark='" + Remark + '\'' +
                    ", ShippingFee=" + ShippingFee +
                    ", GoodsName='" + GoodsName + '\'' +
                    '}';
        }
    }

}
