package com.example.devil.sdyzs.bean;

/**
 * One chain node. AddTime is kept as text and shown as it comes. Status 1 means synchronised and
 * 4 means not synchronised.
 */
public class BCNodeListBean {

    private String AddTime;
    private String NodeName;
    private int Status;

    public String getAddTime() {
        return AddTime;
    }

    public String getNodeName() {
        return NodeName;
    }

    public int getStatus() {
        return Status;
    }
}
