/*
 * Handles the delete choice of the card options dialog. It reads the content of the first card
 * from Review.getCards and opens a second confirm dialog. Its positive button carries that content
 * to DeleteCardConfirmListener, and its negative button does nothing.
 */
package app.card.listeners;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import model.StringPair;

import com.example.love_review.surface.Review;

public class DeleteDialogListener implements DialogInterface.OnClickListener {

    public final ReviewOptionsClickListener owner;

    public DeleteDialogListener(ReviewOptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The first pair returned is treated as the card to delete, and its first string is the
        // content later matched in the query.
        StringPair cardContent = Review.getCards(owner.review).get(0);
        String str = cardContent.first.toString();
        AlertDialog.Builder dialogC = new AlertDialog.Builder(owner.review);
        dialogC.setTitle("确定删除？");
        dialogC.setPositiveButton("删除",
                new DeleteCardConfirmListener(this, str));
        dialogC.setNegativeButton("不",
                new NoOpDialogListener(this));
        dialogC.show();
    }
}
