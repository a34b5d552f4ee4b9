/*
 * Wraps a video-record query response: Result and Msg strings plus a DataBean that carries page
 * index ranges and the recorded video entries. Every leaf value is a String, including page
 * numbers and begin times, so callers parse them as needed. The nested classes are non-static, so
 * each instance is tied to an enclosing object.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

public class VideoListBean {

    /**
     * Result : Success
     * Msg : 视频录像记录查询成功！
     */

    private String Result;
    private String Msg;
    /**
     * Null until setData is called, so getData().getTabIndexs() throws if no Data was ever set.
     */
    private DataBean Data;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public class DataBean {
        /**
         * Page ranges and video entries are independent lists; nothing here links a range to the
         * entries it covers.
         */
        private List<TabIndexsBean> TabIndexs;
        private List<RecordVideoListBean> RecordVideoList;

        public List<TabIndexsBean> getTabIndexs() {
            return TabIndexs;
        }

        public void setTabIndexs(List<TabIndexsBean> TabIndexs) {
            this.TabIndexs = TabIndexs;
        }

        public List<RecordVideoListBean> getRecordVideoList() {
            return RecordVideoList;
        }

        public void setRecordVideoList(List<RecordVideoListBean> RecordVideoList) {
            this.RecordVideoList = RecordVideoList;
        }

        public class TabIndexsBean {
            /**
             * PageNum : 1
             * Start : 1
             * End : 63
             */

            private String PageNum;
            /**
             * Start and End are held as text, so comparing them as strings orders "10" before "9";
             * convert them to numbers before doing range checks.
             */
            private String Start;
            private String End;

            public String getPageNum() {
                return PageNum;
            }

            public void setPageNum(String PageNum) {
                this.PageNum = PageNum;
            }

            public String getStart() {
                return Start;
            }

            public void setStart(String Start) {
                this.Start = Start;
            }

            public String getEnd() {
                return End;
            }

            public void setEnd(String End) {
                this.End = End;
            }
        }

        public class RecordVideoListBean {

            /**
             * The begin time stays a String here, unlike the Date in TraceInfo.VedioRecordList.
             */
            private String BeginTime;
            private String VideoAddress;

            public String getBeginTime() {
                return BeginTime;
            }

            public void setBeginTime(String BeginTime) {
                this.BeginTime = BeginTime;
            }

            public String getVideoAddress() {
                return VideoAddress;
            }

            public void setVideoAddress(String VideoAddress) {
                this.VideoAddress = VideoAddress;
            }
        }
    }
}
