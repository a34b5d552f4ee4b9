/*
 * Holds a result flag, a notice string and a list of entries in the inner DeliveryList class. Each
 * entry carries total and actual amounts, a discount flag and rate, a first-order flag, freezer ID
 * and number, member and order IDs, order and add times, pay type, status, and a nested
 * BIZOrderdetailBOs list. Accessors store and return values directly; nothing is computed from
 * other fields, so actualTotalAmount is never derived here from totalAmount or discountRate.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

public class OffLineOrderBean {

    private boolean Result;

    /**
     * The field and the inner class share the name DeliveryList; Java keeps type and variable
     * names apart, so List<DeliveryList> names the class and the bare name in the setter names the
     * field.
     */
    private List<DeliveryList> DeliveryList;

    private String Notice;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public List<DeliveryList> getDeliveryList() {
        return DeliveryList;
    }

    public void setDeliveryList(List<DeliveryList> deliveryList) {
        DeliveryList = deliveryList;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    /**
     * Non-static, so a new entry needs an outer instance, as in bean.new DeliveryList().
     */
    public class DeliveryList {
        /**
         * Both amounts are doubles and each is set on its own; e.g. setting totalAmount to 100.0
         * leaves actualTotalAmount at 0.0 until it is set too.
         */
        private double actualTotalAmount;

        private String addTime;

        private int discountEnable;

        /**
         * A String, while discountEnable is an int; the two are read and set separately, so a rate
         * can be present whatever discountEnable holds.
         */
        private String discountRate;

        private int firstOrderFlag;

        /**
         * A long, unlike the int IDs beside it, so it can hold values above Integer.MAX_VALUE
         * (2147483647).
         */
        private long freezerID;

        private int freezerNum;

        private int memberID;

        private int orderID;

        private String orderTime;

        private int payType;

        private int status;

        private double totalAmount;

        /**
         * The field name repeats its element type's name, which Java resolves by context as with
         * DeliveryList above; the list is null until setBIZOrderdetailBOs is called.
         */
        private List<BIZOrderdetailBOs> BIZOrderdetailBOs;

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public int getDiscountEnable() {
            return discountEnable;
        }

        public void setDiscountEnable(int discountEnable) {
            this.discountEnable = discountEnable;
        }

        public double getActualTotalAmount() {
            return actualTotalAmount;
        }

        public void setActualTotalAmount(double actualTotalAmount) {
            this.actualTotalAmount = actualTotalAmount;
        }

        public int getFirstOrderFlag() {
            return firstOrderFlag;
        }

        public void setFirstOrderFlag(int firstOrderFlag) {
            this.firstOrderFlag = firstOrderFlag;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<BIZOrderdetailBOs> getBIZOrderdetailBOs() {
            return BIZOrderdetailBOs;
        }

        public void setBIZOrderdetailBOs(List<BIZOrderdetailBOs> BIZOrderdetailBOs) {
            this.BIZOrderdetailBOs = BIZOrderdetailBOs;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getOrderID() {
            return orderID;
        }

        public void setOrderID(int orderID) {
            this.orderID = orderID;
        }

        public int getFreezerNum() {
            return freezerNum;
        }

        public void setFreezerNum(int freezerNum) {
            this.freezerNum = freezerNum;
        }

        public long getFreezerID() {
            return freezerID;
        }

        public void setFreezerID(long freezerID) {
            this.freezerID = freezerID;
        }

        public int getMemberID() {
            return memberID;
        }

        public void setMemberID(int memberID) {
            this.memberID = memberID;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
