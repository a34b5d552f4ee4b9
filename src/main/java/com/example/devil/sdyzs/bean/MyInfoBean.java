/*
 * Wraps one UserInfoBean record holding a name, phone number, sex code, grade, gift and cash
 * ticket counts, an integral string and a head picture file ID. Accessors read and write fields
 * directly, and the record's toString prints every one of its fields. The record class is inner
 * and non-static, so each record is tied to an enclosing MyInfoBean.
 */
package com.example.devil.sdyzs.bean;

public class MyInfoBean {

    /**
     * Null until setUserInfo is called, so chaining getUserInfo().getMemberName() on an unfilled
     * bean throws NullPointerException.
     */
    private UserInfoBean UserInfo;

    public UserInfoBean getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserInfoBean UserInfo) {
        this.UserInfo = UserInfo;
    }

    /**
     * Creating one in Java code needs an outer instance, as in outer.new UserInfoBean().
     */
    public class UserInfoBean {

        private int GiftTicketCount;
        private String PhoneNum;
        private int Sex;
        private int CashTicketCount;
        private int MemberGrade;
        /**
         * A String here, while MyMemberInfoBean.MemberListBean keeps IntegralNum as an int, so
         * code moving the value between the two must convert it.
         */
        private String IntegralNum;
        private String MemberName;
        private String HeadPicFileID;

        public int getGiftTicketCount() {
            return GiftTicketCount;
        }

        public void setGiftTicketCount(int GiftTicketCount) {
            this.GiftTicketCount = GiftTicketCount;
        }

        public String getPhoneNum() {
            return PhoneNum;
        }

        public void setPhoneNum(String PhoneNum) {
            this.PhoneNum = PhoneNum;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getCashTicketCount() {
            return CashTicketCount;
        }

        public void setCashTicketCount(int CashTicketCount) {
            this.CashTicketCount = CashTicketCount;
        }

        public int getMemberGrade() {
            return MemberGrade;
        }

        public void setMemberGrade(int MemberGrade) {
            this.MemberGrade = MemberGrade;
        }

        public String getIntegralNum() {
            return IntegralNum;
        }

        public void setIntegralNum(String IntegralNum) {
            this.IntegralNum = IntegralNum;
        }

        public String getHeadPicFileID() {
            return HeadPicFileID;
        }

        public void setHeadPicFileID(String HeadPicFileID) {
            this.HeadPicFileID = HeadPicFileID;
        }

        @Override
        public String toString() {
            // String fields are quoted except IntegralNum, which prints bare; e.g. GiftTicketCount
            // 2 with no phone set starts as UserInfoBean{GiftTicketCount=2, PhoneNum='null', and a
            // null IntegralNum shows as IntegralNum=null.
            return "UserInfoBean{" +
                    "GiftTicketCount=" + GiftTicketCount +
                    ", PhoneNum='" + PhoneNum + '\'' +
                    ", Sex=" + Sex +
                    ", CashTicketCount=" + CashTicketCount +
                    ", MemberGrade=" + MemberGrade +
                    ", IntegralNum=" + IntegralNum +
                    ", MemberName='" + MemberName + '\'' +
                    ", HeadPicFileID='" + HeadPicFileID + '\'' +
                    '}';
        }
    }
}
