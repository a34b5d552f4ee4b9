/*
 * Holds a list of ticket records as a plain data object. The nested AllTicket type carries each
 * record's counts, names, status codes, fee and picture identifier. The outer class only stores
 * and returns the list reference. Each AllTicket member is a private field read and written
 * through a matching getter and setter that has no checks. Both types override toString: the outer
 * one prints the list, which in turn prints each entry through AllTicket.toString.
 */
package com.example.devil.sdyzs.home.allcards;

import java.io.Serializable;
import java.util.List;

public class TicketListBean implements Serializable {
    /**
     * Package-private and null at first; it stays null until setAllTicket is called or a class in
     * this package assigns it, so callers of getAllTicket must handle null.
     */
    List<AllTicket> AllTicket;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this bean.
     */
    public List<TicketListBean.AllTicket> getAllTicket() {
        return AllTicket;
    }

    /**
     * Keeps the caller's list reference as given, null included, so later changes the caller makes
     * to that list are seen here too.
     */
    public void setAllTicket(List<TicketListBean.AllTicket> allTicket) {
        AllTicket = allTicket;
    }

    @Override
    public String toString() {
        // The list is rendered by its own toString, which for a standard List prints each element
        // through AllTicket.toString; an unset list prints as null.
        return "TicketListBean{" +
                ", AllTicket=" + AllTicket +
                '}';
    }

    /**
     * A static nested type, so entries need no TicketListBean instance and can be created and
     * passed around on their own.
     */
    public static class AllTicket {

        private int GoodsNum;
        private boolean Flag;
        /**
         * No setter ties TotalCount, RemainCount and LimitCount to one another; any int, negative
         * included, is stored exactly as given.
         */
        private int TotalCount;
        private String TicketFlag;
        private int RemainCount;
        private String ClassifyName;
        private int TickteType;
        private String Unit;
        private int TicketID;
        private String GoodsName;
        private String Name;
        private int Status;
        private int LimitCount;
        private String description;
        private String ThumbnailPicFileID;
        /**
         * Kept as a double, so toString prints it with Java's double formatting: 12.5 gives
         * PayFee='12.5' and 3 gives PayFee='3.0'.
         */
        private double PayFee;
        private int goodsclassifyid;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getGoodsclassifyid() {
            return goodsclassifyid;
        }

        public void setGoodsclassifyid(int goodsclassifyid) {
            this.goodsclassifyid = goodsclassifyid;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getTickteType() {
            return TickteType;
        }

        public void setTickteType(int tickteType) {
            TickteType = tickteType;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public double getPayFee() {
            return PayFee;
        }

        public void setPayFee(double payFee) {
            PayFee = payFee;
        }

        /**
         * The boolean getter uses the is-prefix, so bean-style tools see this property as flag
         * rather than isFlag.
         */
        public boolean isFlag() {
            return Flag;
        }

        public void setFlag(boolean flag) {
            Flag = flag;
        }

        public String getThumbnailPicFileID() {
            return ThumbnailPicFileID;
        }


        public void setThumbnailPicFileID(String thumbnailPicFileID) {
            ThumbnailPicFileID = thumbnailPicFileID;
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


        public String getTicketFlag() {
            return TicketFlag;
        }

        public void setTicketFlag(String ticketFlag) {
            TicketFlag = ticketFlag;
        }

        public int getLimitCount() {
            return LimitCount;
        }

        public void setLimitCount(int limitCount) {
            LimitCount = limitCount;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int totalCount) {
            TotalCount = totalCount;
        }

        public String getClassifyName() {
            return ClassifyName;
        }

        public void setClassifyName(String classifyName) {
            ClassifyName = classifyName;
        }

        public int getTicketID() {
            return TicketID;
        }

        public void setTicketID(int ticketID) {
            TicketID = ticketID;
        }

        public int getRemainCount() {
            return RemainCount;
        }

        public void setRemainCount(int remainCount) {
            RemainCount = remainCount;
        }

        public int getGoodsNum() {
            return GoodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            GoodsNum = goodsNum;
        }


        @Override
        public String toString() {
            // Every value is wrapped in single quotes, numbers and booleans included; for example
            // GoodsNum 3 and a null Unit print as GoodsNum='3' and Unit='null'.
            return "AllTicket{" +
                    "GoodsNum='" + GoodsNum + '\'' +
                    ", Flag='" + Flag + '\'' +
                    ", TotalCount='" + TotalCount + '\'' +
                    ", TicketFlag='" + TicketFlag + '\'' +
                    ", RemainCount='" + RemainCount + '\'' +
                    ", ClassifyName='" + ClassifyName + '\'' +
                    ", TickteType='" + TickteType + '\'' +
                    ", Unit='" + Unit + '\'' +
                    ", TicketID='" + TicketID + '\'' +
                    ", GoodsName='" + GoodsName + '\'' +
                    ", Name='" + Name + '\'' +
                    ", Status='" + Status + '\'' +
                    ", LimitCount='" + LimitCount + '\'' +
                    ", description='" + description + '\'' +
                    ", ThumbnailPicFileID='" + ThumbnailPicFileID + '\'' +
                    ", PayFee='" + PayFee + '\'' +
                    ", goodsclassifyid='" + goodsclassifyid + '\'' +
                    '}';
        }
    }
}
