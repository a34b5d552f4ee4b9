/*
 * Holds three string identifiers, FreezerID, OrderID and MemberID, plus an int FreezerNum. Each
 * field has a get/set pair with no validation.
 */
package com.example.devil.sdyzs.bean;

public class FreezerOrderInfo {

    private String FreezerID;
    private String OrderID;


    public int getFreezerNum() {
        return FreezerNum;
    }

    public void setFreezerNum(int freezerNum) {
        FreezerNum = freezerNum;
    }

    private String MemberID;



    /**
     * Declared after its accessors, which Java allows. It stays 0 until setFreezerNum is called.
     */
    private int FreezerNum;



    public String getFreezerID() {
        return FreezerID;
    }

    public void setFreezerID(String freezerID) {
        FreezerID = freezerID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }
}
