/*
 * Holds a list of group orders, each with consignee, address, status, goods and end-time fields
 * and its own list of order detail lines. Both nested types are inner classes, so an OrderListBean
 * needs an enclosing GroupOrderBean and an OrderDetailListBean needs an enclosing OrderListBean.
 * Every getter returns the stored value with no checks or fallbacks, so lists stay null until set.
 * EndTime and AddTime are kept as Strings, and the order id is a long on the order but an int on
 * its detail lines.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

public class GroupOrderBean {


    private List<OrderListBean> OrderList;

    public List<OrderListBean> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<OrderListBean> OrderList) {
        this.OrderList = OrderList;
    }

    public class OrderListBean {

        private String ConsigneePhoneNum;
        private String OutTradeNo;
        private String Address;
        private int Status;
        private String FactoryName;
        private int GoodsCount;
        /**
         * A String, not a Date. Nothing here parses it, so sorting or comparing orders by time
         * needs parsing first.
         */
        private String EndTime;
        /**
         * Stored as a long, while each detail line keeps its OrderID as an int. Comparing the two
         * widens the int, and an order id above Integer.MAX_VALUE cannot be held on a detail line.
         */
        private long OrderID;
        private String ThumbnailPicFileID;
        private int GoodsID;
        private String GoodsName;

        public String getConsigneePhoneNum() {
            return ConsigneePhoneNum;
        }

        public void setConsigneePhoneNum(String consigneePhoneNum) {
            ConsigneePhoneNum = consigneePhoneNum;
        }

        public String getOutTradeNo() {
            return OutTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            OutTradeNo = outTradeNo;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getFactoryName() {
            return FactoryName;
        }

        public void setFactoryName(String factoryName) {
            FactoryName = factoryName;
        }

        public int getGoodsCount() {
            return GoodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            GoodsCount = goodsCount;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public long getOrderID() {
            return OrderID;
        }

        public void setOrderID(long orderID) {
            OrderID = orderID;
        }

        public String getThumbnailPicFileID() {
            return ThumbnailPicFileID;
        }

        public void setThumbnailPicFileID(String thumbnailPicFileID) {
            ThumbnailPicFileID = thumbnailPicFileID;
        }

        public int getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(int goodsID) {
            GoodsID = goodsID;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        /**
         * The order carries both Name and GoodsName. Each getter returns only its own field, with
         * no fallback between them.
         */
        private String Name;

        /**
         * This class keeps no fee field of its own. The fees held here sit in TotalFee on each
         * detail line; for example, lines of 10.5 and 4.5 sum to 15.0.
         */
        private List<OrderDetailListBean> OrderDetailList;

        public List<OrderDetailListBean> getOrderDetailList() {
            return OrderDetailList;
        }

        public void setOrderDetailList(List<OrderDetailListBean> orderDetailList) {
            OrderDetailList = orderDetailList;
        }


        /**
         * An inner class of OrderListBean, so creating one with new needs an order instance, as in
         * order.new OrderDetailListBean().
         */
        public class OrderDetailListBean {
        /*"ODID":"订单项编号",
         *"TotalFee":"实付金额",
         *"GoodsCount":"购买的数量",
         "Price":"商品当时的价格",
         "OrderID":"订单编号",
         "AddTime":"订单项添加的时间",
         "GoodsID":"商品的编号"
         "ThumbnailPicFileID":"缩略图编号",
         "GoodsName":"商品名"*/

            private int Status;
            /**
             * TotalFee and Price are doubles. With GoodsCount 3 and Price 2.5 one might expect a
             * TotalFee of 7.5, but nothing here computes or checks that, so each value is only
             * what was set.
             */
            private double TotalFee;
            private int ODID;
            private int GoodsCount;
            private double Price;
            private int OrderID;
            /**
             * A String like the order's EndTime, so time comparisons need parsing first.
             */
            private String AddTime;
            private String ThumbnailPicFileID;
            private int GoodsID;
            private String GoodsName;

            /**
             * Each detail line has its own Status beside the order's Status. The two are
             * independent fields and setting one never changes the other.
             */
            public int getStatus() {
                return Status;
            }

            public void setStatus(int status) {
                Status = status;
            }


            public double getTotalFee() {
                return TotalFee;
            }

            public void setTotalFee(double totalFee) {
                TotalFee = totalFee;
            }

            public int getODID() {
                return ODID;
            }

            public void setODID(int ODID) {
                this.ODID = ODID;
            }

            public int getGoodsCount() {
                return GoodsCount;
            }

            public void setGoodsCount(int goodsCount) {
                GoodsCount = goodsCount;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double price) {
                Price = price;
            }

            public int getOrderID() {
                return OrderID;
            }

            public void setOrderID(int orderID) {
                OrderID = orderID;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String addTime) {
                AddTime = addTime;
            }

            public String getThumbnailPicFileID() {
                return ThumbnailPicFileID;
            }

            public void setThumbnailPicFileID(String thumbnailPicFileID) {
                ThumbnailPicFileID = thumbnailPicFileID;
            }

            public int getGoodsID() {
                return GoodsID;
            }

            public void setGoodsID(int GoodsID) {
                this.GoodsID = GoodsID;
            }

            public String getGoodsName() {
                return GoodsName;
            }

            public void setGoodsName(String goodsName) {
                GoodsName = goodsName;
            }
        }
    }
}
