/*
 * Holds one purchased line of an order, with its count, fee, picture file ID, valuation, goods ID,
 * name and weight. It only stores what its setters receive and prints every field in toString.
 */
package com.example.devil.sdyzs.bean;

// 购买详情
public class OrderDetailListBean {
    /**
     * The fields keep a leading capital, so setters can write "TotalCount = totalCount" without
     * this, because Java treats the two names as different. Unset ints read as 0 and unset strings
     * as null.
     */
    private int TotalCount;
    /**
     * Fee and weight are held as text, so a caller must parse them before doing any arithmetic.
     */
    private String TotalFee;
    private String PicFileID;
    private int Valuation;
    private int GoodsID;
    private String GoodsName;
    private String Weight;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public String getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(String totalFee) {
        TotalFee = totalFee;
    }

    public String getPicFileID() {
        return PicFileID;
    }

    public void setPicFileID(String picFileID) {
        PicFileID = picFileID;
    }

    public int getValuation() {
        return Valuation;
    }

    public void setValuation(int valuation) {
        Valuation = valuation;
    }

    public int getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(int goodsID) {
        GoodsID = goodsID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, so an unset name prints as
        // GoodsName='null'.
        return "OrderDetailListBean{" +
                "TotalCount=" + TotalCount +
                ", TotalFee='" + TotalFee + '\'' +
                ", PicFileID='" + PicFileID + '\'' +
                ", Valuation=" + Valuation +
                ", GoodsID=" + GoodsID +
                ", GoodsName='" + GoodsName + '\'' +
                ", Weight='" + Weight + '\'' +
                '}';
    }
}
