/*
 * Holds a single UserInfo string with a getter, a setter and a toString that prints the value
 * inside braces.
 */
package com.example.devil.sdyzs.bean;

public class WXUserInfo {

    private String UserInfo;

    public String getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(String UserInfo) {
        this.UserInfo = UserInfo;
    }

    @Override
    public String toString() {
        return "WXUserInfo{" +
                ", UserInfo=" + UserInfo +
                '}';
    }
}
