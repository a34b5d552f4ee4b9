/*
 * Holds a list of GoodsListBean records, each a flat holder for one goods item: prices and fees as
 * doubles, ids, counts and flags as ints, and text, times and picture file ids as strings. There
 * is no logic beyond getters and setters and no validation, so every value is exactly what was
 * last set. As in CommanderBean, the record type is a non-static inner class, so each record is
 * tied to an enclosing GroupBuyingBean instance.
 */
package com.example.devil.sdyzs.groupbuying.bean;

import java.util.List;

public class GroupBuyingBean {

    /**
     * Null until setGoodsList runs, and the getter hands out this same list reference, so edits
     * made through it change the bean.
     */
    private List<GoodsListBean> GoodsList;

    public List<GoodsListBean> getGoodsList() {
        return GoodsList;
    }

    /**
     * Stores the caller's list as it is, without copying.
     */
    public void setGoodsList(List<GoodsListBean> GoodsList) {
        this.GoodsList = GoodsList;
    }

    /**
     * This is a non-static inner class, so constructing one directly needs an existing
     * GroupBuyingBean, written as outer.new GoodsListBean().
     */
    public class GoodsListBean {

        /**
         * Int and double fields default to 0 and 0.0 when never set, so a zero price, count or id
         * cannot be told apart from an absent value.
         */
        private int GoodsType;
        private double GroupBuyPrice;
        private int GoodsID;
        private int Status;
        private int IsUnit;
        private int PDID;
        private String DetailPicFileID;
        /**
         * tailPay, preBornNum and deposit begin with a lower-case letter, unlike the other fields.
         * Their accessors are still getTailPay, getPreBornNum and getDeposit, and a name-based
         * mapper such as Gson uses the field spelling exactly.
         */
        private int tailPay;
        /**
         * preBornNum is a String, not a number, so arithmetic on it needs parsing first, and it is
         * null until set.
         */
        private String preBornNum;
        private String ExperienceContent;
        private String AddTime;
        private double ShippingFee;
        private String ThumbnailPicFileID;
        private int GoodsIndex;
        private int UnitPerNum;
        private String GoodsName;
        private int PullOrder;
        private String Standards;
        private double UnitPrice;
        private int InventoryCount;
        private int GoodsClassifyID;
        private double Price;
        private int deposit;
        private int UnitTime;
        /**
         * The four carousel pictures are four separate fields rather than a list, so code that
         * shows them must check CarouselPic1FileID through CarouselPic4FileID one by one, and any
         * of them may be null.
         */
        private String CarouselPic1FileID;
        private int HomePageFlag;
        private int SystemID;
        private int OperatorID;
        private String Unit;
        private String Remark;
        private int FactoryID;
        private String CarouselPic3FileID;
        private String CarouselPic2FileID;
        private String TraceID;
        private String GroupBuyTime;
        private int TaskID;
        private int BatchID;
        private int IsGroupBuy;
        private String CarouselPic4FileID;

        public int getGoodsType() {
            return GoodsType;
        }

        public void setGoodsType(int goodsType) {
            // Here the parameter name differs in case from the field, so the bare name already
            // refers to the field. Later setters reuse the field's exact name as the parameter and
            // therefore need the this. prefix. Without it, the assignment would copy the parameter
            // onto itself and leave the field unchanged.
            GoodsType = goodsType;
        }

        /**
         * Flags such as IsGroupBuy, HomePageFlag and IsUnit are plain ints, not booleans, and
         * nothing here limits them to 0 and 1.
         */
        public int getIsGroupBuy() {
            return IsGroupBuy;
        }

        public void setIsGroupBuy(int isGroupBuy) {
            IsGroupBuy = isGroupBuy;
        }

        public String getGroupBuyTime() {
            return GroupBuyTime;
        }

        public void setGroupBuyTime(String groupBuyTime) {
            GroupBuyTime = groupBuyTime;
        }

        public int getBatchID() {
            return BatchID;
        }

        public void setBatchID(int batchID) {
            BatchID = batchID;
        }

        public int getSystemID() {
            return SystemID;
        }

        public void setSystemID(int systemID) {
            SystemID = systemID;
        }

        public int getHomePageFlag() {
            return HomePageFlag;
        }

        public void setHomePageFlag(int homePageFlag) {
            HomePageFlag = homePageFlag;
        }

        public int getOperatorID() {
            return OperatorID;
        }

        public void setOperatorID(int operatorID) {
            OperatorID = operatorID;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public int getFactoryID() {
            return FactoryID;
        }

        public void setFactoryID(int factoryID) {
            FactoryID = factoryID;
        }

        public String getCarouselPic3FileID() {
            return CarouselPic3FileID;
        }

        public void setCarouselPic3FileID(String carouselPic3FileID) {
            CarouselPic3FileID = carouselPic3FileID;
        }

        public String getCarouselPic2FileID() {
            return CarouselPic2FileID;
        }

        public void setCarouselPic2FileID(String carouselPic2FileID) {
            CarouselPic2FileID = carouselPic2FileID;
        }

        public String getTraceID() {
            return TraceID;
        }

        public void setTraceID(String traceID) {
            TraceID = traceID;
        }

        public double getGroupBuyPrice() {
            return GroupBuyPrice;
        }

        public void setGroupBuyPrice(double GroupBuyPrice) {
            // The parameter shadows the field here, so this. is what makes the value reach
            // GroupBuyPrice.
            this.GroupBuyPrice = GroupBuyPrice;
        }

        public int getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(int GoodsID) {
            this.GoodsID = GoodsID;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getIsUnit() {
            return IsUnit;
        }

        public void setIsUnit(int IsUnit) {
            this.IsUnit = IsUnit;
        }

        public int getTaskID() {
            return TaskID;
        }

        public void setTaskID(int TaskID) {
            this.TaskID = TaskID;
        }

        public String getDetailPicFileID() {
            return DetailPicFileID;
        }

        public void setDetailPicFileID(String DetailPicFileID) {
            this.DetailPicFileID = DetailPicFileID;
        }

        public int getPDID() {
            return PDID;
        }

        public void setPDID(int PDID) {
            this.PDID = PDID;
        }

        public int getTailPay() {
            return tailPay;
        }

        /**
         * Writes the lower-case tailPay field even though the method name capitalizes it.
         */
        public void setTailPay(int tailPay) {
            this.tailPay = tailPay;
        }

        public String getPreBornNum() {
            return preBornNum;
        }

        public void setPreBornNum(String preBornNum) {
            this.preBornNum = preBornNum;
        }

        public String getExperienceContent() {
            return ExperienceContent;
        }

        public void setExperienceContent(String ExperienceContent) {
            this.ExperienceContent = ExperienceContent;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public double getShippingFee() {
            return ShippingFee;
        }

        public void setShippingFee(double ShippingFee) {
            this.ShippingFee = ShippingFee;
        }

        public String getThumbnailPicFileID() {
            return ThumbnailPicFileID;
        }

        public void setThumbnailPicFileID(String ThumbnailPicFileID) {
            this.ThumbnailPicFileID = ThumbnailPicFileID;
        }

        public int getGoodsIndex() {
            return GoodsIndex;
        }

        public void setGoodsIndex(int GoodsIndex) {
            this.GoodsIndex = GoodsIndex;
        }

        public int getUnitPerNum() {
            return UnitPerNum;
        }

        public void setUnitPerNum(int UnitPerNum) {
            this.UnitPerNum = UnitPerNum;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public int getPullOrder() {
            return PullOrder;
        }

        public void setPullOrder(int PullOrder) {
            this.PullOrder = PullOrder;
        }

        public String getStandards() {
            return Standards;
        }

        public void setStandards(String Standards) {
            this.Standards = Standards;
        }

        public double getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(double UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public int getInventoryCount() {
            return InventoryCount;
        }

        public void setInventoryCount(int InventoryCount) {
            this.InventoryCount = InventoryCount;
        }

        public int getGoodsClassifyID() {
            return GoodsClassifyID;
        }

        public void setGoodsClassifyID(int GoodsClassifyID) {
            this.GoodsClassifyID = GoodsClassifyID;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public String getCarouselPic4FileID() {
            return CarouselPic4FileID;
        }

        public void setCarouselPic4FileID(String carouselPic4FileID) {
            CarouselPic4FileID = carouselPic4FileID;
        }

        public int getDeposit() {
            return deposit;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public int getUnitTime() {
            return UnitTime;
        }

        public void setUnitTime(int UnitTime) {
            this.UnitTime = UnitTime;
        }

        public String getCarouselPic1FileID() {
            return CarouselPic1FileID;
        }

        public void setCarouselPic1FileID(String CarouselPic1FileID) {
            this.CarouselPic1FileID = CarouselPic1FileID;
        }
    }
}
