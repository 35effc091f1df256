/*
 * Bmob cloud record linking a user name to a card name, with two flags stored as boxed Boolean
 * values. An unset flag therefore reads as null, and unboxing it into a boolean would throw
 * NullPointerException.
 */
package com.example.love_review.table;

import cn.bmob.v3.BmobObject;

public class User_Card extends BmobObject {
    public String UserName;
    public String Card_Name;
    public Boolean if_UserCard;
    public Boolean if_startReview;

    public String getUserName() {
        return UserName;
    }

    public String getCard_Name() {
        return Card_Name;
    }

    public Boolean getIf_UserCard() {
        return if_UserCard;
    }

    public Boolean getIf_startReview() {
        return if_startReview;
    }

    public void setUserName(String userName) {

        UserName = userName;
    }

    public void setCard_Name(String card_Name) {

        Card_Name = card_Name;
    }

    public void setIf_UserCard(Boolean if_UserCard) {

        this.if_UserCard = if_UserCard;
    }

    public void setIf_startReview(Boolean if_startReview) {

        this.if_startReview = if_startReview;
    }
}
