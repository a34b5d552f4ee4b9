/*
 * Holds the trace record for one goods item as a few int counters and flags plus several lists of
 * inner-class records, such as events, video entries, collections and story items. Every list and
 * object field has a plain setter and getter that store and return the caller's reference as is,
 * with no copying and no default values, so a getter returns null until its setter runs. The only
 * logic is in StoryList, where mergeData walks StoryListA, StoryListB and StoryListT in that order
 * and hands each record to insertMap, which groups them into a TreeMap keyed by collect time. All
 * record types are non-static inner classes, so each instance keeps a reference to an enclosing
 * object, and creating one with new needs that outer instance.
 */
package com.example.devil.sdyzs.bean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * There is no constructor, so a new TraceInfo holds 0 in each int field and null in each list and
 * object field until the setters are called.
 */
public class TraceInfo {

    /**
     * Goods id of the whole record; TraceStoryList declares its own GoodsID, which hides this
     * field inside that inner class.
     */
    private int GoodsID;
    private int LiveVideoCount;//视频总数
    /**
     * Stored separately from LiveVideoCount; nothing here ties either count to the size of
     * VedioRecordList or LiveVideoList, so they can disagree.
     */
    private int VedioCount;
    private int DNAData;//DNA编码
    /**
     * Plain int with no range check, independent of the DNAFlagStatus list.
     */
    private int DNAFlag;

    /**
     * The field has the same name as the inner class it holds; Java tells them apart by context,
     * so List<TraceEventList> names the type while an assignment to TraceEventList names the
     * field. The same pattern repeats for most lists below.
     */
    private List<TraceEventList> TraceEventList;

    /**
     * Every field is a String, including AddTime, EventID and Status, so no parsing, ordering or
     * validation happens here; callers that need times or numbers convert them themselves.
     */
    public class TraceEventList{
        private String AddTime;
        private String DNAID;
        private String Description;
        private String EventID;
        private String EventTypeID;
        private String OperatorID;
        private String OperatorName;
        private String Remark;
        private String Status;
        private String TypeName;
        private String PicFileID;

        public String getPicFileID() {
            return PicFileID;
        }

        public void setPicFileID(String picFileID) {
            PicFileID = picFileID;
        }

        public String getOperatorName() {
            return OperatorName;
        }

        public void setOperatorName(String operatorName) {
            OperatorName = operatorName;
        }

        public String getDNAID() {
            return DNAID;
        }

        public void setDNAID(String dNAID) {
            this.DNAID = dNAID;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }


        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getEventID() {
            return EventID;
        }

        public void setEventID(String EventID) {
            this.EventID = EventID;
        }

        public String getEventTypeID() {
            return EventTypeID;
        }

        public void setEventTypeID(String EventTypeID) {
            this.EventTypeID = EventTypeID;
        }

        public String getOperatorID() {
            return OperatorID;
        }

        public void setOperatorID(String OperatorID) {
            this.OperatorID = OperatorID;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }


        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

    }

    public List<TraceEventList> getTraceEventList() {
        return TraceEventList;
    }

    public void setTraceEventList(List<TraceEventList> traceEventList) {
        TraceEventList = traceEventList;
    }

    /**
     * List of per-item flag records; unrelated in this class to the single DNAFlag int above.
     */
    private List<DNAFlagStatus> DNAFlagStatus;

    /**
     * Pairs an int DAID with an int status; both are 0 until set.
     */
    public class DNAFlagStatus{
        private int DAID;
        private int status;

        public int getDAID() {
            return DAID;
        }

        public void setDAID(int DAID) {
            this.DAID = DAID;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public List<DNAFlagStatus> getDNAFlagStatus() {
        return DNAFlagStatus;
    }

    public void setDNAFlagStatus(List<DNAFlagStatus> dNAFlagStatus) {
        DNAFlagStatus = dNAFlagStatus;
    }

    private List<DNAPicList> DNAPicList;

    public List<DNAPicList> getDNAPicList() {
        return DNAPicList;
    }

    public void setDNAPicList(List<DNAPicList> dNAPicList) {
        DNAPicList = dNAPicList;
    }

    /**
     * List of order-id holders; a null list and an empty list are kept distinct because the setter
     * stores whatever it is given.
     */
    private List<OrderIDFlag> OrderIDFlag;

    public void setOrderIDFlag(List<OrderIDFlag> orderIDFlag) {
        OrderIDFlag = orderIDFlag;
    }

    public List<OrderIDFlag> getOrderIDFlag() {
        return OrderIDFlag;
    }



    /**
     * Holds the id as a long, so values beyond the int range fit.
     */
    public class OrderIDFlag{
        private long OrderID;

        public void setOrderID(long orderID) {
            OrderID = orderID;
        }

        public long getOrderID() {
            return OrderID;
        }

        @Override
        public String toString() {
            return "OrderIDFlag{" +
                    "OrderID=" + OrderID +
                    '}';
        }
    }

    public void setDNAFlag(int DNAFlag) {
        this.DNAFlag = DNAFlag;
    }

    public int getDNAFlag() {
        return DNAFlag;
    }

    /**
     * Field for LiveVideoList records; the inner class itself is declared further down.
     */
    private List<LiveVideoList> LiveVideoList;
    public void setLiveVideoList(List<LiveVideoList> liveVideoList) {
        LiveVideoList = liveVideoList;
    }

    public List<LiveVideoList> getLiveVideoList() {
        return LiveVideoList;
    }



    private List<TracePDNAList> TracePDNAList;

    public void setTracePDNAList(List<TracePDNAList> tracePDNAList) {
        TracePDNAList = tracePDNAList;
    }

    public List<TracePDNAList> getTracePDNAList() {
        return TracePDNAList;
    }

    /**
     * Mixes two time representations: CollectTime and DNACollectTime are Date objects, while
     * AcquisitionTime is plain text that is never parsed here.
     */
    public class TracePDNAList{
        private Date CollectTime;
        private String OperatorName;    //操作人名
        private String Storagelocation;
        private Date DNACollectTime;
       private String AcquisitionTime; //采集时间
       private String gatherer;         //采集员

        public String getGatherer() {
            return gatherer;
        }

        public void setGatherer(String gatherer) {
            this.gatherer = gatherer;
        }

        public String getAcquisitionTime() {
            return AcquisitionTime;
        }

        public void setAcquisitionTime(String acquisitionTime) {
            AcquisitionTime = acquisitionTime;
        }

        public void setCollectTime(Date collectTime) {
            CollectTime = collectTime;
        }

        public Date getCollectTime() {
            return CollectTime;
        }

        public void setOperatorName(String operatorName) {
            OperatorName = operatorName;
        }

        public String getOperatorName() {
            return OperatorName;
        }

        public void setStoragelocation(String storagelocation) {
            Storagelocation = storagelocation;
        }

        public String getStoragelocation() {
            return Storagelocation;
        }

        public void setDNACollectTime(Date dNACollectTime) {
            DNACollectTime = dNACollectTime;
        }

        public Date getDNACollectTime() {
            return DNACollectTime;
        }


        @Override
        public String toString() {
            // Prints CollectTime, OperatorName, Storagelocation and DNACollectTime only;
            // AcquisitionTime and gatherer do not appear in the output.
            return "TracePDNAList{" +
                    "CollectTime=" + CollectTime +
                    ", OperatorName='" + OperatorName + '\'' +
                    ", Storagelocation='" + Storagelocation + '\'' +
                    ", DNACollectTime=" + DNACollectTime +
                    '}';
        }
    }

    private List<VedioRecordList> VedioRecordList;

    public void setVedioRecordList(List<VedioRecordList> vedioRecordList) {
        VedioRecordList = vedioRecordList;
    }

    public List<VedioRecordList> getVedioRecordList() {
        return VedioRecordList;
    }

    /**
     * Both fields have package access and no modifier, so other classes in this package can read
     * or write them directly, bypassing the setters.
     */
    public class VedioRecordList{
      /**
       * A Date here, whereas VideoListBean.RecordVideoListBean keeps BeginTime as a String;
       * converting between the two needs explicit parsing or formatting.
       */
      Date BeginTime;
      String VideoAddress;





        public Date getBeginTime() {
            return BeginTime;

        }

        public void setBeginTime(Date beginTime) {
            BeginTime = beginTime;
        }

        public String getVideoAddress() {
            return VideoAddress;
        }

        public void setVideoAddress(String videoAddress) {
            VideoAddress = videoAddress;
        }

        @Override
        public String toString() {
            // The Date is wrapped in single quotes, and its text comes from Date.toString.
            return "VedioRecordList{" +
                    "BeginTime='" + BeginTime + '\'' +
                    ", VideoAddress='" + VideoAddress + '\'' +
                    '}';
        }
    }



    private List<TraceStoryList> TraceStoryList;

    public void setTraceStoryList(List<TraceStoryList> traceStoryList) {
        TraceStoryList = traceStoryList;
    }

    public List<TraceStoryList> getTraceStoryList() {
        return TraceStoryList;
    }

    /**
     * Each story item carries map sizes as ints, a Date end time, and naming fields for area,
     * factory, task, batch and goods.
     */
    public class TraceStoryList{
        private int MapLong;
        /**
         * Hides the outer TraceInfo.GoodsID inside this class, so both values can differ for the
         * same record.
         */
        private int GoodsID;
        private String ThumbnailPicFileID;
        private String AreaName;
        private String FactoryName;
        private Date EndTime;
        private int MapWidth;
        private String TaskName;
        private String BatchName;
        private int GoodsType;
        private String GoodsName;

        public void setMapLong(int mapLong) {
            MapLong = mapLong;
        }

        public int getMapLong() {
            return MapLong;
        }




        /**
         * Because of the hiding, this assignment writes the story item's own GoodsID and leaves
         * TraceInfo.GoodsID unchanged.
         */
        public void setGoodsID(int goodsID) {
            GoodsID = goodsID;
        }

        public int getGoodsID() {
            return GoodsID;
        }

        public void setThumbnailPicFileID(String thumbnailPicFileID) {
            ThumbnailPicFileID = thumbnailPicFileID;
        }

        public String getThumbnailPicFileID() {
            return ThumbnailPicFileID;
        }

        public void setAreaName(String areaName) {
            AreaName = areaName;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setFactoryName(String factoryName) {
            FactoryName = factoryName;
        }

        public String getFactoryName() {
            return FactoryName;
        }

        public void setEndTime(Date endTime) {
            EndTime = endTime;
        }

        public Date getEndTime() {
            return EndTime;
        }

        public void setMapWidth(int mapWidth) {
            MapWidth = mapWidth;
        }

        public int getMapWidth() {
            return MapWidth;
        }

        public void setTaskName(String taskName) {
            TaskName = taskName;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setBatchName(String batchName) {
            BatchName = batchName;
        }

        public String getBatchName() {
            return BatchName;
        }

        public void setGoodsType(int goodsType) {
            GoodsType = goodsType;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        @Override
        public String toString() {
            return "TraceStoryList{" +
                    "MapLong=" + MapLong +
                    ", GoodsID=" + GoodsID +
                    ", ThumbnailPicFileID='" + ThumbnailPicFileID + '\'' +
                    ", AreaName='" + AreaName + '\'' +
                    ", FactoryName='" + FactoryName + '\'' +
                    ", EndTime=" + EndTime +
                    ", MapWidth=" + MapWidth +
                    ", TaskName='" + TaskName + '\'' +
                    ", BatchName='" + BatchName + '\'' +
                    ", GoodsType=" + GoodsType +
                    ", GoodsName='" + GoodsName + '\'' +
                    '}';
        }
    }

    public int getVedioCount() {
        return VedioCount;
    }

    public void setVedioCount(int vedioCount) {
        VedioCount = vedioCount;
    }

    /**
     * A single object rather than a list; it groups three parallel lists and holds the merge
     * logic.
     */
    private StoryList StoryList;

    public void setStoryList(StoryList storyList) {
        StoryList = storyList;
    }

    public StoryList getStoryList() {
        return StoryList;
    }

    /**
     * The three lists hold records of identical shape (VideoFileID, DataContent, CollectTime), and
     * mergeData treats all three the same way.
     */
    public class StoryList {

        private List<StoryListA> StoryListA;
        private List<StoryListB> StoryListB;
        private List<StoryListT> StoryListT;

        public void setStoryListA(List<StoryListA> storyListA) {
            StoryListA = storyListA;
        }

        public List<StoryListA> getStoryListA() {
            return StoryListA;
        }

        public void setStoryListB(List<StoryListB> storyListB) {
            StoryListB = storyListB;
        }

        public List<StoryListB> getStoryListB() {
            return StoryListB;
        }

        public void setStoryListT(List<StoryListT> storyListT) {
            StoryListT = storyListT;
        }

        public List<StoryListT> getStoryListT() {
            return StoryListT;
        }

        @Override
        public String toString() {
            // The nested lists print through List.toString, which calls each element's own
            // toString.
            return "StoryList{" +
                    "StoryListA=" + StoryListA +
                    ", StoryListB=" + StoryListB +
                    ", StoryListT=" + StoryListT +
                    '}';
        }

        // Merges the three story lists by collect time, newest first
        public List<Map.Entry<Date, Map<String, String>>> mergeData(){
            // The comparator swaps the arguments, so later dates sort first. Keys are compared by
            // their millisecond value, so two records whose times match to the millisecond share
            // one entry. The comparator would throw on a null key, which is why insertMap drops
            // null times before any put.
            Map<Date, Map<String,String>> map = new TreeMap<>(new Comparator<Date>() {
                @Override
                public int compare(Date o1, Date o2) {
                    return o2.compareTo(o1);
                }
            });
            // A null list is skipped and an empty list adds nothing, so the result is empty when
            // all three lists are null or empty.
            if (getStoryListA()!=null){
                for (StoryListA storyListA : getStoryListA()) {

                    // Each record gets its own new map with exactly the keys DataContent and
                    // VideoFileID; the values are copied from the record as they are and may be
                    // null.
                    Map<String, String> o = new HashMap<String, String>() {{
                        put("DataContent", storyListA.getDataContent());
                        put("VideoFileID", storyListA.getVideoFileID());
                    }};
                    // The record's map is handed to insertMap, which either stores it under its
                    // time or folds its DataContent into an earlier map with the same time.
                    insertMap(map, storyListA.getCollectTime(),o);
                }
            }


            // The order A, then B, then T matters. When times are equal, the first record inserted
            // keeps its map and VideoFileID, and the later DataContent texts are appended in this
            // order.
            if (getStoryListB()!=null){
                for (StoryListB storyListB : getStoryListB()) {
                    Map<String, String> o = new HashMap<String, String>() {{
                        put("DataContent", storyListB.getDataContent());
                        put("VideoFileID", storyListB.getVideoFileID());
                    }};
                    insertMap(map,storyListB.getCollectTime(),o);
                }

            }
            if (getStoryListT()!=null){
                for (StoryListT storyListT : getStoryListT()) {
                    Map<String, String> o = new HashMap<String, String>() {{
                        put("DataContent", storyListT.getDataContent());
                        put("VideoFileID", storyListT.getVideoFileID());
                    }};
                    insertMap(map,storyListT.getCollectTime(),o);
                }

            }

            // Copies the entries in descending time order. Example: A at 10:00 with "a", B at
            // 09:00 with "b" and T at 10:00 with "c" give two entries: 10:00 with DataContent "ac"
            // and A's VideoFileID, then 09:00 with "b".
            return  new ArrayList<>(map.entrySet());
        }

        // Entries with the same time get their DataContent appended
        public  void insertMap(Map<Date, Map<String, String>> map, Date objkey, Map<String,String> obj){
            // A record with a null time is dropped without notice and does not appear in the
            // merged result.
            if (objkey!=null){
                // The first map seen for a time is stored as is and becomes the one that later
                // records with the same time modify.
                if (!map.containsKey(objkey)) {
                    map.put(objkey, obj);
                } else {
                    // Only DataContent from the later record is used, appended directly with no
                    // separator; that record's VideoFileID is discarded, and the stored map is
                    // changed in place.
                    map.get(objkey).put("DataContent", map.get(objkey).get("DataContent") + obj.get("DataContent"));
                }
            }
        }


        /**
         * StoryListB and StoryListT below have the same three fields, and mergeData reads each of
         * them through the same getters.
         */
        public class StoryListA{
            private String VideoFileID;
            private String DataContent;
            private Date CollectTime;


            public void setVideoFileID(String videoFileID) {
                VideoFileID = videoFileID;
            }

            public String getVideoFileID() {
                return VideoFileID;
            }

            public void setDataContent(String dataContent) {
                DataContent = dataContent;
            }

            public String getDataContent() {
                return DataContent;
            }

            public void setCollectTime(Date collectTime) {
                CollectTime = collectTime;
            }

            public Date getCollectTime() {
                return CollectTime;
            }

            @Override
            public String toString() {
                return "StoryListA{" +
                        "VideoFileID='" + VideoFileID + '\'' +
                        ", DataContent='" + DataContent + '\'' +
                        ", CollectTime=" + CollectTime +
                        '}';
            }
        }
        /**
         * Same shape as StoryListA; in mergeData its records are inserted after every StoryListA
         * record.
         */
        public class StoryListB{
            private String VideoFileID;
            private String DataContent;
            private Date CollectTime;


            public void setVideoFileID(String videoFileID) {
                VideoFileID = videoFileID;
            }

            public String getVideoFileID() {
                return VideoFileID;
            }

            public void setDataContent(String dataContent) {
                DataContent = dataContent;
            }

            public String getDataContent() {
                return DataContent;
            }

            public void setCollectTime(Date collectTime) {
                CollectTime = collectTime;
            }

            public Date getCollectTime() {
                return CollectTime;
            }


            @Override
            public String toString() {
                return "StoryListB{" +
                        "VideoFileID='" + VideoFileID + '\'' +
                        ", DataContent='" + DataContent + '\'' +
                        ", CollectTime=" + CollectTime +
                        '}';
            }
        }
        /**
         * Same shape again; its records are inserted last, so their DataContent ends up at the end
         * of any merged text.
         */
        public class StoryListT{
            private String VideoFileID;
            private String DataContent;
            private Date CollectTime;


            public void setVideoFileID(String videoFileID) {
                VideoFileID = videoFileID;
            }

            public String getVideoFileID() {
                return VideoFileID;
            }

            public void setDataContent(String dataContent) {
                DataContent = dataContent;
            }

            public String getDataContent() {
                return DataContent;
            }

            public void setCollectTime(Date collectTime) {
                CollectTime = collectTime;
            }

            public Date getCollectTime() {
                return CollectTime;
            }

            @Override
            public String toString() {
                return "StoryListT{" +
                        "VideoFileID='" + VideoFileID + '\'' +
                        ", DataContent='" + DataContent + '\'' +
                        ", CollectTime=" + CollectTime +
                        '}';
            }
        }

    }

    /**
     * List of BCList records, stored and returned by reference like the others.
     */
    private List<BCList> BCList;

    public void setBCList(List<BCList> bCList) {
        BCList = bCList;
    }

    public List<BCList> getBCList() {
        return BCList;
    }

    /**
     * Declares no fields, so an instance carries no data beyond its link to the enclosing object.
     */
    public class BCList{

        @Override
        public String toString() {
            // Always returns the fixed text BCList{}.
            return "BCList{" +
                    '}';
        }
    }

    public void setDNAData(int DNAData) {
        this.DNAData = DNAData;
    }

    public int getDNAData() {
        return DNAData;
    }

    public void setGoodsID(int GoodsID) {
        this.GoodsID = GoodsID;
    }

    public int getGoodsID() {
        return GoodsID;
    }

    public void setLiveVideoCount(int LiveVideoCount) {
        this.LiveVideoCount = LiveVideoCount;
    }

    public int getLiveVideoCount() {
        return LiveVideoCount;
    }

    /**
     * The accessors are named setBtDataList and getBtDataList while the field is BTDataList, so a
     * property name taken from the accessors differs in case from the field name.
     */
    private List<BTDataList> BTDataList;

    public void setBtDataList(List<BTDataList> btDataList) {
        BTDataList = btDataList;
    }

    public List<BTDataList> getBtDataList() {
        return BTDataList;
    }

    /**
     * Lng and Lat are doubles that default to 0.0, so a record whose coordinates were never set
     * cannot be told apart from one at 0,0.
     */
    public class LiveVideoList{
        private Date AddTime;
        private double Lng;
        private double Lat;
        private String VideoURL;
        private String Setup;
        private String SN;

        public Date getAddTime() {
            return AddTime;
        }

        public void setAddTime(Date addTime) {
            AddTime = addTime;
        }

        public double getLng() {
            return Lng;
        }

        public void setLng(double lng) {
            Lng = lng;
        }

        public double getLat() {
            return Lat;
        }

        public void setLat(double lat) {
            Lat = lat;
        }

        public String getVideoURL() {
            return VideoURL;
        }

        public void setVideoURL(String videoURL) {
            VideoURL = videoURL;
        }

        public String getSetup() {
            return Setup;
        }

        public void setSetup(String setup) {
            Setup = setup;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        @Override
        public String toString() {
            // Lng and Lat are numbers but are printed inside single quotes like the String fields.
            return "LiveVideoList{" +
                    "AddTime=" + AddTime +
                    ", Lng='" + Lng + '\'' +
                    ", Lat='" + Lat + '\'' +
                    ", VideoURL='" + VideoURL + '\'' +
                    ", Setup='" + Setup + '\'' +
                    ", SN='" + SN + '\'' +
                    '}';
        }
    }

    /**
     * The time field is spelled addTime in lower case, unlike the capitalized AddTime in the other
     * record classes.
     */
    public class BTDataList {
        private String AccessURL;
        private String IPAddress;
        private String NodeName;
        private Date addTime;

        public void setAccessURL(String accessURL) {
            AccessURL = accessURL;
        }

        public String getAccessURL() {
            return AccessURL;
        }

        public void setIPAddress(String IPAddress) {
            this.IPAddress = IPAddress;
        }

        public String getIPAddress() {
            return IPAddress;
        }

        public void setNodeName(String nodeName) {
            NodeName = nodeName;
        }

        public String getNodeName() {
            return NodeName;
        }

        public void setAddTime(Date addTime) {
            this.addTime = addTime;
        }

        public Date getAddTime() {
            return addTime;
        }

        @Override
        public String toString() {
            // The label printed is BtDataList, which differs in case from the class name
            // BTDataList.
            return "BtDataList{" +
                    "AccessURL='" + AccessURL + '\'' +
                    ", IPAddress='" + IPAddress + '\'' +
                    ", NodeName='" + NodeName + '\'' +
                    ", addTime=" + addTime +
                    '}';
        }
    }
}
