/*
 * Holds a list of order lines in the inner OrderList class. Each line carries goods data (IDs,
 * names, type, classify name, thumbnail file ID), a factory ID and name, a ticket ID, status,
 * count, order and end times as java.util.Date, and two double amounts, tailPay and deposit.
 * Accessors read and write fields directly, and toString prints most fields of a line.
 */
package com.example.devil.sdyzs.bean;

import java.util.Date;
import java.util.List;

public class OrderBean {

    /**
     * Null until setOrderList is called; the setter stores the caller's list itself, not a copy.
     */
    private List<OrderList> OrderList;

    public void setOrderList(List<OrderList> OrderList) {
        this.OrderList = OrderList;
    }
    public List<OrderList> getOrderList() {
        return OrderList;
    }

    /**
     * Non-static, so each line needs an enclosing OrderBean, as in orders.new OrderList().
     */
    public class OrderList {
        /**
         * tailPay and deposit are independent doubles; nothing here adds them or checks one
         * against the other, e.g. deposit 20.0 and tailPay 80.0 stay as set, with no total kept.
         */
        private double tailPay;
        /**
         * The getters return the stored Date objects themselves, and a date that was never set is
         * null and prints as EndTime=null in toString.
         */
        private Date EndTime;
        private int FactoryID;
        private String FactoryName;
        private String Name; //商品名

        private String RGoodsName;
        private int Status; //配送状态
        private int GoodsID;
        private int GoodsCount;//商品数量
        private Date OrderTime;//下单时间
        /**
         * A long here, while OrderDetailBean's DeliveryList and GoodsList keep their order IDs as
         * int.
         */
        private long OrderID;//订单ID
        private String ThumbnailPicFileID;
        private String ClassifyName;

        public int getGoodsType() {
            return GoodsType;
        }

        public void setGoodsType(int goodsType) {
            GoodsType = goodsType;
        }

        /**
         * Declared between accessors, but Java field order has no effect, so it behaves like the
         * fields above and reads 0 if never set.
         */
        private int GoodsType;

        public String getTicketID() {
            return TicketID;
        }

        public void setTicketID(String ticketID) {
            TicketID = ticketID;
        }

        private String TicketID;

        public double getTailPay() {
            return tailPay;
        }

        public void setTailPay(double tailPay) {
            this.tailPay = tailPay;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        private double deposit;

        public void setName(String Name) {
            this.Name = Name;
        }
        public String getName() {
            return Name;
        }

        public void setOrderTime(Date OrderTime) {
            this.OrderTime = OrderTime;
        }
        public Date getOrderTime() {
            return OrderTime;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
        public int getStatus() {
            return Status;
        }

        public void setGoodsCount(int GoodsCount) {
            this.GoodsCount = GoodsCount;
        }
        public int getGoodsCount() {
            return GoodsCount;
        }

        public void setOrderID(long OrderID) {
            this.OrderID = OrderID;
        }
        public long getOrderID() {
            return OrderID;
        }

        public void setFactoryID(int FactoryID) {
            this.FactoryID = FactoryID;
        }
        public int getFactoryID() {
            return FactoryID;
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

        public void setRGoodsName(String RGoodsName) {
            this.RGoodsName = RGoodsName;
        }
        public String getRGoodsName() {
            return RGoodsName;
        }

        public void setFactoryName(String FactoryName) {
            this.FactoryName = FactoryName;
        }
        public String getFactoryName() {
            return FactoryName;
        }

        public void setEndTime(Date EndTime) {
            this.EndTime = EndTime;
        }
        public Date getEndTime() {
            return EndTime;
        }

        public void setClassifyName(String ClassifyName) {
            this.ClassifyName = ClassifyName;
        }
        public String getClassifyName() {
            return ClassifyName;
        }

        @Override
        public String toString() {
            // Prints twelve of the sixteen fields, leaving out tailPay, deposit, GoodsType and
            // TicketID; String fields are quoted, so a null Name prints Name='null', and the dates
            // use Date.toString.
            return "OrderList{" +
                    "Name='" + Name + '\'' +
                    ", OrderTime=" + OrderTime +
                    ", Status=" + Status +
                    ", GoodsCount=" + GoodsCount +
                    ", OrderID=" + OrderID +
                    ", FactoryID=" + FactoryID +
                    ", GoodsID=" + GoodsID +
                    ", ThumbnailPicFileID='" + ThumbnailPicFileID + '\'' +
                    ", RGoodsName='" + RGoodsName + '\'' +
                    ", FactoryName='" + FactoryName + '\'' +
                    ", EndTime=" + EndTime +
                    ", ClassifyName='" + ClassifyName + '\'' +
                    '}';
        }
    }
}
