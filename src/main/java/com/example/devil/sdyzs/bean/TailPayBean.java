package com.example.devil.sdyzs.bean;

/**
 * Holds a final-payment reply as a boolean outcome and a raw notice, which may be null.
 */
public class TailPayBean {

    private boolean Result;
    private String Notice;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }
}
