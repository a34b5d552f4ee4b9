/*
 * Holds home-page data with typed values: a boolean result, int person count, delivery and coupon
 * values, notice text, and lists of carousel entries, goods, tickets and messages. Unlike
 * HomeBean, nothing here is Serializable, and the four nested classes are non-static inner
 * classes, each tied to an enclosing HomePageDataBean. Every class overrides toString, so printing
 * the top object shows the fields of each list element. Besides toString, the methods only read
 * and write fields.
 */
package com.example.devil.sdyzs.bean;

import java.util.Date;
import java.util.List;

public class HomePageDataBean {
    private boolean Result;
    private List<TicketsList> TicketsList;
    /**
     * PersonNum, Delivery and Coupon are ints that start at 0, so an unset count cannot be told
     * apart from a real zero.
     */
    private int PersonNum;
    private int Delivery;
    private List<CarouselList> CarouselList;
    private String Notice;
    private int Coupon;
    private List<GoodsList> GoodsList;
    private List<MessageList> MessageList;

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public boolean getResult() {
        return Result;
    }

    public void setTicketsList(List<TicketsList> TicketsList) {
        this.TicketsList = TicketsList;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<TicketsList> getTicketsList() {
        return TicketsList;
    }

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

    public void setNotice(String Notice) {
        this.Notice = Notice;
    }

    public String getNotice() {
        return Notice;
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
        // Prints every field; lists print each element through the inner classes' own toString.
        return "HomePageDataBean{" +
                "Result=" + Result +
                ", TicketsList=" + TicketsList +
                ", PersonNum=" + PersonNum +
                ", Delivery=" + Delivery +
                ", CarouselList=" + CarouselList +
                ", Notice='" + Notice + '\'' +
                ", Coupon=" + Coupon +
                ", GoodsList=" + GoodsList +
                ", MessageList=" + MessageList +
                '}';
    }

    /**
     * Inner class: constructing one from outside needs an outer instance, as in outer.new
     * CarouselList().
     */
    public class CarouselList {
        private String PicAddress;
        /**
         * CarouselID is an int here, while HomeBean's carousel keeps its ID as a String.
         */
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

    public class GoodsList {
        private int GoodsID;
        private String ThumbnailPicFileID;
        /**
         * Price is an int while ShippingFee is a double, so a price such as 12.5 cannot be passed
         * to setPrice without the caller converting it first.
         */
        private int Price;
        private String Remark;
        private double ShippingFee;
        private int GoodsType;
        private int goodsclassifyid;
        /**
         * inventoryCount and goodsclassifyid keep lower-case names, and their accessors keep that
         * case.
         */
        private int inventoryCount;
        private String Unit;
        private String GoodsName;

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
    }

    /**
     * Ticket record with typed price and validity: TicketPrice is a double and ValidTime a Date,
     * while IDs, counts and types stay Strings.
     */
    public class TicketsList {
        private String Name;
        private double TicketPrice;
        private String GoodsNum;
        private String GoodsID;
        private String RTicketType;
        private String GoodsClassifyID;
        /**
         * Date is mutable and is stored and returned as the same object, so a caller that changes
         * the returned Date changes this ticket.
         */
        private Date ValidTime;
        private String TickteType;
        private String Unit;
        private String TicketID;
        private String GoodsName;

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }

        public void setTicketPrice(double TicketPrice) {
            this.TicketPrice = TicketPrice;
        }

        public double getTicketPrice() {
            return TicketPrice;
        }

        public void setGoodsNum(String GoodsNum) {
            this.GoodsNum = GoodsNum;
        }

        public String getGoodsNum() {
            return GoodsNum;
        }

        public void setGoodsID(String GoodsID) {
            this.GoodsID = GoodsID;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public void setRTicketType(String RTicketType) {
            this.RTicketType = RTicketType;
        }

        public String getRTicketType() {
            return RTicketType;
        }

        public void setGoodsClassifyID(String GoodsClassifyID) {
            this.GoodsClassifyID = GoodsClassifyID;
        }

        public String getGoodsClassifyID() {
            return GoodsClassifyID;
        }

        public void setValidTime(Date ValidTime) {
            this.ValidTime = ValidTime;
        }

        public Date getValidTime() {
            return ValidTime;
        }

        public void setTickteType(String TickteType) {
            this.TickteType = TickteType;
        }

        public String getTickteType() {
            return TickteType;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getUnit() {
            return Unit;
        }

        public void setTicketID(String TicketID) {
            this.TicketID = TicketID;
        }

        public String getTicketID() {
            return TicketID;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        @Override
        public String toString() {
            // Numbers and String IDs are printed unquoted; ValidTime prints through Date.toString,
            // which uses the default time zone.
            return "TicketsList{" +
                    "Name='" + Name + '\'' +
                    ", TicketPrice=" + TicketPrice +
                    ", GoodsNum=" + GoodsNum +
                    ", GoodsID=" + GoodsID +
                    ", RTicketType=" + RTicketType +
                    ", GoodsClassifyID=" + GoodsClassifyID +
                    ", ValidTime=" + ValidTime +
                    ", TickteType=" + TickteType +
                    ", Unit='" + Unit + '\'' +
                    ", TicketID=" + TicketID +
                    ", GoodsName='" + GoodsName + '\'' +
                    '}';
        }
    }

    /**
     * Message record: its text and the time it was added.
     */
    public class MessageList {
        private String Content;
        /**
         * Same shared-object rule as ValidTime: getAddTime returns the stored Date, not a copy.
         */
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
}
