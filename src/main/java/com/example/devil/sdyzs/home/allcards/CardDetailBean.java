/*
 * Holds the parsed card-detail reply that CardDetailActivity reads. It has three lists: TicketList
 * entries, each with nested GoodsList items; TicketJLB entries, which the activity hands to
 * CardJLBAdapter through the whole bean; and BTicketList records. Many BTicketList getters return
 * a primary field when Gadget.isNotNull accepts it and otherwise a paired B-prefixed or alternate
 * field. toTicketListO turns one BTicketList record into a TicketList with a single goods entry,
 * so both shapes can be shown the same way.
 */
package com.example.devil.sdyzs.home.allcards;

import com.example.devil.sdyzs.utils.Gadget;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CardDetailBean {
    /**
     * The activity's header branch reads only element 0 of this list and checks it for null and
     * emptiness first.
     */
    List<TicketList> TicketList;
    /**
     * Read by the activity's list branch. The adapter gets the whole bean rather than this list
     * alone.
     */
    List<TicketJLB> TicketJLB;
    private List<BTicketList> BTicketList;
    public void setBTicketList(List<BTicketList> BTicketList) {
        this.BTicketList = BTicketList;
    }
    public List<BTicketList> getBTicketList() {
        return BTicketList;
    }

    public List<TicketJLB> getTicketJLB() {
        return TicketJLB;
    }

    public void setTicketJLB(List<TicketJLB> ticketJLB) {
        TicketJLB = ticketJLB;
    }

    public List<TicketList> getTicketList() {
        return TicketList;
    }

    public void setTicketList(List<TicketList> ticketList) {
        TicketList = ticketList;
    }

    /**
     * One ticket as used by the header. remainCount feeds tv_num, ticketPrice feeds tv_saleprice,
     * name feeds tv_name and validTime feeds tv_time.
     */
    public static class TicketList {
        private String classifyName;
        private int factoryID;
        private int goodsID;
        /**
         * The activity uses element 0 for the original price and the goods page ID. getGoods gives
         * the same element with its own checks.
         */
        private List<TicketList.GoodsList> goodsList;
        private int goodsNum;
        private int limitCount;
        private String name;
        private double payFee;
        private int remainCount;
        private int status;
        private int ticketID;
        private String ticketPic;
        private double ticketPrice;
        private int tickteType;
        private int totalCount;
        /**
         * The activity calls getTime() on this value directly, so the header branch needs it
         * present.
         */
        private Date validTime;

        /**
         * Returns the first goods entry, or null when the list fails Gadget.isNotNull or has no
         * elements. For example, a one-item list returns that item and an empty list returns null.
         */
        public GoodsList getGoods() {
            if (Gadget.isNotNull(goodsList) && goodsList.size() >= 1) {
                return goodsList.get(0);
            }
            return null;
        }


        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }
        public String getClassifyName() {
            return classifyName;
        }

        public void setFactoryID(int factoryID) {
            this.factoryID = factoryID;
        }
        public int getFactoryID() {
            return factoryID;
        }

        public void setGoodsID(int goodsID) {
            this.goodsID = goodsID;
        }
        public int getGoodsID() {
            return goodsID;
        }

        public void setGoodsList(List<TicketList.GoodsList> goodsList) {
            this.goodsList = goodsList;
        }
        public List<TicketList.GoodsList> getGoodsList() {
            return goodsList;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }
        public int getGoodsNum() {
            return goodsNum;
        }

        public void setLimitCount(int limitCount) {
            this.limitCount = limitCount;
        }
        public int getLimitCount() {
            return limitCount;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setPayFee(double payFee) {
            this.payFee = payFee;
        }
        public double getPayFee() {
            return payFee;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }
        public int getRemainCount() {
            return remainCount;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        public int getStatus() {
            return status;
        }

        public void setTicketID(int ticketID) {
            this.ticketID = ticketID;
        }
        public int getTicketID() {
            return ticketID;
        }

        public void setTicketPic(String ticketPic) {
            this.ticketPic = ticketPic;
        }
        public String getTicketPic() {
            return ticketPic;
        }

        public void setTicketPrice(double ticketPrice) {
            this.ticketPrice = ticketPrice;
        }
        public double getTicketPrice() {
            return ticketPrice;
        }

        public void setTickteType(int tickteType) {
            this.tickteType = tickteType;
        }
        public int getTickteType() {
            return tickteType;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
        public int getTotalCount() {
            return totalCount;
        }

        public void setValidTime(Date validTime) {
            this.validTime = validTime;
        }
        public Date getValidTime() {
            return validTime;
        }
        /**
         * One goods item of a ticket. price becomes the "原价：…元" text and goodsID becomes the
         * "goodsID" extra for GoodsDetailActivity.
         */
        public static class GoodsList {
            private int batchID;
            private String carouselPic1FileID;
            private String carouselPic2FileID;
            private String carouselPic3FileID;
            private String carouselPic4FileID;
            private String detailPicFileID;
            private int factoryID;
            /**
             * Converted to a String in the activity and parsed back to an int when the commodity
             * button is tapped.
             */
            private int goodsID;
            private String goodsName;
            private int goodsType;
            private int homePageFlag;
            private int inventoryCount;
            /**
             * A double, so the price label shows decimal text. For example, 12 becomes "原价：12.0元".
             */
            private double price;
            private String remark;
            private double shippingFee;
            private String thumbnailPicFileID;
            private String unit;

            public void setBatchID(int batchID) {
                this.batchID = batchID;
            }
            public int getBatchID() {
                return batchID;
            }

            public void setCarouselPic1FileID(String carouselPic1FileID) {
                this.carouselPic1FileID = carouselPic1FileID;
            }
            public String getCarouselPic1FileID() {
                return carouselPic1FileID;
            }

            public void setCarouselPic2FileID(String carouselPic2FileID) {
                this.carouselPic2FileID = carouselPic2FileID;
            }
            public String getCarouselPic2FileID() {
                return carouselPic2FileID;
            }

            public void setCarouselPic3FileID(String carouselPic3FileID) {
                this.carouselPic3FileID = carouselPic3FileID;
            }
            public String getCarouselPic3FileID() {
                return carouselPic3FileID;
            }

            public void setCarouselPic4FileID(String carouselPic4FileID) {
                this.carouselPic4FileID = carouselPic4FileID;
            }
            public String getCarouselPic4FileID() {
                return carouselPic4FileID;
            }

            public void setDetailPicFileID(String detailPicFileID) {
                this.detailPicFileID = detailPicFileID;
            }
            public String getDetailPicFileID() {
                return detailPicFileID;
            }

            public void setFactoryID(int factoryID) {
                this.factoryID = factoryID;
            }
            public int getFactoryID() {
                return factoryID;
            }

            public void setGoodsID(int goodsID) {
                this.goodsID = goodsID;
            }
            public int getGoodsID() {
                return goodsID;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }
            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }
            public int getGoodsType() {
                return goodsType;
            }

            public void setHomePageFlag(int homePageFlag) {
                this.homePageFlag = homePageFlag;
            }
            public int getHomePageFlag() {
                return homePageFlag;
            }

            public void setInventoryCount(int inventoryCount) {
                this.inventoryCount = inventoryCount;
            }
            public int getInventoryCount() {
                return inventoryCount;
            }

            public void setPrice(double price) {
                this.price = price;
            }
            public double getPrice() {
                return price;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
            public String getRemark() {
                return remark;
            }

            public void setShippingFee(double shippingFee) {
                this.shippingFee = shippingFee;
            }
            public double getShippingFee() {
                return shippingFee;
            }

            public void setThumbnailPicFileID(String thumbnailPicFileID) {
                this.thumbnailPicFileID = thumbnailPicFileID;
            }
            public String getThumbnailPicFileID() {
                return thumbnailPicFileID;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
            public String getUnit() {
                return unit;
            }
        }
    }

    /**
     * One entry of the list shown by CardJLBAdapter. Its IDs are kept as strings and AddTime as a
     * Date, with no conversion done here.
     */
    public static class TicketJLB {
        String MemberName;
        String HeadPicFileID;
        String TSDID;
        String ToMemberID;
        String Description;
        Date AddTime;

        public String getHeadPicFileID() {
            return HeadPicFileID;
        }

        public void setHeadPicFileID(String headPicFileID) {
            HeadPicFileID = headPicFileID;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getTSDID() {
            return TSDID;
        }

        public void setTSDID(String TSDID) {
            this.TSDID = TSDID;
        }

        public String getToMemberID() {
            return ToMemberID;
        }

        public void setToMemberID(String toMemberID) {
            ToMemberID = toMemberID;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String memberName) {
            MemberName = memberName;
        }

        public Date getAddTime() {
            return AddTime;
        }

        public void setAddTime(Date addTime) {
            AddTime = addTime;
        }
    }
    /**
     * Declared without static, so it is an inner class. Each instance belongs to an enclosing
     * CardDetailBean, and code outside must write outerBean.new BTicketList().
     */
    public class BTicketList {
        private int Status;
        private String Description;
        /**
         * The fallback for TickteType in getTickteType.
         */
        private int RTicketType;
        private int TickteType;
        private double PayFee;
        private String Unit;
        private String ThumbnailPicFileID;
        private String GoodsName;
        private String Name;
        private Date ValidTime;
        private int LimitCount;
        private int MemberID;
        private int TotalCount;
        private String ClassifyName;
        /**
         * A long here, while TicketList.ticketID is an int. getTicketID falls back to BTicketID,
         * which is also a long.
         */
        private long TicketID;
        private int RemainCount;
        private int GoodsClassifyID;
        private double Price;
        /**
         * An int here, while TicketList.ticketPrice is a double.
         */
        private int TicketPrice;
        private int GoodsID;
        /**
         * The B-prefixed fields below (BTicketID, BValidTime, BGoodsID, BGoodsClassifyName,
         * BTicketPrice, BTicketName) serve only as fallbacks for the matching getters, apart from
         * their own getters and toString.
         */
        private long BTicketID;
        private Date BValidTime;
        private int BGoodsID;
        private int GoodsCount;
        private String BGoodsClassifyName;
        private double BTicketPrice;
        private String BTicketName;
        private String TicketPic;
        /**
         * Builds a TicketList through the fallback getters, so each copied value is whichever of a
         * field pair Gadget.isNotNull accepts. For example, with Name null and BTicketName "A",
         * the new ticket's name is "A". Fields not set here, such as validTime, remainCount and
         * goodsID, keep their Java defaults: null or 0.
         */
        public TicketList toTicketListO() {
            TicketList ticketList = new TicketList();
            ticketList.setName(getName());
            ticketList.setClassifyName(getClassifyName());
            ticketList.setGoodsNum(getGoodsCount());
            ticketList.setTickteType(getTickteType());
            ticketList.setGoodsNum(getLimitCount());
            // Set to 0 explicitly. Nothing from this record reaches the sale price, and the
            // activity would show it as "0.0".
            ticketList.setTicketPrice(0);

            // Exactly one goods entry is created, so getGoods on the result always returns it
            // rather than null.
            TicketList.GoodsList goods = new TicketList.GoodsList();
            // Reads the raw field, not getThumbnailPicFileID, so the TicketPic fallback is not
            // applied to the carousel picture.
            goods.setCarouselPic1FileID(ThumbnailPicFileID);
            // getPrice falls back to BTicketPrice, so the goods price may come from the B-side
            // value.
            goods.setPrice(getPrice());
            goods.setShippingFee(getShippingFee());

            List<TicketList.GoodsList> list = new ArrayList<>();
            list.add(goods);

            ticketList.setGoodsList(list);
            return ticketList;
        }
        public void setShippingFee(double shippingFee) {
            ShippingFee = shippingFee;
        }

        public double getShippingFee() {
            return ShippingFee;
        }

        /**
         * Declared after the methods that use it. Java field order does not matter here, and
         * toString does not include this field.
         */
        private double ShippingFee;
        public void setStatus(int Status) {
            this.Status = Status;
        }
        public int getStatus() {
            return Status;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }
        public String getDescription() {
            return Description;
        }

        public void setRTicketType(int RTicketType) {
            this.RTicketType = RTicketType;
        }
        public int getRTicketType() {
            return RTicketType;
        }

        public void setTickteType(int TickteType) {
            this.TickteType = TickteType;
        }
        public int getTickteType() {
            // Returns TickteType when Gadget.isNotNull accepts it, otherwise RTicketType.
            // toTicketListO copies this result into the ticket type.
            return Gadget.isNotNull(TickteType)?TickteType:RTicketType;
        }

        public void setPayFee(double PayFee) {
            this.PayFee = PayFee;
        }
        public double getPayFee() {
            return PayFee;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }
        public String getUnit() {
            return Unit;
        }

        public void setThumbnailPicFileID(String ThumbnailPicFileID) {
            this.ThumbnailPicFileID = ThumbnailPicFileID;
        }
        public String getThumbnailPicFileID() {
            // Falls back to TicketPic when ThumbnailPicFileID is not accepted by Gadget.isNotNull.
            // For example, a null thumbnail with TicketPic "p" returns "p".
            return  Gadget.isNotNull(ThumbnailPicFileID)?ThumbnailPicFileID:TicketPic;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }
        public String getGoodsName() {
            return GoodsName;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
        public String getName() {
            // Falls back to BTicketName. toTicketListO uses this getter, so the converted ticket's
            // name follows the same rule.
            return Gadget.isNotNull(Name)?Name:BTicketName;
        }

        public void setValidTime(Date ValidTime) {
            this.ValidTime = ValidTime;
        }
        public Date getValidTime() {
            // Returns ValidTime when Gadget.isNotNull accepts it, otherwise BValidTime. It may
            // still return null if both are unset.
            return Gadget.isNotNull(ValidTime)?ValidTime:BValidTime;
        }

        public void setLimitCount(int LimitCount) {
            this.LimitCount = LimitCount;
        }
        public int getLimitCount() {
            // Falls back to GoodsCount when LimitCount is not accepted by Gadget.isNotNull.
            return Gadget.isNotNull(LimitCount)?LimitCount:GoodsCount;
        }

        public void setMemberID(int MemberID) {
            this.MemberID = MemberID;
        }
        public int getMemberID() {
            return MemberID;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }
        public int getTotalCount() {
            return TotalCount;
        }

        public void setClassifyName(String ClassifyName) {
            this.ClassifyName = ClassifyName;
        }
        public String getClassifyName() {
            // Falls back to BGoodsClassifyName. toTicketListO copies the result into classifyName.
            return Gadget.isNotNull(ClassifyName)?ClassifyName:BGoodsClassifyName;
        }

        public void setTicketID(long TicketID) {
            this.TicketID = TicketID;
        }
        public long getTicketID() {
            // Returns TicketID or, failing Gadget.isNotNull, BTicketID. getBTicketID still returns
            // the raw B value on its own.
            return Gadget.isNotNull(TicketID)?TicketID:BTicketID;
        }

        public void setRemainCount(int RemainCount) {
            this.RemainCount = RemainCount;
        }
        public int getRemainCount() {
            return RemainCount;
        }

        public void setGoodsClassifyID(int GoodsClassifyID) {
            this.GoodsClassifyID = GoodsClassifyID;
        }
        public int getGoodsClassifyID() {
            return GoodsClassifyID;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }
        public double getPrice() {
            // Falls back to BTicketPrice. This is the value toTicketListO puts into the single
            // goods entry's price.
            return Gadget.isNotNull(Price)?Price:BTicketPrice;
        }

        public void setTicketPrice(int TicketPrice) {
            this.TicketPrice = TicketPrice;
        }
        public int getTicketPrice() {
            return TicketPrice;
        }

        public void setGoodsID(int GoodsID) {
            this.GoodsID = GoodsID;
        }
        public int getGoodsID() {
            // Returns GoodsID or, failing Gadget.isNotNull, BGoodsID.
            return Gadget.isNotNull(GoodsID)?GoodsID:BGoodsID;
        }

        public void setBTicketID(long BTicketID) {
            this.BTicketID = BTicketID;
        }
        public long getBTicketID() {
            return BTicketID;
        }

        public void setBValidTime(Date BValidTime) {
            this.BValidTime = BValidTime;
        }
        public Date getBValidTime() {
            return BValidTime;
        }

        public void setBGoodsID(int BGoodsID) {
            this.BGoodsID = BGoodsID;
        }
        public int getBGoodsID() {
            return BGoodsID;
        }

        public void setGoodsCount(int GoodsCount) {
            this.GoodsCount = GoodsCount;
        }
        public int getGoodsCount() {
            return GoodsCount;
        }

        public void setBGoodsClassifyName(String BGoodsClassifyName) {
            this.BGoodsClassifyName = BGoodsClassifyName;
        }
        public String getBGoodsClassifyName() {
            return BGoodsClassifyName;
        }

        public void setBTicketPrice(double BTicketPrice) {
            this.BTicketPrice = BTicketPrice;
        }
        public double getBTicketPrice() {
            return BTicketPrice;
        }

        public void setBTicketName(String BTicketName) {
            this.BTicketName = BTicketName;
        }
        public String getBTicketName() {
            return BTicketName;
        }

        public void setTicketPic(String TicketPic) {
            this.TicketPic = TicketPic;
        }
        public String getTicketPic() {
            return TicketPic;
        }

        /**
         * Prints the raw fields rather than the fallback getters. A record with Name null and
         * BTicketName set therefore shows Name='null' next to the B value.
         */
        @Override
        public String toString() {
            return "TraceStoryList{" +
                    "Status=" + Status +
                    ", Description='" + Description + '\'' +
                    ", RTicketType=" + RTicketType +
                    ", TickteType=" + TickteType +
                    ", PayFee=" + PayFee +
                    ", Unit='" + Unit + '\'' +
                    ", ThumbnailPicFileID='" + ThumbnailPicFileID + '\'' +
                    ", GoodsName='" + GoodsName + '\'' +
                    ", Name='" + Name + '\'' +
                    ", ValidTime=" + ValidTime +
                    ", LimitCount=" + LimitCount +
                    ", MemberID=" + MemberID +
                    ", TotalCount=" + TotalCount +
                    ", ClassifyName='" + ClassifyName + '\'' +
                    ", TicketID=" + TicketID +
                    ", RemainCount=" + RemainCount +
                    ", GoodsClassifyID=" + GoodsClassifyID +
                    ", Price=" + Price +
                    ", TicketPrice=" + TicketPrice +
                    ", GoodsID=" + GoodsID +
                    ", BTicketID=" + BTicketID +
                    ", BValidTime=" + BValidTime +
                    ", BGoodsID=" + BGoodsID +
                    ", GoodsCount=" + GoodsCount +
                    ", BGoodsClassifyName='" + BGoodsClassifyName + '\'' +
                    ", BTicketPrice=" + BTicketPrice +
                    ", BTicketName='" + BTicketName + '\'' +
                    ", TicketPic='" + TicketPic + '\'' +
                    '}';
        }
    }



}
