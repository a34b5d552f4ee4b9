/*
 * Holds a list of nested MemberInfoBean records, each with coordinate strings, a map address,
 * province, city, county and village names, consignee name, phone and address, and integer
 * IsDefault, MemberID, Status and AddressID values. The outer class only stores and returns that
 * list. Each nested record is a plain set of fields with one getter and one setter apiece, and no
 * method checks or converts a value. Fields can be filled in any order, since none depends on
 * another.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

public class MemberDefaultBean {

    /**
     * Null until setMemberInfo is called; the setter stores the caller's list reference itself, so
     * later changes to that list show through getMemberInfo.
     */
    private List<MemberInfoBean> MemberInfo;

    public List<MemberInfoBean> getMemberInfo() {
        return MemberInfo;
    }

    public void setMemberInfo(List<MemberInfoBean> MemberInfo) {
        this.MemberInfo = MemberInfo;
    }

    /**
     * Static, so a record can be created as new MemberDefaultBean.MemberInfoBean() without an
     * outer instance, unlike MemberListBean.MemberListsBean, which is inner.
     */
    public static class MemberInfoBean {

        /**
         * Coordinates are kept as Strings, so a caller doing arithmetic must parse them first;
         * Double.parseDouble throws on null or on text such as "abc".
         */
        private String Longitude;
        private String Latitude;
        private String MapAddress;
        private String CityName;
        private String ConsigneeAddress;
        private String ConsigneeName;
        private String ConsigneePhoneNum;
        private String CountyName;
        /**
         * The int fields default to 0, so a record whose IsDefault, MemberID, Status or AddressID
         * was never written reads back as 0 rather than as missing.
         */
        private int IsDefault;
        private int MemberID;
        private String ProvinceName;
        private int Status;
        private String VillageName;
        private int AddressID;

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getMapAddress() {
            return MapAddress;
        }

        public void setMapAddress(String mapAddress) {
            MapAddress = mapAddress;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String provinceName) {
            ProvinceName = provinceName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getCountyName() {
            return CountyName;
        }

        public void setCountyName(String countyName) {
            CountyName = countyName;
        }

        public String getVillageName() {
            return VillageName;
        }

        public void setVillageName(String villageName) {
            VillageName = villageName;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        /**
         * The parameter shares the field's name, so this. is required; without it the assignment
         * would write the parameter to itself and leave the field unchanged.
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
