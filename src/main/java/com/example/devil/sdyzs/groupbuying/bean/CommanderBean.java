/*
 * Holds a list of CommanderListBean records, each a flat set of getters and setters over strings,
 * ints and doubles with no logic or checks. The outer class only owns the list reference, and all
 * per-record data lives in the inner class. Because CommanderListBean is a non-static inner class,
 * every record is tied to an enclosing CommanderBean instance.
 */
package com.example.devil.sdyzs.groupbuying.bean;

import java.util.List;

public class CommanderBean {

    /**
     * Null until setCommanderList is called, so a caller reading it first gets null rather than an
     * empty list.
     */
    private List<CommanderListBean> CommanderList;

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this bean's
     * contents.
     */
    public List<CommanderListBean> getCommanderList() {
        return CommanderList;
    }

    /**
     * Keeps the reference passed in without copying it; passing null clears the list.
     */
    public void setCommanderList(List<CommanderListBean> CommanderList) {
        this.CommanderList = CommanderList;
    }

    /**
     * As a non-static inner class, each instance needs an enclosing CommanderBean, so code that
     * builds one by hand writes outer.new CommanderListBean().
     */
    public class CommanderListBean {

        /**
         * Field names keep their capitalized spelling, and a name-based mapper such as Gson reads
         * and writes them under exactly these names, so renaming a field changes its key.
         */
        private String PicFace;
        /**
         * Numeric fields are primitives, so a value that was never set reads as 0, or 0.0 for the
         * coordinates, and cannot be told apart from a real zero.
         */
        private int Status;
        private int CityCode;
        private int CountyCode;
        private String Account;
        private String Address;
        private int CommRate;
        private int SystemID;
        /**
         * Latitude and Longitude are two separate doubles declared apart from each other, and
         * nothing here checks their range.
         */
        private double Latitude;
        private int CommanderID;
        private String AddTime;
        private double Longitude;
        private String Name;
        private String PhoneNum;
        private String CommanderName;
        private int VillageCode;
        private int ProvinceCode;

        public String getPicFace() {
            return PicFace;
        }

        public void setPicFace(String PicFace) {
            this.PicFace = PicFace;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getCityCode() {
            return CityCode;
        }

        public void setCityCode(int CityCode) {
            this.CityCode = CityCode;
        }

        public int getCountyCode() {
            return CountyCode;
        }

        public void setCountyCode(int CountyCode) {
            this.CountyCode = CountyCode;
        }

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public int getCommRate() {
            return CommRate;
        }

        public void setCommRate(int CommRate) {
            this.CommRate = CommRate;
        }

        public int getSystemID() {
            return SystemID;
        }

        public void setSystemID(int SystemID) {
            this.SystemID = SystemID;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public int getCommanderID() {
            return CommanderID;
        }

        public void setCommanderID(int CommanderID) {
            this.CommanderID = CommanderID;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPhoneNum() {
            return PhoneNum;
        }

        public void setPhoneNum(String PhoneNum) {
            this.PhoneNum = PhoneNum;
        }

        public String getCommanderName() {
            return CommanderName;
        }

        public void setCommanderName(String CommanderName) {
            this.CommanderName = CommanderName;
        }

        public int getVillageCode() {
            return VillageCode;
        }

        public void setVillageCode(int VillageCode) {
            this.VillageCode = VillageCode;
        }

        public int getProvinceCode() {
            return ProvinceCode;
        }

        public void setProvinceCode(int ProvinceCode) {
            this.ProvinceCode = ProvinceCode;
        }
    }
}
