/*
 * Holds a group leader's profile: address, ID, name, coordinates, phone number and face picture.
 * The class only stores and returns what is set.
 */
package com.example.devil.sdyzs.bean;

/**
 * 团长信息
 */

public class RegimentalBean {
    private String Address;//	地址
    private int CommanderID;//	团长ID
    private String CommanderName;//	团长姓名
    /**
     * Latitude and longitude are doubles that default to 0.0. A leader whose coordinates were
     * never set therefore reads as the point 0,0, not as missing.
     */
    private double Latitude;//	纬度
    private double Longitude;//	经度
    /**
     * The phone number is kept as text, so leading zeros and symbols survive.
     */
    private String PhoneNum;//	联系方式
    /**
     * This holds a reference to the face picture as a string, not image data.
     */
    private String PicFace;//	团长头像

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public int getCommanderID() {
        return CommanderID;
    }

    public void setCommanderID(int commanderID) {
        CommanderID = commanderID;
    }

    public String getPicFace() {
        return PicFace;
    }

    public void setPicFace(String picFace) {
        PicFace = picFace;
    }

    public String getCommanderName() {
        return CommanderName;
    }

    public void setCommanderName(String commanderName) {
        CommanderName = commanderName;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }
}
