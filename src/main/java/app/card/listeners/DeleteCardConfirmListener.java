/*
 * Runs when deletion is confirmed. It queries User_CardItem records that match both the review's
 * current card pack name and the captured card content. It then passes the results to
 * DeleteCardQueryListener, which performs the delete.
 */
package app.card.listeners;

import android.content.DialogInterface;

import cn.bmob.v3.BmobQuery;

import com.example.love_review.table.User_CardItem;

public class DeleteCardConfirmListener implements DialogInterface.OnClickListener {

    public final DeleteDialogListener owner;
    public final String content;

    public DeleteCardConfirmListener(DeleteDialogListener owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BmobQuery<User_CardItem> query = new BmobQuery<>(null);
        query.addWhereEqualTo("Card_Name", owner.owner.review.cardName);
        query.addWhereEqualTo("CardItem_Content", content);
        query.findObjects(new DeleteCardQueryListener(this));
    }
}
