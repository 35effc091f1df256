/*
 * Reacts to swipes on the review list. While a card is swiped left, its content is added once to
 * the screen's saved-card list, skipping content already there, and the card's transparency
 * follows the swipe. Clearing the item restores full opacity and resets the per-gesture guard.
 */
package app.card.listeners;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import com.example.love_review.surface.Review;

import app.text.TextBuilder;
import app.log.TypedMarker;
import model.StringPair;

public class SwipeCallback implements TypedMarker<StringPair> {
      /**
      * 标记当前卡片是否已在复习列表中
      */
      public final boolean[] swiped;

      public final Review review;

      /**
      * 记录复习卡片数
      */
      public final int[] reviewCount;

      public SwipeCallback(Review review,boolean[] swiped,int[] reviewCount){
        this.review=review;
        this.swiped=swiped;
        this.reviewCount=reviewCount;
      }


      public void onItemClear(RecyclerView.ViewHolder viewHolder, Object stringPair, int size) {
        viewHolder.itemView.setAlpha(1.0f);
        review.holder[0]=0;
      }

      public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
        // With ratio 0.5 the alpha is 1 - 0.5*0.7 = 0.65; a full swipe leaves 0.3.
        viewHolder.itemView.setAlpha(1.0f-Math.abs(ratio)*0.7f);
        if (direction==ItemTouchHelper.LEFT){

          // onSwiping fires many times per gesture; holder[0] stays above zero after the first add
          // until onItemClear resets it, so each swipe adds at most once.
          if (review.holder[0] ==0) {
            String cardContent = Review.getCards(review).get(0).first.toString();
            // 将 复习的卡片加入复习列表
            if (review.savedCards.size() != 0) {
              Log.d("Review", TextBuilder.newBuilder("onSwiping: ").append(review.savedCards.size()).toString());
              for (int i = 0; i < review.savedCards.size(); i++) {
                if (review.savedCards.get(i).toString().equals(cardContent)) {
                  swiped[0] = true;
                  break;
                }
              }
              if (!swiped[0]) {
                Log.d("Review", "onSwiping:   成功添加");
                review.savedCards.add(cardContent);
              }
              // The flag is reset so the next swipe starts its duplicate check from false.
              swiped[0] = false;
            } else {
              review.savedCards.add(cardContent);
            }
            review.holder[0]++;
          }
        }
      }

}
