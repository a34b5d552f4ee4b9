/*
 * Holds a reply made of a Data object, a Msg string and a Result string, where Data wraps a list
 * of NoticeListBean entries. Each entry has an add time, message ID, status, member ID, content
 * text and member grade. Reaching an entry goes through getData().getNoticeList().get(i), and the
 * first two steps return null while their fields are unset.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

public class NewsBean {

    private DataBean Data;
    private String Msg;
    /**
     * A String, not a boolean, so callers must compare its text rather than test it as a
     * condition.
     */
    private String Result;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    /**
     * Non-static, so an instance needs an outer NewsBean, as in news.new DataBean().
     */
    public class DataBean {
        private List<NoticeListBean> NoticeList;

        public List<NoticeListBean> getNoticeList() {
            return NoticeList;
        }

        public void setNoticeList(List<NoticeListBean> NoticeList) {
            this.NoticeList = NoticeList;
        }

        /**
         * Nested two levels deep and non-static, so building one needs a DataBean instance, as in
         * data.new NoticeListBean(), which in turn needs a NewsBean.
         */
        public class NoticeListBean {

            /**
             * Held as a String, so any sorting or comparison by it works on its text unless a
             * caller parses it first.
             */
            private String AddTime;

            private int MessageID;

            private int Status;

            private int MemberID;

            private String Content;

            private int MemberGrade;

            public int getStatus() {
                return Status;
            }

            public void setStatus(int status) {
                Status = status;
            }

            public int getMemberID() {
                return MemberID;
            }

            public void setMemberID(int MemberID) {
                this.MemberID = MemberID;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public int getMemberGrade() {
                return MemberGrade;
            }

            public void setMemberGrade(int MemberGrade) {
                this.MemberGrade = MemberGrade;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }

            public int getMessageID() {
                return MessageID;
            }

            public void setMessageID(int MessageID) {
                this.MessageID = MessageID;
            }
        }
    }
}
