/*
 * Bmob cloud record tying a phone identifier string to a user name and a user_pw value. All three
 * are public strings, and the accessors pass them through without checks.
 */
package com.example.love_review.table;

import cn.bmob.v3.BmobObject;

public class User_phoneID extends BmobObject {
    public String phoneID;
    public String userName;
    public String user_pw;

    public String getPhoneID() {
        return phoneID;
    }

    public void setPhoneID(String phoneID) {
        this.phoneID = phoneID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUser_pw() {
        return user_pw;
    }

    public void setUser_pw(String user_pw) {
        this.user_pw = user_pw;
    }
}
