/*
 * Carries an integer OrderID and a String OutTradeNo and implements Parcelable so Android can pass
 * them through a Parcel; the parcel holds the int first, then the string.
 */
package com.example.devil.sdyzs.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupSubmitOrderBean implements Parcelable {

    private int OrderID;
    private String OutTradeNo;

    /**
     * Reads in the same order writeToParcel writes; swapping the order on either side would
     * misread both fields.
     */
    protected GroupSubmitOrderBean(Parcel in) {
        OrderID = in.readInt();
        OutTradeNo = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<GroupSubmitOrderBean> CREATOR = new Creator<GroupSubmitOrderBean>() {
        @Override
        public GroupSubmitOrderBean createFromParcel(Parcel in) {
            return new GroupSubmitOrderBean(in);
        }

        @Override
        public GroupSubmitOrderBean[] newArray(int size) {
            return new GroupSubmitOrderBean[size];
        }
    };

    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public String getOutTradeNo() {
        return OutTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        OutTradeNo = outTradeNo;
    }

    @Override
    public String toString() {
        return "GroupSubmitOrderBean{" +
                "OrderID=" + OrderID +
                ", OutTradeNo='" + OutTradeNo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(OrderID);
        dest.writeString(OutTradeNo);
    }
}
