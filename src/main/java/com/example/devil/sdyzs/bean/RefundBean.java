/*
 * Holds a refund reply as a boolean outcome and a notice. getNotice returns the raw value, with no
 * fallback text.
 */
package com.example.devil.sdyzs.bean;

// 退款
public class RefundBean {

    private boolean Result;
    private String Notice;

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
}
