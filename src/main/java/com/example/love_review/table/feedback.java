/*
 * Bmob cloud record carrying a user name, feedback text and a field typed as Object that accepts
 * any value. The accessors pass values straight through without checking them.
 */
package com.example.love_review.table;

import cn.bmob.v3.BmobObject;

public class feedback extends BmobObject {
    public String UserName;
    public String feedback_content;
    public Object object;
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getFeedback_content() {
        return feedback_content;
    }

    public void setFeedback_content(String feedback_content) {
        this.feedback_content = feedback_content;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
