/*
 * Opens Add_new_carditem for the current pack so more cards can be added. Packs read from a local
 * text file, non-user packs and the pack with the fixed literal name are refused with a toast
 * instead.
 */
package app.card.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.love_review.surface.Add_new_carditem;
import com.example.love_review.surface.Review;

public class ReviewEditClickListener implements View.OnClickListener {

    public final Review review;

    public ReviewEditClickListener(Review review) {
        this.review = review;
    }

    @Override
    public void onClick(View v) {
        if (review.ifReadLocalTxt || !review.ifUserCard || review.cardName.equals("逢考必过，把把吃鸡！"))
            Toast.makeText(review, "不能编辑非用户卡包呢\uD83D\uDE00", Toast.LENGTH_SHORT).show();
        else {
            Intent myIntent = new Intent(review, Add_new_carditem.class);
            myIntent.putExtra("Card_Name", review.cardName);
            review.startActivity(myIntent);
        }
    }
}
