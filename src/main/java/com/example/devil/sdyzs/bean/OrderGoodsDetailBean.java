/*
 * Carries one goods entry of an order: its total fee, count, ID and name, all held as strings and
 * set through the constructor or the setters.
 */
package com.example.devil.sdyzs.bean;

/**
 * 订单详情
 */

public class OrderGoodsDetailBean {
    private String TotalFee;// :金额合计
    /**
     * Count and ID are text rather than numbers, so a caller must parse them before comparing or
     * summing.
     */
    private String GoodsCount;// 商品数量
    private String GoodsID;// 商品ID
    private String GoodsName;// 商品名字

    /**
     * This is the only constructor, so every instance needs all four values up front. The argument
     * order is fee, count, ID, name, and swapping two strings here compiles without error.
     */
    public OrderGoodsDetailBean(String totalFee, String goodsCount, String goodsID, String goodsName) {
        TotalFee = totalFee;
        GoodsCount = goodsCount;
        GoodsID = goodsID;
        GoodsName = goodsName;
    }

    public String getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(String totalFee) {
        TotalFee = totalFee;
    }

    public String getGoodsCount() {
        return GoodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        GoodsCount = goodsCount;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    @Override
    public String toString() {
        return "OrderGoodsDetailBean{" +
                "TotalFee='" + TotalFee + '\'' +
                ", GoodsCount='" + GoodsCount + '\'' +
                ", GoodsID='" + GoodsID + '\'' +
                ", GoodsName='" + GoodsName + '\'' +
                '}';
    }
}
