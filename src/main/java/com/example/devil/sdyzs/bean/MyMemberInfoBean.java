/*
 * Holds a list of member records, each combining account data (name, code, phone, sex, grade,
 * integral count, ticket counts, head picture file ID) with one consignee name, phone and address.
 * The outer class only stores and returns the list. Every accessor of the record reads or writes
 * its field directly without checks or conversion. The record class is inner and non-static, so
 * each record is bound to an enclosing MyMemberInfoBean.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

public class MyMemberInfoBean {

    /**
     * The element type is this file's own inner MemberListBean, which inside this class shadows
     * the top-level MemberListBean of the same package; code elsewhere must write
     * MyMemberInfoBean.MemberListBean to mean this one.
     */
    private List<MemberListBean> MemberList;

    public List<MemberListBean> getMemberList() {
        return MemberList;
    }

    public void setMemberList(List<MemberListBean> MemberList) {
        this.MemberList = MemberList;
    }

    /**
     * Needs an outer instance to construct, as in outer.new MemberListBean().
     */
    public class MemberListBean {

        private int MemberID;
        private int GiftTicketCount;
        private String ConsigneeName;
        private String PhoneNum;
        private int Sex;
        private int CashTicketCount;
        private String ConsigneePhoneNum;
        private int MemberGrade;
        /**
         * An int here, unlike the String IntegralNum in MyInfoBean.UserInfoBean; like the other
         * int fields it reads 0 when never set.
         */
        private int IntegralNum;
        private String MemberName;
        private String ConsigneeAddress;
        /**
         * A String kept apart from the int MemberID; nothing in this class links or checks the two
         * against each other.
         */
        private String MemberCode;
        private String HeadPicFileID;

        public int getMemberID() {
            return MemberID;
        }

        public void setMemberID(int MemberID) {
            this.MemberID = MemberID;
        }

        public int getGiftTicketCount() {
            return GiftTicketCount;
        }

        public void setGiftTicketCount(int GiftTicketCount) {
            this.GiftTicketCount = GiftTicketCount;
        }

        public String getConsigneeName() {
            return ConsigneeName;
        }

        public void setConsigneeName(String ConsigneeName) {
            this.ConsigneeName = ConsigneeName;
        }

        public String getPhoneNum() {
            return PhoneNum;
        }

        public void setPhoneNum(String PhoneNum) {
            this.PhoneNum = PhoneNum;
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

        public String getConsigneePhoneNum() {
            return ConsigneePhoneNum;
        }

        public void setConsigneePhoneNum(String ConsigneePhoneNum) {
            this.ConsigneePhoneNum = ConsigneePhoneNum;
        }

        public int getMemberGrade() {
            return MemberGrade;
        }

        public void setMemberGrade(int MemberGrade) {
            this.MemberGrade = MemberGrade;
        }

        public int getIntegralNum() {
            return IntegralNum;
        }

        public void setIntegralNum(int IntegralNum) {
            this.IntegralNum = IntegralNum;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public String getConsigneeAddress() {
            return ConsigneeAddress;
        }

        public void setConsigneeAddress(String ConsigneeAddress) {
            this.ConsigneeAddress = ConsigneeAddress;
        }

        public String getMemberCode() {
            return MemberCode;
        }

        public void setMemberCode(String MemberCode) {
            this.MemberCode = MemberCode;
        }

        public String getHeadPicFileID() {
            return HeadPicFileID;
        }

        public void setHeadPicFileID(String HeadPicFileID) {
            this.HeadPicFileID = HeadPicFileID;
        }
    }
}
