/*
 * Handles the result of looking up a card pack by name for the pack screen. An empty result hands
 * the name to the user-card listing. Otherwise the first record decides whether review has
 * started: if so, two per-day flags are saved to the "data" preferences, the review screen opens
 * and the pack screen closes; if not, the listing runs as well. Both done overloads carry the same
 * logic, and the second first unpacks an untyped result and error.
 */
package app.card.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.Card_Category2;
import com.example.love_review.surface.Review;
import com.example.love_review.table.User_Card;

import app.text.TextBuilder;

import java.util.List;

/** 按卡片名称查询卡包信息*/
public class CardNameQuery extends FindListener {
  public final Card_Category2 category;
  public final String cardName;

  public CardNameQuery(Card_Category2 category, String cardName) {
    this.category = category;
    this.cardName = cardName;
  }

  @Override
  public void done(List list, BmobException e) {
    CoreUtils.writeActivityLog("Card_Category2", "queryName");
    // Success is judged by list being non-null, not by e. With no pack of that name, the name is
    // taken as a category and its packs are listed.
    if (list != null && list.size() == 0) {
      Card_Category2.queryCardsByUser(category, cardName);
    } else if (list != null) {
      // Only the first record is read; any further matches with the same name are ignored.
      Boolean if_UserCard = ((User_Card) list.get(0)).getIf_UserCard();
      Card_Category2.setStartReview(category, ((User_Card) list.get(0)).getIf_startReview());
      // The flag is stored on the activity first and then read back, so the branch follows what
      // setStartReview kept.
      if (Card_Category2.getStartReview(category)) {
        SharedPreferences.Editor editor =
                category.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        // Keys join today's value, the card name and a suffix; with today T and card C this key is
        // TCif_startReview, so the flag is held per pack per day.
        editor.putBoolean(Card_Category2.getToday(category) + cardName + "if_startReview", true);
        editor.putBoolean(
                TextBuilder.appendTwo(
                        new StringBuilder().append(Card_Category2.getToday(category)), cardName, "if_UserCard"),
                if_UserCard);
        editor.apply();
        Intent intent = new Intent(category, Review.class);
        intent.putExtra("Card_Name", cardName);
        intent.putExtra("is_VIP", category.isVip);
        intent.putExtra("if_UserCard", if_UserCard);
        category.startActivity(intent);
        // Finishing here drops the pack screen from the back stack, so Back from review does not
        // return to it.
        category.finish();
      } else {
        Card_Category2.queryCardsByUser(category, cardName);
      }
    } else {
      // Reached only when list is null; the error's message is shown as is.
      Toast.makeText(category, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void done(Object heldObject, Object associatedObject) {
    // The untyped callback casts its arguments to the same list and exception as the typed one,
    // then runs the identical branches.
    List list = (List) heldObject;
    BmobException e = (BmobException) associatedObject;
    CoreUtils.writeActivityLog("Card_Category2", "queryName");
    if (list != null && list.size() == 0) {
      Card_Category2.queryCardsByUser(category, cardName);
    } else if (list != null) {
      Boolean if_UserCard = ((User_Card) list.get(0)).getIf_UserCard();
      Card_Category2.setStartReview(category, ((User_Card) list.get(0)).getIf_startReview());
      if (Card_Category2.getStartReview(category)) {
        SharedPreferences.Editor editor =
                category.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putBoolean(Card_Category2.getToday(category) + cardName + "if_startReview", true);
        editor.putBoolean(
                TextBuilder.appendTwo(
                        new StringBuilder().append(Card_Category2.getToday(category)), cardName, "if_UserCard"),
                if_UserCard);
        editor.apply();
        Intent intent = new Intent(category, Review.class);
        intent.putExtra("Card_Name", cardName);
        intent.putExtra("is_VIP", category.isVip);
        intent.putExtra("if_UserCard", if_UserCard);
        category.startActivity(intent);
        category.finish();
      } else {
        Card_Category2.queryCardsByUser(category, cardName);
      }
    } else {
      Toast.makeText(category, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }
}
