/*
 * Bmob cloud record that pairs a card name with the content text of one item. Its fields are
 * public, and the accessors read and write them directly.
 */
package com.example.love_review.table;

import cn.bmob.v3.BmobObject;

public class De_CardItem extends BmobObject {
    public String Card_Name;
    public String CardItem_Content;

    public String getCard_Name() {

        return Card_Name;
    }

    public String getCardItem_Content() {

        return CardItem_Content;
    }

    public void setCard_Name(String card_Name) {

        Card_Name = card_Name;
    }

    public void setCardItem_Content(String cardItem_Content) {

        CardItem_Content = cardItem_Content;
    }
}
