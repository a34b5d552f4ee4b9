/*
 * Holds a member lookup reply: a list of member records, a result flag and a notice. isNoNull
 * takes the first record and, through Gadget.isNotNull, checks the consignee name, then phone
 * number, then address; the first failed check, or a failed check on the list itself, picks a
 * prompt message. When a prompt is set it is logged, MyAddressActivity is started with
 * address_flag 1, and null is returned; otherwise the first record is returned.
 */
package com.example.devil.sdyzs.bean;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.devil.sdyzs.mine.MyAddressActivity;
import com.example.devil.sdyzs.utils.Gadget;

import java.util.List;

public class MemberBean {

    /**
     * Tag for the Log.i call in isNoNull.
     */
    private static final String TAG = "MemberBean";

    private List<MemberList> MemberList;
    private boolean Result;
    private String Notice;

    public void setMemberList(List<MemberList> MemberList) {
        this.MemberList = MemberList;
    }

    public List<MemberList> getMemberList() {
        return MemberList;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public boolean getResult() {
        return Result;
    }

    public void setNotice(String Notice) {
        this.Notice = Notice;
    }

    public String getNotice() {
        return Notice;
    }

    @Override
    public String toString() {
        return "MemberBean{" +
                "MemberList=" + MemberList +
                ", Result=" + Result +
                ", Notice='" + Notice + '\'' +
                '}';
    }

    /**
     * One member's record: MemberID, consignee details, ticket counts and other profile fields; as
     * an inner class it needs an enclosing MemberBean to be created with new.
     */
    public class MemberList {
        private int MemberID;
        private String ConsigneeName;
        private String PhoneNum;
        private int CashTicketCount;
        private String ConsigneePhoneNum;
        private String MemberName;
        private String ConsigneeAddress;
        private String HeadPicFileID;
        private String MemberCode;

        private int GiftTicketCount;
        private int Sex;
        private int MemberGrade;
        /**
         * IntegralNum is a String while the other counts here are ints.
         */
        private String IntegralNum;

        public int getGiftTicketCount() {
            return GiftTicketCount;
        }

        public void setGiftTicketCount(int GiftTicketCount) {
            this.GiftTicketCount = GiftTicketCount;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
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

        public int getMemberID() {
            return MemberID;
        }

        public void setMemberID(int MemberID) {
            this.MemberID = MemberID;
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

        public String getHeadPicFileID() {
            return HeadPicFileID;
        }

        public void setHeadPicFileID(String headPicFileID) {
            HeadPicFileID = headPicFileID;
        }

        public String getMemberCode() {
            return MemberCode;
        }

        public void setMemberCode(String memberCode) {
            MemberCode = memberCode;
        }

        @Override
        public String toString() {
            return "MemberList{" +
                    "GiftTicketCount=" + GiftTicketCount +
                    ", Sex=" + Sex +
                    ", MemberGrade=" + MemberGrade +
                    ", IntegralNum=" + IntegralNum +
                    ", MemberID=" + MemberID +
                    ", ConsigneeName='" + ConsigneeName + '\'' +
                    ", PhoneNum='" + PhoneNum + '\'' +
                    ", CashTicketCount=" + CashTicketCount +
                    ", ConsigneePhoneNum='" + ConsigneePhoneNum + '\'' +
                    ", MemberName='" + MemberName + '\'' +
                    ", ConsigneeAddress='" + ConsigneeAddress + '\'' +
                    ", HeadPicFileID='" + HeadPicFileID + '\'' +
                    ", MemberCode='" + MemberCode + '\'' +
                    '}';
        }
    }

    /**
     * 判断信息是否填完整；不完整时跳转到收件地址页面并返回 null
     */
    public MemberBean.MemberList isNoNull(Context context) {
        // Assigned in both branches of the list check, which satisfies Java's definite-assignment
        // rule before the return.
        MemberBean.MemberList memberList;
        //  判断集合是否为空；集合存在的话，表示拿出来的数据是存在的；
        String content = "";
        if (Gadget.isNotNull(this.getMemberList())) {
            // Only element 0 is examined; any further records are ignored.
            memberList = this.getMemberList().get(0);
            // The else-if chain stops at the first failing field: if both name and phone fail,
            // only the name prompt is set and the phone is never checked.
            if (!Gadget.isNotNull(memberList.getConsigneeName())) {
                content = "请填写姓名!";
            } else if (!Gadget.isNotNull(memberList.getConsigneePhoneNum())) {
                content = "请填写手机号!";
            } else if (!Gadget.isNotNull(memberList.getConsigneeAddress())) {
                content = "请填写详细地址!";
            }
        } else {
            // No usable list: the not-found prompt is set and there is no record to return.
            content = "未找到收件人信息!";
            memberList = null;
        }
        // Any prompt set above leads here, including when a record was found but one of its fields
        // failed.
        if (Gadget.isNotNull(content)) {
            Log.i(TAG, "message\t" + content);
            // Starts MyAddressActivity from the given context, passing address_flag with the value
            // 1.
            context.startActivity(new Intent(context, MyAddressActivity.class).putExtra("address_flag", 1));
            // Clearing the record means callers get null both when no record exists and when one
            // is incomplete, so they must check before use.
            memberList = null;
        }
        // Non-null only when the list passed and name, phone and address all passed
        // Gadget.isNotNull.
        return memberList;
    }


}
