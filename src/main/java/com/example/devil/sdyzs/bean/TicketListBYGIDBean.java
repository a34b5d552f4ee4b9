/*
 * Models a response envelope of Data, Msg and Result, where Data carries a list of
 * available-ticket rows. Every row field is a String, including counts, prices, IDs and times, so
 * callers must parse numbers and dates themselves and handle null or non-numeric text. The row
 * uses the same field names as TraceStoryList in the other file. Its getters, however, return each
 * field as stored, with no fallback to the B-prefixed values.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

/**
 * Msg and Result are plain strings, and nothing here checks them, so callers decide how Result
 * signals success before reading Data.
 */
public class TicketListBYGIDBean {

    /**
     * Stays null until setData is called, so reading Data's list needs a null check first.
     */
    private DataBean Data;
    private String Msg;
    private String Result;

    public DataBean getData() {
        return Data;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment targets the field.
     * Renaming the parameter to Data would make the statement assign the parameter to itself and
     * leave the field unchanged. The same applies to every setter written without this.
     */
    public void setData(DataBean data) {
        Data = data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    /**
     * As a non-static inner class, each DataBean holds a reference to an enclosing
     * TicketListBYGIDBean and needs one to be created.
     */
    public class DataBean {
        private List<AvailableTicketListBean> AvailableTicketList;

        /**
         * Returns the stored list itself, or null if it was never set.
         */
        public List<AvailableTicketListBean> getAvailableTicketList() {
            return AvailableTicketList;
        }

        public void setAvailableTicketList(List<AvailableTicketListBean> availableTicketList) {
            AvailableTicketList = availableTicketList;
        }

        /**
         * Nested two levels deep as inner classes, so each row needs a DataBean instance, which in
         * turn needs an outer bean.
         */
        public class AvailableTicketListBean {

            private String BGoodsID;
            private String BGoodsClassifyName;
            private String BTicketName;
            private String ThumbnailPicFileID;
            /**
             * Price, PayFee, TicketPrice and BTicketPrice are text here, while TraceStoryList
             * keeps the same values as double. Convert them before doing arithmetic.
             */
            private String Price;
            private String GoodsClassifyID;
            private String RemainCount;
            private String TicketID;
            private String GoodsCount;
            private String ClassifyName;
            private String BTicketID;
            /**
             * ValidTime and BValidTime are raw strings. Nothing in this class parses them into
             * dates.
             */
            private String ValidTime;
            private String Name;
            private String TotalCount;
            private String BValidTime;
            private String MemberID;
            private String LimitCount;
            private String GoodsName;
            private String Status;
            private String TickteType;
            private String PayFee;
            private String Unit;
            private String GoodsID;
            private String TicketPic;
            private String TicketPrice;
            private String Description;
            private String RTicketType;
            public String getDescription() {
                return Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public String getGoodsCount() {
                return GoodsCount;
            }

            public void setGoodsCount(String goodsCount) {
                GoodsCount = goodsCount;
            }

            /**
             * Returns RTicketType as stored, even when it is empty or "0". The fallback to
             * TickteType exists only in TraceStoryList.getRTicketType.
             */
            public String getRTicketType() {
                return RTicketType;
            }

            public void setRTicketType(String RTicketType) {
                this.RTicketType = RTicketType;
            }

            public String getBTicketName() {
                return BTicketName;
            }

            public void setBTicketName(String BTicketName) {
                this.BTicketName = BTicketName;
            }

            public String getTicketPic() {
                return TicketPic;
            }

            public void setTicketPic(String TicketPic) {
                this.TicketPic = TicketPic;
            }

            public String getPayFee() {
                return PayFee;
            }

            public void setPayFee(String PayFee) {
                this.PayFee = PayFee;
            }

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String Unit) {
                this.Unit = Unit;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getValidTime() {
                return ValidTime;
            }

            public void setValidTime(String ValidTime) {
                this.ValidTime = ValidTime;
            }

            public String getBGoodsID() {
                return BGoodsID;
            }

            public void setBGoodsID(String BGoodsID) {
                this.BGoodsID = BGoodsID;
            }

            public String getTicketID() {
                return TicketID;
            }

            public void setTicketID(String TicketID) {
                this.TicketID = TicketID;
            }

            public String getRemainCount() {
                return RemainCount;
            }

            public void setRemainCount(String RemainCount) {
                this.RemainCount = RemainCount;
            }

            public String getBGoodsClassifyName() {
                return BGoodsClassifyName;
            }

            public void setBGoodsClassifyName(String BGoodsClassifyName) {
                this.BGoodsClassifyName = BGoodsClassifyName;
            }

            public String getBTicketPrice() {
                return BTicketPrice;
            }

            public void setBTicketPrice(String BTicketPrice) {
                this.BTicketPrice = BTicketPrice;
            }

            /**
             * This field is declared between accessors rather than with the others. Java resolves
             * fields regardless of where they are declared in the class, so the getter and setter
             * above still reach it.
             */
            private String BTicketPrice;

            /**
             * Returns the stored text with no zero test. The fallback to BTicketPrice applies only
             * in TraceStoryList.getTicketPrice.
             */
            public String getTicketPrice() {
                return TicketPrice;
            }

            public void setTicketPrice(String ticketPrice) {
                TicketPrice = ticketPrice;
            }

            public String getGoodsID() {
                return GoodsID;
            }

            public void setGoodsID(String goodsID) {
                GoodsID = goodsID;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String status) {
                Status = status;
            }

            public String getTickteType() {
                return TickteType;
            }

            public void setTickteType(String tickteType) {
                TickteType = tickteType;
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

            public String getLimitCount() {
                return LimitCount;
            }

            public void setLimitCount(String limitCount) {
                LimitCount = limitCount;
            }

            public String getMemberID() {
                return MemberID;
            }

            public void setMemberID(String memberID) {
                MemberID = memberID;
            }

            public String getBTicketID() {
                return BTicketID;
            }

            public void setBTicketID(String BTicketID) {
                this.BTicketID = BTicketID;
            }


            public String getTotalCount() {
                return TotalCount;
            }

            public void setTotalCount(String totalCount) {
                TotalCount = totalCount;
            }


            public String getBValidTime() {
                return BValidTime;
            }

            public void setBValidTime(String BValidTime) {
                this.BValidTime = BValidTime;
            }

            public String getClassifyName() {
                return ClassifyName;
            }

            public void setClassifyName(String classifyName) {
                ClassifyName = classifyName;
            }

            public String getGoodsClassifyID() {
                return GoodsClassifyID;
            }

            public void setGoodsClassifyID(String goodsClassifyID) {
                GoodsClassifyID = goodsClassifyID;
            }

            /**
             * Returns Price as stored, with no fallback to BTicketPrice.
             */
            public String getPrice() {
                return Price;
            }

            public void setPrice(String price) {
                Price = price;
            }
        }
    }
}
