/*
 * Holds a boolean result, a notice string and a long order ID, with plain accessors and a toString
 * that prints all three.
 */
package com.example.devil.sdyzs.bean;

public class MessageBean {
    private boolean Result;
    private String Notice;

    @Override
    public String toString() {
        // Notice is wrapped in quotes, so a null Notice prints as Notice='null'; e.g. Result true,
        // Notice "ok", OrderID 42 gives MessageBean{Result=true, Notice='ok', OrderID=42}.
        return "MessageBean{" +
                "Result=" + Result +
                ", Notice='" + Notice + '\'' +
                ", OrderID=" + OrderID +
                '}';
    }

    private long OrderID;

    public void setResult(boolean Result) {
        this.Result = Result;
    }
    public boolean getResult() {
        return Result;
    }

    public void setNotice(String Notice) {
        this.Notice = Notice;
    }
    public String getNotice() {
        return Notice;
    }

    public long getOrderID() {
        return OrderID;
    }

    public void setOrderID(long orderID) {
        OrderID = orderID;
    }
}
