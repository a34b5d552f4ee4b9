/*
 * Carries a single OpenID string, null until setOpenID is called.
 */
package com.example.devil.sdyzs.bean;

public class UserData {

    private String OpenID;

    public String getOpenID() {
        return OpenID;
    }

    public void setOpenID(String OpenID) {
        this.OpenID = OpenID;
    }
}
