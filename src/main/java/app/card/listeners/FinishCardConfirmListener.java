/*
 * Confirms the end of adding cards. If the activity's counter shows no card was saved, it only
 * shows a toast. Otherwise it opens Review for the pack with if_UserCard set to true.
 */
package app.card.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.example.love_review.surface.Review;

public class FinishCardConfirmListener implements DialogInterface.OnClickListener {

    public final FinishCardClickListener owner;

    public FinishCardConfirmListener(FinishCardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // counter is raised by SaveCardListener on each successful save, so zero means no card was
        // added through this activity.
        if (owner.activity.counter == 0) {
            Toast.makeText(owner.activity, "你还没有添加卡片呢",
                    Toast.LENGTH_SHORT).show();
        } else {
            Intent myIntent = new Intent(owner.activity, Review.class);
            myIntent.putExtra("Card_Name", owner.activity.cardName);
            myIntent.putExtra("if_UserCard", true);
            owner.activity.startActivity(myIntent);
            Toast.makeText(owner.activity, "正在跳转🙂", Toast.LENGTH_SHORT).show();
        }
    }
}
