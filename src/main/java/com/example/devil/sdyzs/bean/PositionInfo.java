/*
 * Wraps a reply about position records: a message, a result string and a Data holder that contains
 * a list of position entries. Each entry carries coordinates, a serial string, an attribute,
 * distance and step counts, and an add time. Data and its Position are static nested classes, so
 * they can be created without an outer instance. toString methods chain from the wrapper through
 * Data into each entry.
 */
package com.example.devil.sdyzs.bean;

import java.util.Date;
import java.util.List;

public class PositionInfo{

    /**
     * toString is placed before the fields it reads. That is legal in Java, because instance
     * fields are in scope throughout the class body.
     */
    @Override
    public String toString() {
        return "PositionInfo{" +
                "Data=" + Data +
                ", Msg='" + Msg + '\'' +
                ", Result='" + Result + '\'' +
                '}';
    }

    /**
     * The field and its type are both named Data. Java resolves type names and variable names
     * separately, so "private Data Data" compiles, and inside setData the parameter hides the
     * field, which is why the assignment uses this.
     */
    private Data Data;
    private String Msg;
    /**
     * Result is a String in this wrapper, unlike the boolean Result in the top-level Position
     * class.
     */
    private String Result;
    public void setData(Data Data){
        this.Data=Data;
    }
    public Data getData(){
        return Data;
    }
    public void setMsg(String Msg){
        this.Msg=Msg;
    }
    public String getMsg(){
        return Msg;
    }
    public void setResult(String Result){
        this.Result=Result;
    }
    public String getResult(){
        return Result;
    }


    public static class Data {

        /**
         * Within Data, the simple name Position means the nested Data.Position declared below, not
         * the top-level com.example.devil.sdyzs.bean.Position, because a member type shadows a
         * same-package class. Code outside that imports one of them must pick the right one.
         */
        private List<Position> PositionInfo;
        public void setPositionInfo(List<Position> PositionInfo){
            this.PositionInfo=PositionInfo;
        }
        public List<Position> getPositionInfo() {
            return PositionInfo;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "PositionInfo=" + PositionInfo +
                    '}';
        }

        /**
         * This has different fields from the top-level Position class. It carries distance, step
         * counts and an add time instead of an order list.
         */
        public static class Position {

            private int PositionInfoID;
            private String PositionAttr;
            private int PositionY;
            private String PositionSN;
            /**
             * Distance and step counts are text, so a caller must parse them before summing or
             * comparing.
             */
            private String MoveDistance;
            private String StepCounts;
            /**
             * The Date is held by reference and passed through unchanged by both accessors.
             */
            private Date AddTime;
            private int PositionX;

            public void setPositionInfoID(int PositionInfoID) {
                this.PositionInfoID = PositionInfoID;
            }

            public int getPositionInfoID() {
                return PositionInfoID;
            }

            public void setPositionAttr(String PositionAttr) {
                this.PositionAttr = PositionAttr;
            }

            public String getPositionAttr() {
                return PositionAttr;
            }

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

            public void setMoveDistance(String MoveDistance) {
                this.MoveDistance = MoveDistance;
            }

            public String getMoveDistance() {
                return MoveDistance;
            }

            public void setStepCounts(String StepCounts) {
                this.StepCounts = StepCounts;
            }

            public String getStepCounts() {
                return StepCounts;
            }

            public void setAddTime(Date AddTime) {
                this.AddTime = AddTime;
            }

            public Date getAddTime() {
                return AddTime;
            }

            public void setPositionX(int PositionX) {
                this.PositionX = PositionX;
            }

            public int getPositionX() {
                return PositionX;
            }

            @Override
            public String toString() {
                // The printed label is "Position", the same as the top-level class, so logs do not
                // show which Position class produced a line.
                return "Position{" +
                        "PositionInfoID=" + PositionInfoID +
                        ", PositionAttr='" + PositionAttr + '\'' +
                        ", PositionY=" + PositionY +
                        ", PositionSN='" + PositionSN + '\'' +
                        ", MoveDistance='" + MoveDistance + '\'' +
                        ", StepCounts='" + StepCounts + '\'' +
                        ", AddTime=" + AddTime +
                        ", PositionX=" + PositionX +
                        '}';
            }
        }

    }

}
