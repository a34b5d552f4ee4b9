package com.example.devil.sdyzs.bean;

/**
 * Reads the authorisation code out of a WeChat SendAuth.Resp that was turned into JSON, so the key
 * is the SDK's field name "code".
 */
public class WXBean {

    private String code;

    public String getCode() {
        return code;
    }
}
