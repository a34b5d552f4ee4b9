/*
 * Holds the data for a home screen in one object: a coupon count, person and delivery counts, an
 * order-info object and four lists of nested entry types for carousel items, goods, messages and
 * tickets. The top-level fields are written and read only through plain setters and getters with
 * no checks, so each list stays null until it is set. The nested types are inner classes, not
 * static ones, so each instance keeps a reference to an enclosing GetHomeBean. Goods entries can
 * be copied into CategoryBean goods beans through toBean. Several ticket getters return a backup
 * field when Gadget.isNotNull rejects the main one.
 */
package com.example.devil.sdyzs.bean;

import com.example.devil.sdyzs.utils.Gadget;

import java.util.Date;
import java.util.List;

public class GetHomeBean {

    /**
     * Field names start with a capital and match their element type names. Inside this class, a
     * bare CarouselList in an expression means this field, while in a type position such as
     * List<CarouselList> it means the nested class.
     */
    private List<CarouselList> CarouselList;
    private int Coupon;   //  优惠券数量
    private List<GoodsList> GoodsList;
    private List<MessageList> MessageList;
    private List<TicketsList> TicketsList;
    /**
     * This field is left out of toString, so logged output never shows the order info.
     */
    private FreezerOrderInfo FreezerOrderInfo;

    public com.example.devil.sdyzs.bean.FreezerOrderInfo getFreezerOrderInfo() {
        return FreezerOrderInfo;
    }

    public void setFreezerOrderInfo(com.example.devil.sdyzs.bean.FreezerOrderInfo freezerOrderInfo) {
        FreezerOrderInfo = freezerOrderInfo;
    }

    public void setTicketsList(List<GetHomeBean.TicketsList> ticketsList) {
        TicketsList = ticketsList;
    }

    public List<TicketsList> getTicketsList() {
        return TicketsList;
    }

    /**
     * Plain ints like Coupon, so each reads 0 until its setter is called.
     */
    private int PersonNum;
    private int Delivery;

    public void setPersonNum(int PersonNum) {
        this.PersonNum = PersonNum;
    }

    public int getPersonNum() {
        return PersonNum;
    }

    public void setDelivery(int Delivery) {
        this.Delivery = Delivery;
    }

    public int getDelivery() {
        return Delivery;
    }

    public void setCarouselList(List<CarouselList> CarouselList) {
        this.CarouselList = CarouselList;
    }

    public List<CarouselList> getCarouselList() {
        return CarouselList;
    }

    public void setCoupon(int Coupon) {
        this.Coupon = Coupon;
    }

    public int getCoupon() {
        return Coupon;
    }

    public void setGoodsList(List<GoodsList> GoodsList) {
        this.GoodsList = GoodsList;
    }

    public List<GoodsList> getGoodsList() {
        return GoodsList;
    }

    public void setMessageList(List<MessageList> MessageList) {
        this.MessageList = MessageList;
    }

    public List<MessageList> getMessageList() {
        return MessageList;
    }

    @Override
    public String toString() {
        // Builds a debug string from the raw fields in a fixed order. Each list prints through its
        // elements' own toString, so an entry's output depends on that nested class.
        return "getHomeBean{" +
                ", TicketsList=" + TicketsList +
                ", PersonNum=" + PersonNum +
                ", Delivery=" + Delivery +
                ", CarouselList=" + CarouselList +
                ", Coupon=" + Coupon +
                ", GoodsList=" + GoodsList +
                ", MessageList=" + MessageList +
                '}';
    }

    /**
     * One goods entry of the home data. As an inner class it cannot be created with a bare new
     * outside an instance of the outer class; it needs an enclosing GetHomeBean, as in home.new
     * GoodsList().
     */
    public class GoodsList {

        private int GoodsID;
        private String ThumbnailPicFileID;

        /**
         * Price and ShippingFee are doubles, so sums of them can carry binary rounding error;
         * round or format before showing or comparing them.
         */
        private double Price;
        private String Remark;
        private double ShippingFee;
        private int GoodsType;
        private String Unit;
        /**
         * The one field of this entry that toBean does not copy.
         */
        private int goodsclassifyid;
        private String GoodsName;
        private int inventoryCount;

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

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public double getPrice() {
            return Price;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getRemark() {
            return Remark;
        }

        public void setShippingFee(double ShippingFee) {
            this.ShippingFee = ShippingFee;
        }

        public double getShippingFee() {
            return ShippingFee;
        }

        public void setGoodsType(int GoodsType) {
            this.GoodsType = GoodsType;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public void setGoodsclassifyid(int goodsclassifyid) {
            this.goodsclassifyid = goodsclassifyid;
        }

        public int getGoodsclassifyid() {
            return goodsclassifyid;
        }

        public void setInventoryCount(int inventoryCount) {
            this.inventoryCount = inventoryCount;
        }

        public int getInventoryCount() {
            return inventoryCount;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getUnit() {
            return Unit;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        @Override
        public String toString() {
            return "GoodsList{" +
                    "GoodsID=" + GoodsID +
                    ", ThumbnailPicFileID='" + ThumbnailPicFileID + '\'' +
                    ", Price=" + Price +
                    ", Remark='" + Remark + '\'' +
                    ", ShippingFee=" + ShippingFee +
                    ", GoodsType=" + GoodsType +
                    ", goodsclassifyid=" + goodsclassifyid +
                    ", inventoryCount=" + inventoryCount +
                    ", Unit='" + Unit + '\'' +
                    ", GoodsName='" + GoodsName + '\'' +
                    '}';
        }

        /**
         * Copies nine of the ten fields into a fresh CategoryBean.ClassifyList.GoodsList, one
         * setter per field, and leaves out goodsclassifyid. Each call builds a new object from
         * primitives and Strings. Later changes to this entry's fields therefore do not reach a
         * bean returned earlier.
         */
        public CategoryBean.ClassifyList.GoodsList toBean() {
            CategoryBean.ClassifyList.GoodsList bean = new CategoryBean.ClassifyList.GoodsList();
            bean.setGoodsID(GoodsID);
            bean.setThumbnailPicFileID(ThumbnailPicFileID);
            bean.setPrice(Price);
            bean.setRemark(Remark);
            bean.setShippingFee(ShippingFee);
            bean.setGoodsType(GoodsType);
            bean.setInventoryCount(inventoryCount);
            bean.setUnit(Unit);
            bean.setGoodsName(GoodsName);
            return bean;
        }
    }


    /**
     * One message with its text and a java.util.Date add time. Date is mutable and getAddTime
     * returns the stored object itself, so changing that object changes this entry.
     */
    public class MessageList {

        private String Content;
        private Date AddTime;

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getContent() {
            return Content;
        }

        public void setAddTime(Date AddTime) {
            this.AddTime = AddTime;
        }

        public Date getAddTime() {
            return AddTime;
        }

        @Override
        public String toString() {
            return "MessageList{" +
                    "Content='" + Content + '\'' +
                    ", AddTime=" + AddTime +
                    '}';
        }
    }

    /**
     * One carousel entry holding a picture address, an id and a title, with plain accessors and a
     * debug toString.
     */
    public class CarouselList {

        private String PicAddress;
        private int CarouselID;
        private String Title;

        public void setPicAddress(String PicAddress) {
            this.PicAddress = PicAddress;
        }

        public String getPicAddress() {
            return PicAddress;
        }

        public void setCarouselID(int CarouselID) {
            this.CarouselID = CarouselID;
        }

        public int getCarouselID() {
            return CarouselID;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTitle() {
            return Title;
        }

        @Override
        public String toString() {
            return "CarouselList{" +
                    "PicAddress='" + PicAddress + '\'' +
                    ", CarouselID=" + CarouselID +
                    ", Title='" + Title + '\'' +
                    '}';
        }
    }

    //部分getter在主字段为空时返回B开头的备用字段
    public class TicketsList {
        /**
         * The fields fall into main values and backups: the B-prefixed fields plus TicketPic and
         * GoodsCount. Setters write only the field they name. The choice between main and backup
         * is made at read time in the getters, so both can be set at once and the main value wins
         * whenever Gadget.isNotNull accepts it.
         */
        private int Status;

        //描述
        private String Description;

        private int RTicketType;

        private int TickteType;

        //付款金额
        private double PayFee;

        private String Unit;

        private String ThumbnailPicFileID;

        private String GoodsName;

        //名字
        private String Name;

        //过期时间
        private Date ValidTime;


        private int LimitCount;
        private int GoodsCount;

        private int MemberID;

        private int TotalCount;

        private String ClassifyName;

        private long TicketID;
        private long BTicketID;
        private Date BValidTime;
        private int BGoodsID;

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
            return TickteType;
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
            // Falls back to TicketPic, which has no B prefix, rather than to a B field. If both
            // the stored id and TicketPic are null, the result is null either way.
            return Gadget.isNotNull(this.ThumbnailPicFileID) ? ThumbnailPicFileID : TicketPic;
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
            // Uses BTicketName when Gadget.isNotNull rejects Name. setName changes what this
            // returns only when the new value passes that check.
            return Gadget.isNotNull(Name) ? Name : BTicketName;
        }

        public void setValidTime(Date ValidTime) {
            this.ValidTime = ValidTime;
        }

        public Date getValidTime() {
            // Uses BValidTime as the backup. Whichever Date is chosen is returned as the stored
            // mutable object, not a copy.
            return Gadget.isNotNull(ValidTime) ? ValidTime : BValidTime;
        }

        public void setLimitCount(int LimitCount) {
            this.LimitCount = LimitCount;
        }

        public int getLimitCount() {
            // The backup here is GoodsCount, so the limit reported can be a goods count. Which int
            // values count as present is decided by Gadget.isNotNull, not in this class.
            return Gadget.isNotNull(LimitCount) ? LimitCount : GoodsCount;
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
            // Uses BGoodsClassifyName when Gadget.isNotNull rejects ClassifyName.
            return Gadget.isNotNull(ClassifyName) ? ClassifyName : BGoodsClassifyName;
        }

        public void setTicketID(long TicketID) {
            this.TicketID = TicketID;
        }

        public long getTicketID() {
            // Uses BTicketID as the backup, and both values are longs.
            return Gadget.isNotNull(TicketID) ? TicketID : BTicketID;
        }

        private int RemainCount;

        public void setRemainCount(int RemainCount) {
            this.RemainCount = RemainCount;
        }

        public int getRemainCount() {
            return RemainCount;
        }

        //分类id
        private int GoodsClassifyID;

        public void setGoodsClassifyID(int GoodsClassifyID) {
            this.GoodsClassifyID = GoodsClassifyID;
        }

        public int getGoodsClassifyID() {
            return GoodsClassifyID;
        }

        //价格
        private double Price;

        //面值
        private double TicketPrice;

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public double getPrice() {
            // Falls back to BTicketPrice, the same backup getTicketPrice uses. This getter tests
            // with Gadget.isNotNull, while getTicketPrice compares against zero, so the two can
            // pick differently for the same stored values.
            return Gadget.isNotNull(Price) ? Price : BTicketPrice;
        }

        public void setTicketPrice(double TicketPrice) {
            this.TicketPrice = TicketPrice;
        }

        public double getTicketPrice() {
            // Tests for exactly 0 instead of calling Gadget. TicketPrice 0.0 with BTicketPrice
            // 12.5 returns 12.5, while TicketPrice 8.0 returns 8.0 whatever BTicketPrice holds. A
            // stored face value of 0 is returned only when BTicketPrice is also 0.
            return TicketPrice == 0 ? BTicketPrice : TicketPrice;
        }

        private int GoodsID;

        public void setGoodsID(int GoodsID) {
            this.GoodsID = GoodsID;
        }

        public int getGoodsID() {
            // Uses BGoodsID as the backup when Gadget.isNotNull rejects GoodsID.
            return Gadget.isNotNull(GoodsID) ? GoodsID : BGoodsID;
        }

        /**
         * This setter and the other B accessors read and write the backup fields as stored, with
         * no fallback in either direction.
         */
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

        private String BGoodsClassifyName;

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

        private String BTicketName;

        /**
         * The shared backup for both getPrice and getTicketPrice.
         */
        private double BTicketPrice;

        public void setTicketPic(String TicketPic) {
            this.TicketPic = TicketPic;
        }

        public String getTicketPic() {
            return TicketPic;
        }

        /**
         * The backup for getThumbnailPicFileID. It plays the same role as the B fields despite its
         * name.
         */
        private String TicketPic;

        @Override
        public String toString() {
            // Prints every stored field as it is, not the getter results. A value that a getter
            // took from a backup shows only under that backup's own entry, never under the main
            // field's entry.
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
