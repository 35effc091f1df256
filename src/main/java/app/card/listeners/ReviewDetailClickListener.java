/*
 * Opens the full-content screen for the card at the top of the review list, passing its first
 * string as Content. An empty card list or a null content shows a toast instead.
 */
package app.card.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.love_review.surface.Big_content;
import com.example.love_review.surface.Review;


/** 详情按钮监听*/
public class ReviewDetailClickListener implements View.OnClickListener {
  public final Review review;

  public ReviewDetailClickListener(Review review) {
    this.review = review;
  }

  @Override
  public void onClick(View v) {
    if (Review.getCards(review).size() != 0) {
      // Only index 0, the card currently on top, is shown.
      String content = Review.getCards(review).get(0).first;
      if (content != null) {
        Intent intent;
        intent = new Intent(review, Big_content.class);
        intent.putExtra("Content", content);
        review.startActivity(intent);
      } else {
        Toast.makeText(review, "内容为空\uD83D\uDE31", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(review, "没有卡片呢", Toast.LENGTH_SHORT).show();
    }
  }
}
