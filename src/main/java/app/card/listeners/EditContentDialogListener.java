/*
 * Handles the edit choice of the card options dialog. It takes the first card's content, records
 * it on the Review as pastCard, and queries User_CardItem by pack name and that content.
 * EditCardQueryListener then opens the editor.
 */
package app.card.listeners;

import android.content.DialogInterface;

import model.StringPair;

import cn.bmob.v3.BmobQuery;

import com.example.love_review.surface.Review;
import com.example.love_review.table.User_CardItem;

public class EditContentDialogListener implements DialogInterface.OnClickListener {

    public final ReviewOptionsClickListener owner;

    public EditContentDialogListener(ReviewOptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringPair cardContent = Review.getCards(owner.review).get(0);
        String str = cardContent.first;
        // pastCard is set before the query starts, so it already holds the old text by the time
        // the editor opens.
        owner.review.pastCard = str;
        BmobQuery<User_CardItem> query = new BmobQuery<>(null);
        query.addWhereEqualTo("Card_Name", owner.review.cardName);
        query.addWhereEqualTo("CardItem_Content", str);
        query.findObjects(new EditCardQueryListener(this, str));
    }
}
