/*
 * Opens the per-card options dialog on the Review screen, guarded by the same check as
 * ReviewEditClickListener. The positive button leads to deletion through DeleteDialogListener, and
 * the negative button leads to content editing through EditContentDialogListener. Both keep this
 * object as their owner so they can reach the Review.
 */
package app.card.listeners;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.example.love_review.surface.Review;

public class ReviewOptionsClickListener implements View.OnClickListener {

    public final Review review;

    public ReviewOptionsClickListener(Review review) {
        this.review = review;
    }

    @Override
    public void onClick(View v) {
        if (review.ifReadLocalTxt || !review.ifUserCard || review.cardName.equals("逢考必过，把把吃鸡！"))
            Toast.makeText(review, "不能编辑非用户卡包呢\uD83D\uDE00", Toast.LENGTH_SHORT).show();
        else {

            AlertDialog.Builder dialog = new AlertDialog.Builder(review);
            dialog.setCancelable(true);
            dialog.setMessage("请选择要对本卡片进行的操作");
            dialog.setPositiveButton("删除",
                    new DeleteDialogListener(this));
            dialog.setNegativeButton("修改内容",
                    new EditContentDialogListener(this));
            dialog.show();
        }
    }
}
