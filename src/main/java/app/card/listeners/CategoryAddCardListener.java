/*
 * Opens the screen for creating a new card pack when the add button on the category screen is
 * tapped; no data is passed with the intent.
 */
package app.card.listeners;

import android.content.Intent;
import android.view.View;

import com.example.love_review.surface.Add_new_card;
import com.example.love_review.surface.Card_Category;

/** 增加卡片按钮监听*/
public class CategoryAddCardListener implements View.OnClickListener {
  public final Card_Category category;

  public CategoryAddCardListener(Card_Category category) {
    this.category = category;
  }

  @Override
  public void onClick(View v) {
    Intent intent;
    intent = new Intent(category, Add_new_card.class);
    category.startActivity(intent);
  }
}
