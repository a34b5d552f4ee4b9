package com.example.devil.sdyzs.bean;

/**
 * A ticket card shown in the category strip. It is built in code from the category reply, not
 * parsed from JSON. type is 1 for a pickup ticket and 2 for a coupon; date is already formatted.
 */
public class TicketsBean {

    private String name;
    private int type;
    private double price;
    private String date;

    public TicketsBean(String name, int type, double price, String date) {
        this.name = name;
        this.type = type;
        this.price = price;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public double getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }
}
