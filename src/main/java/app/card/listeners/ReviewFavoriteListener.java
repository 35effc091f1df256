/*
 * Sends the top review card's content to the category screen so it can be saved into a pack; the
 * activity stack is cleared before that screen opens.
 */
package app.card.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.love_review.surface.Card_Category;
import com.example.love_review.surface.Review;

import app.log.ActivityStack;

/** 收藏按钮监听*/
public class ReviewFavoriteListener implements View.OnClickListener {
  public final Review review;

  public ReviewFavoriteListener(Review review) {
    this.review = review;
  }

  @Override
  public void onClick(View v) {
    if (Review.getCards(review).size() != 0) {
      String content = Review.getCards(review).get(0).first.toString();
      if (content != null) {
        ActivityStack.clear();
        Intent intent = new Intent(review, Card_Category.class);
        // Content goes under the key content; the other extras set if_WebCard to false and both
        // if_cache1_Exists and if_fab_isInvisible to true.
        intent.putExtra("content", content);
        intent.putExtra("if_WebCard", false);
        intent.putExtra("if_cache1_Exists", true);
        intent.putExtra("if_fab_isInvisible", true);
        review.startActivity(intent);
      } else {
        Toast.makeText(review, "内容为空", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(review, "没有卡片可以收藏呢", Toast.LENGTH_SHORT).show();
    }
  }
}
