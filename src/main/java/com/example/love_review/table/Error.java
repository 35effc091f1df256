/*
 * Bmob cloud record holding a user name, an error text and a send time stored as a plain string.
 * The fields are public, so the accessors and direct writes reach the same values.
 */
package com.example.love_review.table;

import cn.bmob.v3.BmobObject;

public class Error extends BmobObject {
    public String UserName;
    public String error;
    public String send_time;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }
}
