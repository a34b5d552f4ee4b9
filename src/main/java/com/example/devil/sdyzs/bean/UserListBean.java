/*
 * Holds one member's id, name and login key as plain fields with getters and setters; MemberID
 * defaults to 0 and the strings to null until set.
 */
package com.example.devil.sdyzs.bean;

public class UserListBean {

    private int MemberID;
    private String MemberName;
    private String LoginKey;

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int MemberID) {
        this.MemberID = MemberID;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getLoginKey() {
        return LoginKey;
    }

    public void setLoginKey(String LoginKey) {
        this.LoginKey = LoginKey;
    }
}
