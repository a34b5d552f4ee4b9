/*
 * Models a reply listing order positions: a notice text, a boolean result, and a list of entries
 * with X and Y coordinates, a serial string, an ID and a last time. toString prints the list by
 * calling each entry's own toString, so nested entries appear in full.
 */
package com.example.devil.sdyzs.bean;

import java.util.Date;
import java.util.List;

public class Position{

    private String Notice;
    /**
     * The field shares its name with its element type OrderList. Java keeps variable and type
     * names apart, so both resolve. A null list prints as OrderList=null.
     */
    private List<OrderList> OrderList;
    /**
     * Result is a boolean here, while the generic Result class stores it as a string.
     */
    private boolean Result;
    public void setNotice(String Notice){
        this.Notice=Notice;
    }
    public String getNotice(){
        return Notice;
    }
    public void setOrderList(List<OrderList> OrderList){
        this.OrderList=OrderList;
    }
    public List<OrderList> getOrderList(){
        return OrderList;
    }
    public void setResult(boolean Result){
        this.Result=Result;
    }
    public boolean getResult(){
        return Result;
    }

    @Override
    public String toString() {
        return "Position{" +
                "Notice='" + Notice + '\'' +
                ", OrderList=" + OrderList +
                ", Result=" + Result +
                '}';
    }


    /**
     * OrderList is an inner (non-static) class, so each instance belongs to an enclosing Position.
     * Creating one outside this class needs position.new OrderList().
     */
    public class OrderList {

        private int PositionY;
        private String PositionSN;
        private int PDID;
        private int PositionX;
        /**
         * A java.util.Date is held by reference. The setter and getter pass the same object, so a
         * change made through either reference is seen by the other.
         */
        private Date LastTime;

        public void setPositionY(int PositionY) {
            this.PositionY = PositionY;
        }

        public int getPositionY() {
            return PositionY;
        }

        public void setPositionSN(String PositionSN) {
            this.PositionSN = PositionSN;
        }

        public String getPositionSN() {
            return PositionSN;
        }

        public void setPDID(int PDID) {
            this.PDID = PDID;
        }

        public int getPDID() {
            return PDID;
        }

        public void setPositionX(int PositionX) {
            this.PositionX = PositionX;
        }

        public int getPositionX() {
            return PositionX;
        }

        public void setLastTime(Date LastTime) {
            this.LastTime = LastTime;
        }

        public Date getLastTime() {
            return LastTime;
        }

        @Override
        public String toString() {
            return "OrderList{" +
                    "PositionY=" + PositionY +
                    ", PositionSN='" + PositionSN + '\'' +
                    ", PDID=" + PDID +
                    ", PositionX=" + PositionX +
                    ", LastTime=" + LastTime +
                    '}';
        }
    }

}
