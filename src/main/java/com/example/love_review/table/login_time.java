/*
 * Bmob cloud record pairing a user name with a VIP_time value held as a plain string. The
 * accessors pass both values straight through.
 */
package com.example.love_review.table;

import cn.bmob.v3.BmobObject;

public class login_time extends BmobObject {
    public String VIP_time;
    public String UserName;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getVIP_time() {
        return VIP_time;
    }

    public void setVIP_time(String VIP_time) {
        this.VIP_time = VIP_time;
    }
}
