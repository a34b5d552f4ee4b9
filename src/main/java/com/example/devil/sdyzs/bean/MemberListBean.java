/*
 * Carries a boolean result, a notice string and a list of entries held in the inner class
 * MemberListsBean. Each entry has coordinate strings, a map address, a CityPicker3 string,
 * consignee name, phone and address, and integer flags and IDs. Every accessor reads or writes its
 * field directly with no checks. Because the entry class is inner and non-static, each entry is
 * tied to an enclosing MemberListBean.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

public class MemberListBean {

    private String Notice;
    /**
     * Defaults to false, so a bean that was created but never filled looks the same as one whose
     * Result was set to false.
     */
    private boolean Result;
    /**
     * Null until setMemberList is called; the setter keeps the caller's reference, not a copy.
     */
    private List<MemberListsBean> MemberList;

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public List<MemberListsBean> getMemberList() {
        return MemberList;
    }

    public void setMemberList(List<MemberListsBean> memberList) {
        MemberList = memberList;
    }

    /**
     * Non-static, so creating an entry in Java code needs an outer object, as in outer.new
     * MemberListsBean(), and each entry holds a hidden reference to that outer instance.
     */
    public class MemberListsBean {

        private String Longitude;
        private String Latitude;
        private String MapAddress;
        private String ConsigneePhoneNum;
        private int IsDefault;
        private int MemberID;
        private int Status;
        private String ConsigneeName;
        private String ConsigneeAddress;
        private int AddressID;
        /**
         * The only field here with no counterpart in MemberDefaultBean.MemberInfoBean, whose
         * province, city, county and village name fields are absent from this class.
         */
        private String CityPicker3;

        public String getMapAddress() {
            return MapAddress;
        }

        public void setMapAddress(String mapAddress) {
            MapAddress = mapAddress;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getCityPicker3() {
            return CityPicker3;
        }

        public void setCityPicker3(String cityPicker3) {
            CityPicker3 = cityPicker3;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        /**
         * IsDefault, MemberID, Status and AddressID are ints, so each reads back as 0 if never
         * set.
         */
        public void setIsDefault(int IsDefault) {
            this.IsDefault = IsDefault;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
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

        public String getConsigneePhoneNum() {
            return ConsigneePhoneNum;
        }

        public void setConsigneePhoneNum(String ConsigneePhoneNum) {
            this.ConsigneePhoneNum = ConsigneePhoneNum;
        }

        public String getConsigneeAddress() {
            return ConsigneeAddress;
        }

        public void setConsigneeAddress(String ConsigneeAddress) {
            this.ConsigneeAddress = ConsigneeAddress;
        }

        public int getAddressID() {
            return AddressID;
        }

        public void setAddressID(int AddressID) {
            this.AddressID = AddressID;
        }
    }
}
