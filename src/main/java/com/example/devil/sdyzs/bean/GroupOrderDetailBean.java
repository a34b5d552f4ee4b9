/*
 * Holds one group order's data: app type, member and commander identifiers, a total amount kept as
 * text, the consignee's name, phone number and address, and a list of OrderGoodsDetailBean line
 * items. Each getter returns its field as stored and each setter overwrites it without any checks,
 * so every field stays null until it is set.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

public class GroupOrderDetailBean {
    private String AppType;

    public String getAppType() {
        return AppType;
    }

    public void setAppType(String appType) {
        AppType = appType;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getCommanderID() {
        return CommanderID;
    }

    public void setCommanderID(String commanderID) {
        CommanderID = commanderID;
    }

    private String MemberID;
    private String CommanderID;
    /**
     * The amount is a String, so any parsing or arithmetic on it is left to whoever reads it.
     */
    private String TotalAmount;
    private String ConsigneeName;
    private String ConsigneePhoneNum;
    private String ConsigneeAddress;

    private List<OrderGoodsDetailBean> OrderDetail;

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getConsigneeName() {
        return ConsigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        ConsigneeName = consigneeName;
    }

    public String getConsigneePhoneNum() {
        return ConsigneePhoneNum;
    }

    public void setConsigneePhoneNum(String consigneePhoneNum) {
        ConsigneePhoneNum = consigneePhoneNum;
    }

    public String getConsigneeAddress() {
        return ConsigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        ConsigneeAddress = consigneeAddress;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this bean's
     * order lines.
     */
    public List<OrderGoodsDetailBean> getOrderDetail() {
        return OrderDetail;
    }

    public void setOrderDetail(List<OrderGoodsDetailBean> orderDetail) {
        OrderDetail = orderDetail;
    }


}
