/*
 * Groups a Notice string, a Result flag, a Status string and two lists of order records, with only
 * get/set pairs. Setters such as setStatus(status) assign the capitalised fields without this,
 * since Java names are case-sensitive.
 */
package com.example.devil.sdyzs.bean;

import java.util.List;

public class DeviceListBean {

    private String Notice;
    /**
     * The getter is named isResult, following the boolean getter convention. The flag is false
     * until set.
     */
    private boolean Result;
    private String Status;
    /**
     * Both lists are null until set, and the setters store the given references without copying.
     */
    private List<OrderDetailListBean> OrderDetailLists;
    private List<OrderListBean> OrderList;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public List<OrderDetailListBean> getOrderDetailLists() {
        return OrderDetailLists;
    }

    public void setOrderDetailLists(List<OrderDetailListBean> OrderDetailLists) {
        this.OrderDetailLists = OrderDetailLists;
    }

    public List<OrderListBean> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<OrderListBean> OrderList) {
        this.OrderList = OrderList;
    }
}
