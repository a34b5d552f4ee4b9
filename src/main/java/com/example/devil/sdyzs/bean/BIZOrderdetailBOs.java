package com.example.devil.sdyzs.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of an offline (in-store) order, from OffLineOrderBean.DeliveryList. Keys are lower
 * camel case like the rest of that reply. It is Parcelable so the list can be handed to
 * OffLineDetailsActivity. valuation 1 sells by count (totalCount), 2 by weight (singleWeight in g).
 */
public class BIZOrderdetailBOs implements Parcelable {

    private String picFileID;
    private String rGoodsName;
    private double totalFee;
    private String singleWeight;
    private String rUnit;
    private int valuation;
    private int totalCount;

    public BIZOrderdetailBOs() {
    }

    protected BIZOrderdetailBOs(Parcel in) {
        picFileID = in.readString();
        rGoodsName = in.readString();
        totalFee = in.readDouble();
        singleWeight = in.readString();
        rUnit = in.readString();
        valuation = in.readInt();
        totalCount = in.readInt();
    }

    public static final Creator<BIZOrderdetailBOs> CREATOR = new Creator<BIZOrderdetailBOs>() {
        @Override
        public BIZOrderdetailBOs createFromParcel(Parcel in) {
            return new BIZOrderdetailBOs(in);
        }

        @Override
        public BIZOrderdetailBOs[] newArray(int size) {
            return new BIZOrderdetailBOs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picFileID);
        dest.writeString(rGoodsName);
        dest.writeDouble(totalFee);
        dest.writeString(singleWeight);
        dest.writeString(rUnit);
        dest.writeInt(valuation);
        dest.writeInt(totalCount);
    }

    public String getPicFileID() {
        return picFileID;
    }

    public String getrGoodsName() {
        return rGoodsName;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public String getSingleWeight() {
        return singleWeight;
    }

    public String getrUnit() {
        return rUnit;
    }

    public int getValuation() {
        return valuation;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
