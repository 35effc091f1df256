/*
 * Bmob cloud record holding one item of a named card: its content text and an upload time. The
 * time is a plain string, so its format and any ordering come from whoever sets it.
 */
package com.example.love_review.table;

import cn.bmob.v3.BmobObject;

public class User_CardItem extends BmobObject {
    public String Card_Name;
    public String CardItem_Content;
    public String Upload_Time;


    public String getCard_Name() {

        return Card_Name;
    }

    public String getCardItem_Content() {

        return CardItem_Content;
    }

    public String getUpload_Time() {
        return Upload_Time;
    }

    public void setCard_Name(String card_Name) {

        Card_Name = card_Name;
    }

    public void setCardItem_Content(String cardItem_Content) {

        CardItem_Content = cardItem_Content;
    }

    public void setUpload_Time(String Upload_Time) {
        this.Upload_Time = Upload_Time;
    }
}
