/*
 * Handles the result of loading the cards of a web pack for the review screen, reading De_CardItem
 * records. Each record's content is appended to the screen's local card list, after which the
 * displayed cards are built from that list. An empty result, a null list or an error shows a toast
 * and hides the floating button. Both done overloads share these steps, the untyped one after
 * casting.
 */
package app.card.listeners;

import android.view.View;
import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.Review;
import com.example.love_review.table.De_CardItem;

import java.util.List;

/** 查询网络卡包中的卡片*/
public class ReviewWebCardQuery extends FindListener {
  public final Review review;

  public ReviewWebCardQuery(Review review) {
    this.review = review;
  }

  @Override
  public void done(List list, BmobException e) {
    CoreUtils.writeActivityLog("Review", "Search_Web_CardItem");
    if (e == null) {
      if (list != null) {
        if (list.size() != 0) {
          for (int i = 0; i < list.size(); i++) {
            // The local list is only appended to here; results from an earlier query stay ahead of
            // these.
            Review.getLocalCards(review).add(((De_CardItem) list.get(i)).getCardItem_Content());
          }
          // Built once, after every record has been added.
          Review.populateCardsFor(review, Review.getLocalCards(review));
        } else {
          Toast.makeText(review, "该卡包还没有卡片呢", Toast.LENGTH_SHORT).show();
          review.fab.setVisibility(View.GONE);
        }
      } else {
        // A null list without an exception is handled the same as a failed query.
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
    CoreUtils.writeActivityLog("Review", "Search_Web_CardItem");
    if (e == null) {
      if (list != null) {
        if (list.size() != 0) {
          for (int i = 0; i < list.size(); i++) {
            Review.getLocalCards(review).add(((De_CardItem) list.get(i)).getCardItem_Content());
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
