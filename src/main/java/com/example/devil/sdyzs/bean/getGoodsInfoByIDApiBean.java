/*
 * Carries the reply of a goods-by-ID lookup: a success flag, a notice text and a list of goods
 * records. Each record is a plain bag of fields with one getter and one setter per field. The
 * outer toString walks the list and appends each record's own toString, so printing a reply prints
 * every goods field. Records are instances of a non-static inner class, so each one holds a
 * reference to an enclosing getGoodsInfoByIDApiBean and can only be built through one.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

public class getGoodsInfoByIDApiBean {

    private boolean Result;
    /**
     * The field and the element type share the name GoodsInfo; in the declared type
     * List<GoodsInfo>, the name refers to the inner class below, not to this field.
     */
    private List<GoodsInfo> GoodsInfo;
    /**
     * Nothing here ties Notice to Result, so a notice may be set whether or not Result is true.
     */
    private String Notice;

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public boolean getResult() {
        return Result;
    }

    public void setGoodsInfo(List<GoodsInfo> GoodsInfo) {
        this.GoodsInfo = GoodsInfo;
    }

    public List<GoodsInfo> getGoodsInfo() {
        return GoodsInfo;
    }

    public void setNotice(String Notice) {
        this.Notice = Notice;
    }

    public String getNotice() {
        return Notice;
    }

    @Override
    public String toString() {
        // A StringBuffer is used because a list of unknown length is appended in a loop between
        // the fixed head text and the fixed tail text.
        StringBuffer stringBuffer = new StringBuffer("getGoodsInfoByIDApiBean{" +
                "Result=" + Result +
                ", GoodsInfo=");
        // This loop assumes GoodsInfo is non-null: a bean whose list was never set throws
        // NullPointerException here. An empty list prints nothing between "GoodsInfo=" and ",
        // Notice". Records are joined with no separator, so two goods print as
        // GoodsInfo{...}GoodsInfo{...}.
        for (GoodsInfo goodsInfo : GoodsInfo) {
            stringBuffer.append(goodsInfo.toString());
        }
        // The notice is wrapped in single quotes, so a null notice prints as 'null'.
        stringBuffer.append(", Notice='" + Notice + '\'' +
                '}');
        return stringBuffer.toString();
    }

    /**
     * Because this inner class is non-static, creating a record outside this class needs an outer
     * instance, as in bean.new GoodsInfo(). Every record keeps that outer bean reachable.
     */
    public class GoodsInfo {

        /**
         * Every field is stored exactly as set, since no setter validates or converts its value.
         * Unset int fields read back as 0, and unset strings read back as null.
         */
        private int Delivery;
        private int FactoryID;
        private int BatchID;
        private int HomePageFlag;
        /**
         * The four carousel picture fields are separate members, declared in the order 1, 2, 4, 3;
         * toString prints them in that declared order.
         */
        private String CarouselPic1FileID;
        private int UnitPrice;
        private String ClassifyName;
        private int GoodsType;
        private String Unit;
        private int PullOrder;
        private String CarouselPic2FileID;
        private String GoodsName;
        private String DetailPicFileID;
        private int GoodsID;
        private String ThumbnailPicFileID;
        /**
         * Price, UnitPrice and Coupon are ints while ShippingFee is a double, so only the shipping
         * fee can carry a fractional part. Adding it to any of the ints promotes the result to
         * double.
         */
        private int Price;
        private int Coupon;
        private String FactoryName;
        private String Remark;
        private String CarouselPic4FileID;
        private double ShippingFee;
        private int InventoryCount;
        private String CarouselPic3FileID;

        public void setDelivery(int Delivery) {
            this.Delivery = Delivery;
        }

        public int getDelivery() {
            return Delivery;
        }

        public void setFactoryID(int FactoryID) {
            this.FactoryID = FactoryID;
        }

        public int getFactoryID() {
            return FactoryID;
        }

        public void setBatchID(int BatchID) {
            this.BatchID = BatchID;
        }

        public int getBatchID() {
            return BatchID;
        }

        public void setHomePageFlag(int HomePageFlag) {
            this.HomePageFlag = HomePageFlag;
        }

        public int getHomePageFlag() {
            return HomePageFlag;
        }

        public void setCarouselPic1FileID(String CarouselPic1FileID) {
            this.CarouselPic1FileID = CarouselPic1FileID;
        }

        public String getCarouselPic1FileID() {
            return CarouselPic1FileID;
        }

        public void setUnitPrice(int UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public int getUnitPrice() {
            return UnitPrice;
        }

        public void setClassifyName(String ClassifyName) {
            this.ClassifyName = ClassifyName;
        }

        public String getClassifyName() {
            return ClassifyName;
        }

        public void setGoodsType(int GoodsType) {
            this.GoodsType = GoodsType;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getUnit() {
            return Unit;
        }

        public void setPullOrder(int PullOrder) {
            this.PullOrder = PullOrder;
        }

        public int getPullOrder() {
            return PullOrder;
        }

        public void setCarouselPic2FileID(String CarouselPic2FileID) {
            this.CarouselPic2FileID = CarouselPic2FileID;
        }

        public String getCarouselPic2FileID() {
            return CarouselPic2FileID;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setDetailPicFileID(String DetailPicFileID) {
            this.DetailPicFileID = DetailPicFileID;
        }

        public String getDetailPicFileID() {
            return DetailPicFileID;
        }

        public void setGoodsID(int GoodsID) {
            this.GoodsID = GoodsID;
        }

        public int getGoodsID() {
            return GoodsID;
        }

        public void setThumbnailPicFileID(String ThumbnailPicFileID) {
            this.ThumbnailPicFileID = ThumbnailPicFileID;
        }

        public String getThumbnailPicFileID() {
            return ThumbnailPicFileID;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public int getPrice() {
            return Price;
        }

        public void setCoupon(int Coupon) {
            this.Coupon = Coupon;
        }

        public int getCoupon() {
            return Coupon;
        }

        public void setFactoryName(String FactoryName) {
            this.FactoryName = FactoryName;
        }

        public String getFactoryName() {
            return FactoryName;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getRemark() {
            return Remark;
        }

        public void setCarouselPic4FileID(String CarouselPic4FileID) {
            this.CarouselPic4FileID = CarouselPic4FileID;
        }

        public String getCarouselPic4FileID() {
            return CarouselPic4FileID;
        }

        public void setShippingFee(double ShippingFee) {
            this.ShippingFee = ShippingFee;
        }

        public double getShippingFee() {
            return ShippingFee;
        }

        public void setInventoryCount(int InventoryCount) {
            this.InventoryCount = InventoryCount;
        }

        public int getInventoryCount() {
            return InventoryCount;
        }

        public void setCarouselPic3FileID(String CarouselPic3FileID) {
            this.CarouselPic3FileID = CarouselPic3FileID;
        }

        public String getCarouselPic3FileID() {
            return CarouselPic3FileID;
        }

        @Override
        public String toString() {
            // Strings are printed in single quotes and numbers bare, so a null string field shows
            // as 'null' and an unset number as 0, or 0.0 for ShippingFee.
            return "GoodsInfo{" +
                    "Delivery=" + Delivery +
                    ", FactoryID=" + FactoryID +
                    ", BatchID=" + BatchID +
                    ", HomePageFlag=" + HomePageFlag +
                    ", CarouselPic1FileID='" + CarouselPic1FileID + '\'' +
                    ", UnitPrice=" + UnitPrice +
                    ", ClassifyName='" + ClassifyName + '\'' +
                    ", GoodsType=" + GoodsType +
                    ", Unit='" + Unit + '\'' +
                    ", PullOrder=" + PullOrder +
                    ", CarouselPic2FileID='" + CarouselPic2FileID + '\'' +
                    ", GoodsName='" + GoodsName + '\'' +
                    ", DetailPicFileID='" + DetailPicFileID + '\'' +
                    ", GoodsID=" + GoodsID +
                    ", ThumbnailPicFileID='" + ThumbnailPicFileID + '\'' +
                    ", Price=" + Price +
                    ", Coupon=" + Coupon +
                    ", FactoryName='" + FactoryName + '\'' +
                    ", Remark='" + Remark + '\'' +
                    ", CarouselPic4FileID='" + CarouselPic4FileID + '\'' +
                    ", ShippingFee=" + ShippingFee +
                    ", InventoryCount=" + InventoryCount +
                    ", CarouselPic3FileID='" + CarouselPic3FileID + '\'' +
                    '}';
        }
    }
}
