/*
 * When tapped, rebuilds the review cards from the locally held contents, refreshes the adapter,
 * shows how many groups were reviewed and hides the label.
 */
package app.card.listeners;

import android.view.View;
import android.widget.Toast;

import com.example.love_review.surface.Review;

import app.text.TextBuilder;

/** 重新载入卡片并提示已复习的组数*/
public class ReviewDoneClickListener implements View.OnClickListener {
  public final SwipeCallback callback;

  public ReviewDoneClickListener(SwipeCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    Review.populateCardsFor(callback.review, Review.getLocalCards(callback.review));
    Review.getCardAdapter(callback.review).notifyDataSetChanged();
    // reviewCount is the one-element counter shared with SwipeCallback, so the toast shows its
    // current first value.
    Toast.makeText(callback.review,
        TextBuilder.newBuilder("已复习:").append(callback.reviewCount[0]).append("组\uD83D\uDCAA").toString(),
        Toast.LENGTH_SHORT).show();
    callback.review.hiddenLabel.setVisibility(View.GONE);
  }
}
