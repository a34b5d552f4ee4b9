/*
 * Holds the summary of one order: its ID, member, status, discount settings, total amount, freezer
 * ID and number, and item count. It has plain accessors only and does no checks or calculations.
 */
package com.example.devil.sdyzs.bean;

// 购买详情
public class OrderListBean {
    private int OrderID;
    private int MemberID;

    /**
     * Status is a bare int, and this class defines no constants for its values.
     */
    private int Status;
    /**
     * The discount rate is text while DiscountEnable is an int, so a caller decides how the two
     * combine. Nothing here applies the rate.
     */
    private String DiscountRate;
    private int DiscountEnable;
    private int TotalAmount;

    private int FreezerID;
    private int FreezerNum;
    /**
     * TotalCount is a String here but an int in OrderDetailListBean, so values moved between the
     * two need conversion. Because the class has no toString, printing an instance shows only the
     * default Object form.
     */
    private String TotalCount;

    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
    }

    public int getFreezerNum() {
        return FreezerNum;
    }

    public void setFreezerNum(int freezerNum) {
        FreezerNum = freezerNum;
    }

    public int getFreezerID() {
        return FreezerID;
    }

    public void setFreezerID(int freezerID) {
        FreezerID = freezerID;
    }

    public int getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        TotalAmount = totalAmount;
    }

    public int getDiscountEnable() {
        return DiscountEnable;
    }

    public void setDiscountEnable(int discountEnable) {
        DiscountEnable = discountEnable;
    }

    public String getDiscountRate() {
        return DiscountRate;
    }

    public void setDiscountRate(String discountRate) {
        DiscountRate = discountRate;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int memberID) {
        MemberID = memberID;
    }

    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }
}
