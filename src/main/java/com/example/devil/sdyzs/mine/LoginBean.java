/*
 * Plain data holder for the login reply: a numeric result code, a notice text and a list of user
 * entries, each pairing a login key with a member id. The capitalized field names match the
 * reply's JSON keys, because Gson's default mapping uses field names as keys.
 */
package com.example.devil.sdyzs.mine;

import java.util.List;

/**
 * 登录返回数据bean
 */

public class LoginBean {

    /**
     * Result : 1
     * Notice : 123
     * UserList : [{"LoginKey":"2","MemberID":12},{"LoginKey":"3","MemberID":13}]
     */

    int Result;

    String Notice;

    List<UserList> UserList;

    public LoginBean() {
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String Notice) {
        this.Notice = Notice;
    }

    public List<UserList> getUserList() {
        return UserList;
    }

    public void setUserList(List<UserList> UserList) {
        this.UserList = UserList;
    }

    /**
     * One user entry of the reply; LoginActivity reads only MemberID from the first entry.
     */
    public static class UserList {

        String LoginKey;
        int MemberID;

        public UserList() {
        }

        public String getLoginKey() {
            return LoginKey;
        }

        public void setLoginKey(String LoginKey) {
            this.LoginKey = LoginKey;
        }

        public int getMemberID() {
            return MemberID;
        }

        public void setMemberID(int MemberID) {
            this.MemberID = MemberID;
        }
    }
}
