/*
 * Holds home-screen data: a boolean result flag, then notice text, person count, delivery and
 * coupon values kept as Strings, plus lists of carousel entries, goods and tickets. HomeBean and
 * its three static nested classes implement Serializable, so an instance with its lists can go
 * through Java serialization as long as each list's runtime class is serializable too. Apart from
 * the toString methods, the only method doing more than field access is GoodsList.getPriceToStr,
 * which hands Price to StringUtil.douToStr.
 */
package com.example.devil.sdyzs.bean;

import com.example.devil.sdyzs.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {

    /**
     * These fields have no access modifier, so code in the same package can read or write them
     * directly, bypassing the accessors.
     */
    boolean Result;
    String Notice;
    String PersonNum;
    String Delivery;
    /**
     * Kept as a String; toString labels it as a coupon count.
     */
    String Coupon;
    /**
     * Each list field shares its name with its element's nested class; in a type position the name
     * means the class, while in an expression it means the field, which is why both declarations
     * compile.
     */
    List<CarouselList> CarouselList;
    List<GoodsList> GoodsList;

    public java.util.List<TicketsList> getTicketsList() {
        return TicketsList;
    }

    public void setTicketsList(java.util.List<TicketsList> ticketsList) {
        TicketsList = ticketsList;
    }

    /**
     * Declared after its accessors; Java lets methods use fields declared later in the class body.
     */
    List<TicketsList> TicketsList;


    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    public String getPersonNum() {
        return PersonNum;
    }

    public void setPersonNum(String personNum) {
        PersonNum = personNum;
    }

    public String getDelivery() {
        return Delivery;
    }

    public void setDelivery(String delivery) {
        Delivery = delivery;
    }

    public String getCoupon() {
        return Coupon;
    }

    public void setCoupon(String coupon) {
        Coupon = coupon;
    }

    /**
     * Each list getter returns the stored list itself, so changes made through it show up in this
     * HomeBean and in anything serialized from it afterwards.
     */
    public java.util.List<CarouselList> getCarouselList() {
        return CarouselList;
    }

    public void setCarouselList(java.util.List<CarouselList> carouselList) {
        CarouselList = carouselList;
    }

    public java.util.List<GoodsList> getGoodsList() {
        return GoodsList;
    }

    public void setGoodsList(java.util.List<GoodsList> goodsList) {
        GoodsList = goodsList;
    }

    /**
     * Builds text from every field; lists print through their elements' toString, and because
     * CarouselList does not override it, carousel entries appear as class name and hash code.
     */
    @Override
    public String toString() {
        return "HomeBean{" +
                "Result=" + Result +
                ", Notice='" + Notice + '\'' +
                ", PersonNum='" + PersonNum + '\'' +
                ", Delivery='" + Delivery + '\'' +
                ", Coupon(优惠券个数)='" + Coupon + '\'' +
                ", CarouselList=" + CarouselList +
                ", GoodsList=" + GoodsList +
                ", TicketsList=" + TicketsList +
                '}';
    }

    /**
     * Static nested class, so instances exist without a HomeBean; every value here, including
     * Price, ShippingFee and inventoryCount, is held as a String.
     */
    public static class GoodsList implements Serializable {
        String Price;
        String Unit;
        String Remark;
        String ThumbnailPicFileID;
        String GoodsType;
        String ShippingFee;
        /**
         * These two lower-case names keep that case in their accessors: getGoodsclassifyid and
         * getInventoryCount.
         */
        String goodsclassifyid;
        String GoodsName;
        /**
         * GoodsID is a String here, so a caller comparing it with an integer ID must convert one
         * side first.
         */
        String GoodsID;
        String inventoryCount;

        public String getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(String goodsID) {
            GoodsID = goodsID;
        }

        public String getThumbnailPicFileID() {
            return ThumbnailPicFileID;
        }

        public void setThumbnailPicFileID(String thumbnailPicFileID) {
            ThumbnailPicFileID = thumbnailPicFileID;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getShippingFee() {
            return ShippingFee;
        }

        public void setShippingFee(String shippingFee) {
            ShippingFee = shippingFee;
        }

        public String getGoodsType() {
            return GoodsType;
        }

        public void setGoodsType(String goodsType) {
            GoodsType = goodsType;
        }

        public String getGoodsclassifyid() {
            return goodsclassifyid;
        }

        public void setGoodsclassifyid(String goodsclassifyid) {
            this.goodsclassifyid = goodsclassifyid;
        }

        public String getInventoryCount() {
            return inventoryCount;
        }

        public void setInventoryCount(String inventoryCount) {
            this.inventoryCount = inventoryCount;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        @Override
        public String toString() {
            // Prints GoodsID first and then the other fields, each quoted; the formatted price
            // from getPriceToStr is not included.
            return "GoodsList{" +
                    "GoodsID='" + GoodsID + '\'' +
                    ", ThumbnailPicFileID='" + ThumbnailPicFileID + '\'' +
                    ", Price='" + Price + '\'' +
                    ", Remark='" + Remark + '\'' +
                    ", ShippingFee='" + ShippingFee + '\'' +
                    ", GoodsType='" + GoodsType + '\'' +
                    ", goodsclassifyid='" + goodsclassifyid + '\'' +
                    ", inventoryCount='" + inventoryCount + '\'' +
                    ", Unit='" + Unit + '\'' +
                    ", GoodsName='" + GoodsName + '\'' +
                    '}';
        }

        /**
         * Returns whatever StringUtil.douToStr makes of the raw Price string; how a null or
         * non-numeric Price is handled is decided there, not here.
         */
        public String getPriceToStr() {
            return StringUtil.douToStr(Price);
        }
    }


    /**
     * Carousel entry holding a picture address, an ID and a title, all Strings; it has no toString
     * of its own.
     */
    public static class CarouselList implements Serializable {
        String PicAddress;
        String CarouselID;
        String Title;

        public String getPicAddress() {
            return PicAddress;
        }

        public void setPicAddress(String picAddress) {
            PicAddress = picAddress;
        }

        public String getCarouselID() {
            return CarouselID;
        }

        public void setCarouselID(String carouselID) {
            CarouselID = carouselID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

    }

    /**
     * Ticket record in two groups: the B-prefixed fields describe the ticket given once a purchase
     * amount is reached, the rest describe the coupon itself; every value, including prices and
     * validity times, is a String.
     */
    public static class TicketsList implements Serializable {

        String BTicketPrice;/*购买满多少送，满送券面额*/
        String BTicketID;/*购买满多少送，满送券ID*/
        String BTicketName;/*购买满多少送，满送券名称*/
        String BValidTime;/*购买满多少送，满送券有效期*/

        /**
         * RTicketType and TickteType both carry a coupon type and are stored separately; the
         * accessors keep the TickteType spelling.
         */
        String RTicketType;/*优惠券类型*/
        String Name;/*优惠券名称*/

        String TicketPrice;/*优惠券价格*/
        String GoodsNum;/*优惠券张数*/
        String GoodsID;/*优惠商品ID*/
        String GoodsClassifyID;/*优惠商品类型*/
        String ValidTime;/*优惠券有效期*/
        String TickteType;/*优惠券类型*/
        String Unit;/*商品单位*/
        String TicketID;/*优惠券ID*/
        String GoodsName;/*优惠商品名称*/

        public String getBTicketPrice() {
            return BTicketPrice;
        }

        public void setBTicketPrice(String BTicketPrice) {
            this.BTicketPrice = BTicketPrice;
        }

        public String getBTicketID() {
            return BTicketID;
        }

        public void setBTicketID(String BTicketID) {
            this.BTicketID = BTicketID;
        }

        public String getBTicketName() {
            return BTicketName;
        }

        public void setBTicketName(String BTicketName) {
            this.BTicketName = BTicketName;
        }

        public String getBValidTime() {
            return BValidTime;
        }

        public void setBValidTime(String BValidTime) {
            this.BValidTime = BValidTime;
        }

        public String getRTicketType() {
            return RTicketType;
        }

        public void setRTicketType(String RTicketType) {
            this.RTicketType = RTicketType;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getTicketPrice() {
            return TicketPrice;
        }

        public void setTicketPrice(String TicketPrice) {
            this.TicketPrice = TicketPrice;
        }

        public String getGoodsNum() {
            return GoodsNum;
        }

        public void setGoodsNum(String GoodsNum) {
            this.GoodsNum = GoodsNum;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(String GoodsID) {
            this.GoodsID = GoodsID;
        }

        public String getGoodsClassifyID() {
            return GoodsClassifyID;
        }

        public void setGoodsClassifyID(String GoodsClassifyID) {
            this.GoodsClassifyID = GoodsClassifyID;
        }

        public String getValidTime() {
            return ValidTime;
        }

        public void setValidTime(String ValidTime) {
            this.ValidTime = ValidTime;
        }

        public String getTickteType() {
            return TickteType;
        }

        public void setTickteType(String TickteType) {
            this.TickteType = TickteType;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getTicketID() {
            return TicketID;
        }

        public void setTicketID(String TicketID) {
            this.TicketID = TicketID;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        /**
         * Prints all fifteen fields in their declaration order, quoting each value.
         */
        @Override
        public String toString() {
            return "TicketsList{" +
                    "BTicketPrice='" + BTicketPrice + '\'' +
                    ", BTicketID='" + BTicketID + '\'' +
                    ", BTicketName='" + BTicketName + '\'' +
                    ", BValidTime='" + BValidTime + '\'' +
                    ", RTicketType='" + RTicketType + '\'' +
                    ", Name='" + Name + '\'' +
                    ", TicketPrice='" + TicketPrice + '\'' +
                    ", GoodsNum='" + GoodsNum + '\'' +
                    ", GoodsID='" + GoodsID + '\'' +
                    ", GoodsClassifyID='" + GoodsClassifyID + '\'' +
                    ", ValidTime='" + ValidTime + '\'' +
                    ", TickteType='" + TickteType + '\'' +
                    ", Unit='" + Unit + '\'' +
                    ", TicketID='" + TicketID + '\'' +
                    ", GoodsName='" + GoodsName + '\'' +
                    '}';
        }

    }
}
