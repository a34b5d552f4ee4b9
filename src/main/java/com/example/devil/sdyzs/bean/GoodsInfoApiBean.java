/*
 * Wraps a list of goods detail records in a single GoodsInfo list field. Each record is an inner
 * GoodsInfo object with plain getters and setters for ids, names, prices, pictures, stock and
 * further fields such as the group-buy ones. No getter computes or falls back, so each returns
 * exactly what was set. Price, UnitPrice, ShippingFee and GroupBuyPrice are doubles, while
 * deposit, tailPay, bornTime and preBornNum are Strings that callers must parse before any
 * arithmetic. Because GoodsInfo is an inner class, each record keeps a reference to an enclosing
 * GoodsInfoApiBean.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

public class GoodsInfoApiBean{

    /**
     * The field and the nested class share the name GoodsInfo. In type positions the name means
     * the class; in expressions it means this field.
     */
    private List<GoodsInfo> GoodsInfo;

    public void setGoodsInfo(List<GoodsInfo> GoodsInfo) {
        this.GoodsInfo = GoodsInfo;
    }

    public List<GoodsInfo> getGoodsInfo() {
        return GoodsInfo;
    }

    @Override
    public String toString() {
        // The label text is the same as the nested record's toString label, so the wrapper and a
        // single record start alike in logs.
        return "GoodsInfo{" +
                "GoodsInfo=" + GoodsInfo +
                '}';
    }

    /**
     * An inner class, so creating one with new needs an enclosing wrapper instance, as in api.new
     * GoodsInfo().
     */
    public class GoodsInfo {

        private int Delivery;

        // 工厂编号
        private int FactoryID;

        //批次ID
        private int BatchID;

        private int HomePageFlag;

        //轮播图1
        private String CarouselPic1FileID;

        //商品单价
        private double UnitPrice;

        //分类名称
        private String ClassifyName;

        //商品分类
        private int GoodsType;

        //计量单位
        private String Unit;

        //商品的默认排序数
        private int PullOrder;

        //轮播图片ID（2）
        private String CarouselPic2FileID;

        //商品名称
        private String GoodsName;

        //详情图片
        private String DetailPicFileID;

        /**
         * An int here, while GoodsInventoryBean holds GoodsID as a String. Matching stock records
         * to these goods therefore needs a conversion, and a non-numeric string id will not parse.
         */
        private int GoodsID;

        //缩略图
        private String ThumbnailPicFileID;

        //商品价格
        private double Price;

        private int Coupon;

        //产地
        private String FactoryName;

        //描述
        private String Remark;

        //轮播图片ID(4)
        private String CarouselPic4FileID;

        //快递费
        private double ShippingFee;

        private int InventoryCount;

        //轮播图片ID(3)
        private String CarouselPic3FileID;

        /**
         * Prints the fields up to CarouselPic3FileID plus deposit and tailPay. bornTime,
         * preBornNum, Standards, IsUnit, the three group-buy fields and ExperienceContent never
         * appear in the output.
         */
        @Override
        public String toString() {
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
                    ", deposit=" + deposit +
                    ", tailPay=" + tailPay +
                    '}';
        }

        public void setDelivery(int delivery) {
            this.Delivery = delivery;
        }

        public int getDelivery() {
            return Delivery;
        }

        public void setFactoryID(int factoryID) {
            this.FactoryID = factoryID;
        }

        public int getFactoryID() {
            return FactoryID;
        }

        public void setBatchID(int batchID) {
            this.BatchID = batchID;
        }

        public int getBatchID() {
            return BatchID;
        }

        public void setHomePageFlag(int homePageFlag) {
            this.HomePageFlag = homePageFlag;
        }

        public int getHomePageFlag() {
            return HomePageFlag;
        }

        public void setCarouselPic1FileID(String carouselPic1FileID) {
            this.CarouselPic1FileID = carouselPic1FileID;
        }

        /**
         * The four carousel picture ids are separate fields, not a list. Code that shows them must
         * null-check each one, and a fifth picture would need another field with its own
         * accessors.
         */
        public String getCarouselPic1FileID() {
            return CarouselPic1FileID;
        }

        public void setUnitPrice(double unitPrice) {
            this.UnitPrice = unitPrice;
        }

        public double getUnitPrice() {
            return UnitPrice;
        }

        public void setClassifyName(String classifyName) {
            this.ClassifyName = classifyName;
        }

        public String getClassifyName() {
            return ClassifyName;
        }

        public void setGoodsType(int goodsType) {
            this.GoodsType = goodsType;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public void setUnit(String unit) {
            this.Unit = unit;
        }

        public String getUnit() {
            return Unit;
        }

        public void setPullOrder(int pullOrder) {
            this.PullOrder = pullOrder;
        }

        public int getPullOrder() {
            return PullOrder;
        }

        public void setCarouselPic2FileID(String carouselPic2FileID) {
            this.CarouselPic2FileID = carouselPic2FileID;
        }

        public String getCarouselPic2FileID() {
            return CarouselPic2FileID;
        }

        public void setGoodsName(String goodsName) {
            this.GoodsName = goodsName;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setDetailPicFileID(String detailPicFileID) {
            this.DetailPicFileID = detailPicFileID;
        }

        public String getDetailPicFileID() {
            return DetailPicFileID;
        }

        public void setGoodsID(int goodsID) {
            this.GoodsID = goodsID;
        }

        public int getGoodsID() {
            return GoodsID;
        }

        public void setThumbnailPicFileID(String thumbnailPicFileID) {
            this.ThumbnailPicFileID = thumbnailPicFileID;
        }

        public String getThumbnailPicFileID() {
            return ThumbnailPicFileID;
        }

        public void setPrice(double price) {
            this.Price = price;
        }

        /**
         * Returns Price as stored. UnitPrice and GroupBuyPrice are separate fields and never stand
         * in for it, unlike the fallback getters in GetHomeBean.TicketsList.
         */
        public double getPrice() {
            return Price;
        }

        public void setCoupon(int coupon) {
            this.Coupon = coupon;
        }

        public int getCoupon() {
            return Coupon;
        }

        public void setFactoryName(String factoryName) {
            this.FactoryName = factoryName;
        }

        public String getFactoryName() {
            return FactoryName;
        }

        public void setRemark(String remark) {
            this.Remark = remark;
        }

        public String getRemark() {
            return Remark;
        }

        public void setCarouselPic4FileID(String carouselPic4FileID) {
            this.CarouselPic4FileID = carouselPic4FileID;
        }

        public String getCarouselPic4FileID() {
            return CarouselPic4FileID;
        }

        public void setShippingFee(double shippingFee) {
            this.ShippingFee = shippingFee;
        }

        public double getShippingFee() {
            return ShippingFee;
        }

        public void setInventoryCount(int inventoryCount) {
            this.InventoryCount = inventoryCount;
        }

        public int getInventoryCount() {
            return InventoryCount;
        }

        public void setCarouselPic3FileID(String carouselPic3FileID) {
            this.CarouselPic3FileID = carouselPic3FileID;
        }

        public String getCarouselPic3FileID() {
            return CarouselPic3FileID;
        }


        /**
         * bornTime, preBornNum, deposit and tailPay are Strings kept as received. Nothing here
         * parses them, so numeric use must handle null or non-numeric text; for example, a deposit
         * of "30" and a tailPay of "70" only add to 100 after parsing.
         */
        private String bornTime;
        private String preBornNum;

        private String deposit;

        private String tailPay;

        public String getBornTime() {
            return bornTime;
        }

        public void setBornTime(String bornTime) {
            this.bornTime = bornTime;
        }

        public String getPreBornNum() {
            return preBornNum;
        }

        public void setPreBornNum(String preBornNum) {
            this.preBornNum = preBornNum;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getTailPay() {
            return tailPay;
        }

        public void setTailPay(String tailPay) {
            this.tailPay = tailPay;
        }

        /**
         * Standards and IsUnit are stored and returned as given. The values of the IsUnit int are
         * not interpreted anywhere in this class.
         */
        private String Standards;
        private int IsUnit;

        public String getStandards() {
            return Standards;
        }

        public void setStandards(String standards) {
            Standards = standards;
        }

        public int getIsUnit() {
            return IsUnit;
        }

        public void setIsUnit(int isUnit) {
            IsUnit = isUnit;
        }


        //团购时间
        private String GroupBuyTime;

        //实际价格
        private double GroupBuyPrice;
        //是否是团购
        private int IsGroupBuy;

        public String getGroupBuyTime() {
            return GroupBuyTime;
        }

        public void setGroupBuyTime(String groupBuyTime) {
            this.GroupBuyTime = groupBuyTime;
        }

        /**
         * Kept apart from Price. The bean does not choose between the two by IsGroupBuy, so
         * deciding which price applies rests with the caller.
         */
        public double getGroupBuyPrice() {
            return GroupBuyPrice;
        }

        public void setGroupBuyPrice(double groupBuyPrice) {
            this.GroupBuyPrice = groupBuyPrice;
        }

        public int getIsGroupBuy() {
            return IsGroupBuy;
        }

        public void setIsGroupBuy(int isGroupBuy) {
            this.IsGroupBuy = isGroupBuy;
        }

        private String ExperienceContent;


        public String getExperienceContent() {
            return ExperienceContent;
        }

        public void setExperienceContent(String experienceContent) {
            this.ExperienceContent = experienceContent;
        }
    }
}
