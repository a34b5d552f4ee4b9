/*
 * Holds a list of story items, each describing a ticket tied to a goods item with its area,
 * classification and end time. The setter stores the caller's list reference directly and the
 * getter returns it, so the list is null until it is set.
 */
package com.example.devil.sdyzs.bean;

import java.util.Date;
import java.util.List;

public class TraceItemBean {

    private List<TraceStoryList> TraceStoryList;

    public void setTraceStoryList(List<TraceStoryList> traceStoryList) {
        TraceStoryList = traceStoryList;
    }

    public List<TraceStoryList> getTraceStoryList() {
        return TraceStoryList;
    }
    /**
     * A separate class from TraceInfo.TraceStoryList despite the same simple name, so the import
     * or a qualified name decides which one code uses. It is non-static and needs an enclosing
     * TraceItemBean instance.
     */
    public class TraceStoryList{
        private String TicketName;
        private String TicketPic;
        /**
         * GoodsID and TicketID are ints that read 0 when never set.
         */
        private int GoodsID;
        private String AreaName;
        /**
         * A Date, unlike the String time fields in other beans, so no parsing is needed to compare
         * end times.
         */
        private Date EndTime;
        private String ClassifyName;
        private int TicketID;
        private String GoodsName;

        public void setTicketName(String ticketName) {
            TicketName = ticketName;
        }

        public String getTicketName() {
            return TicketName;
        }

        public void setTicketPic(String ticketPic) {
            TicketPic = ticketPic;
        }

        public String getTicketPic() {
            return TicketPic;
        }

        public void setGoodsID(int goodsID) {
            GoodsID = goodsID;
        }

        public int getGoodsID() {
            return GoodsID;
        }

        public void setAreaName(String areaName) {
            AreaName = areaName;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setEndTime(Date endTime) {
            EndTime = endTime;
        }

        public Date getEndTime() {
            return EndTime;
        }

        public void setClassifyName(String classifyName) {
            ClassifyName = classifyName;
        }

        public String getClassifyName() {
            return ClassifyName;
        }

        public void setTicketID(int ticketID) {
            TicketID = ticketID;
        }

        public int getTicketID() {
            return TicketID;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        @Override
        public String toString() {
            // Lists all eight fields, with the String fields in single quotes and the ints and
            // Date printed bare.
            return "TraceStoryList{" +
                    "TicketName='" + TicketName + '\'' +
                    ", TicketPic='" + TicketPic + '\'' +
                    ", GoodsID=" + GoodsID +
                    ", AreaName='" + AreaName + '\'' +
                    ", EndTime=" + EndTime +
                    ", ClassifyName='" + ClassifyName + '\'' +
                    ", TicketID=" + TicketID +
                    ", GoodsName='" + GoodsName + '\'' +
                    '}';
        }
    }
}
