/*
 * Pairs a goods id with its inventory count; GoodsID is a String here, unlike the int GoodsID of
 * the other goods beans, so matching needs conversion.
 */
package com.example.devil.sdyzs.bean;

public class GoodsInventoryBean {

    private int InventoryCount;
    private String GoodsID;

    public int getInventoryCount() {
        return InventoryCount;
    }

    public void setInventoryCount(int inventoryCount) {
        InventoryCount = inventoryCount;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

}
