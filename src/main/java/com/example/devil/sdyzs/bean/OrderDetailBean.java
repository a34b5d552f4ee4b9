/*
 * Holds a reply with a Result flag, a notice string and two lists. GoodsList entries describe
 * ordered goods with price, fees, count, ticket data and consignee details. DeliveryList entries
 * carry time, name and phone typed as Object, a description, an ODID, Lng and Lat, and an add
 * time. Nothing here links a goods entry to a delivery entry, though both carry an order ID field.
 * DeliveryList is static while GoodsList is inner, so only GoodsList entries need an enclosing
 * OrderDetailBean.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

public class OrderDetailBean {

    private List<GoodsList> GoodsList;

    private List<DeliveryList> DeliveryList;

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    private String Notice;



    /**
     * A Boolean wrapper with three states: true, false, and null when never set; if
     * (bean.getResult()) unboxes it and throws NullPointerException on null.
     */
    private Boolean Result;

    public Boolean getResult() {
        return Result;
    }

    public void setResult(Boolean result) {
        Result = result;
    }


    public List<GoodsList> getGoodsList() {
        return GoodsList;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        GoodsList = goodsList;
    }

    public List<DeliveryList> getDeliveryList() {
        return DeliveryList;
    }

    public void setDeliveryList(List<DeliveryList> deliveryList) {
        DeliveryList = deliveryList;
    }

    /**
     * Static, so an entry can be built as new OrderDetailBean.DeliveryList() with no outer
     * instance.
     */
    public static class DeliveryList {

        /**
         * These three fields are typed Object, so callers must check the runtime type and cast
         * before use; a cast to the wrong type throws ClassCastException.
         */
        private Object DeliveryTime;
        private Object DeliveryName;
        private Object DeliveryPhone;
        private String Description;
        private int ODID;
        /**
         * Lng and Lat are doubles and default to 0.0, so an entry whose values were never set
         * reads 0.0 for both.
         */
        private double Lng;
        private int OrderID;
        private String AddTime;
        private double Lat;

        public Object getDeliveryTime() {
            return DeliveryTime;
        }

        public void setDeliveryTime(Object DeliveryTime) {
            this.DeliveryTime = DeliveryTime;
        }

        public Object getDeliveryName() {
            return DeliveryName;
        }

        public void setDeliveryName(Object DeliveryName) {
            this.DeliveryName = DeliveryName;
        }

        public Object getDeliveryPhone() {
            return DeliveryPhone;
        }

        public void setDeliveryPhone(Object DeliveryPhone) {
            this.DeliveryPhone = DeliveryPhone;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getODID() {
            return ODID;
        }

        public void setODID(int ODID) {
            this.ODID = ODID;
        }

        public double getLng() {
            return Lng;
        }

        public void setLng(double Lng) {
            this.Lng = Lng;
        }

        public int getOrderID() {
            return OrderID;
        }

        public void setOrderID(int OrderID) {
            this.OrderID = OrderID;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public double getLat() {
            return Lat;
        }

        public void setLat(double Lat) {
            this.Lat = Lat;
        }
    }

    /**
     * Inner and non-static, so each entry needs an outer instance, as in detail.new GoodsList().
     */
    public class GoodsList {
        private int GoodsCount;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        private int status;

        public int getGoodsCount() {
            return GoodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            GoodsCount = goodsCount;
        }
        /**
         * Lower-case orderid, with accessors getOrderid and setOrderid, so code written against
         * getOrderID from the DeliveryList class will not find it here.
         */
        private int orderid;
        /**
         * ShippingFee is an int while ActualFee and Price are doubles, so mixing them in
         * arithmetic promotes the int; e.g. ShippingFee 5 plus Price 12.5 gives 17.5.
         */
        private int ShippingFee;

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public String getTickteType() {
            return TickteType;
        }

        public void setTickteType(String tickteType) {
            TickteType = tickteType;
        }

        /**
         * TickteType and TicketID are both Strings, each set on its own; nothing here ties one to
         * the other.
         */
        private String TickteType;
        private String RConsigneeAddress;
        private String Unit;

        public String getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        /**
         * A String here, unlike the Date OrderTime in OrderBean.OrderList, so comparing the two
         * needs parsing.
         */
        private String ordertime;

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        private String ClassifyName;
        private String ThumbnailPicFileID;
        private String TicketID;

        public String getThumbnailPicFileID() {
            return ThumbnailPicFileID;
        }

        public void setThumbnailPicFileID(String thumbnailPicFileID) {
            ThumbnailPicFileID = thumbnailPicFileID;
        }


        public int getShippingFee() {
            return ShippingFee;
        }

        public void setShippingFee(int shippingFee) {
            ShippingFee = shippingFee;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        private String GoodsName;
        /**
         * Set on its own; nothing here computes it from Price, GoodsCount or ShippingFee, e.g.
         * Price 10.0, GoodsCount 3 and ShippingFee 2 leave ActualFee at 0.0 until it is set.
         */
        private double ActualFee;


            public double getActualFee() {
            return ActualFee;
        }

        public void setActualFee(double actualFee) {
            ActualFee = actualFee;
        }


        public String getRConsigneeAddress() {
            return RConsigneeAddress;
        }

        public void setRConsigneeAddress(String RConsigneeAddress) {
            this.RConsigneeAddress = RConsigneeAddress;
        }

        public String getClassifyName() {
            return ClassifyName;
        }

        public void setClassifyName(String ClassifyName) {
            this.ClassifyName = ClassifyName;
        }

        public String getTicketID() {
            return TicketID;
        }

        public void setTicketID(String TicketID) {
            this.TicketID = TicketID;
        }

        /**
         * Declared after accessors that use other fields; Java field order has no effect on the
         * getters and setters below.
         */
        private double Price;
        private String RConsigneeName;
        private int GoodsID;
        private String RConsigneePhoneNum;

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public String getRConsigneeName() {
            return RConsigneeName;
        }

        public void setRConsigneeName(String RConsigneeName) {
            this.RConsigneeName = RConsigneeName;
        }

        public int getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(int GoodsID) {
            this.GoodsID = GoodsID;
        }

        public String getRConsigneePhoneNum() {
            return RConsigneePhoneNum;
        }

        public void setRConsigneePhoneNum(String RConsigneePhoneNum) {
            this.RConsigneePhoneNum = RConsigneePhoneNum;
        }
    }
}
