/*
 * Handles the result of loading the cards of a user's own pack for the review screen. Each
 * record's content is appended to the screen's local card list, and then the displayed cards are
 * built from that list. An empty result, a null list or an error shows a toast and hides the
 * floating button. The untyped done overload casts its arguments and runs the same steps.
 */
package app.card.listeners;

import android.view.View;
import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.Review;
import com.example.love_review.table.User_CardItem;

import java.util.List;

/** 查询用户卡包中的卡片*/
public class ReviewUserCardQuery extends FindListener {
  public final Review review;

  public ReviewUserCardQuery(Review review) {
    this.review = review;
  }

  @Override
  public void done(List list, BmobException e) {
    CoreUtils.writeActivityLog("Review", "Search_User_CardItem");
    if (e == null) {
      if (list != null) {
        if (list.size() != 0) {
          for (int i = 0; i < list.size(); i++) {
            // Contents are appended rather than replacing earlier entries, so a second query adds
            // its results after the first.
            Review.getLocalCards(review).add(((User_CardItem) list.get(i)).getCardItem_Content());
          }
          // Population runs once after the loop, so the view is built from the full set rather
          // than once per record.
          Review.populateCardsFor(review, Review.getLocalCards(review));
        } else {
          Toast.makeText(review, "该卡包还没有卡片呢", Toast.LENGTH_SHORT).show();
          review.fab.setVisibility(View.GONE);
        }
      } else {
        // The null-list and exception branches give the same message and the same hidden button.
        Toast.makeText(review, "卡片更新失败，请检查网络或重试", Toast.LENGTH_SHORT).show();
        review.fab.setVisibility(View.GONE);
      }
    } else {
      Toast.makeText(review, "卡片更新失败，请检查网络或重试", Toast.LENGTH_SHORT).show();
      review.fab.setVisibility(View.GONE);
    }
  }

  @Override
  public void done(Object heldObject, Object associatedObject) {
    List list = (List) heldObject;
    BmobException e = (BmobException) associatedObject;
    CoreUtils.writeActivityLog("Review", "Search_User_CardItem");
    if (e == null) {
      if (list != null) {
        if (list.size() != 0) {
          for (int i = 0; i < list.size(); i++) {
            Review.getLocalCards(review).add(((User_CardItem) list.get(i)).getCardItem_Content());
          }
          Review.populateCardsFor(review, Review.getLocalCards(review));
        } else {
          Toast.makeText(review, "该卡包还没有卡片呢", Toast.LENGTH_SHORT).show();
          review.fab.setVisibility(View.GONE);
        }
      } else {
        Toast.makeText(review, "卡片更新失败，请检查网络或重试", Toast.LENGTH_SHORT).show();
        review.fab.setVisibility(View.GONE);
      }
    } else {
      Toast.makeText(review, "卡片更新失败，请检查网络或重试", Toast.LENGTH_SHORT).show();
      review.fab.setVisibility(View.GONE);
    }
  }
}
