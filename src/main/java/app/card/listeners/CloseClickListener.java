/*
 * Closes the pack screen on tap: the activity is finished first and then the shared activity stack
 * is cleared, in that order.
 */
package app.card.listeners;

import android.view.View;

import com.example.love_review.surface.Card_Category2;

import app.log.ActivityStack;

/** 关闭按钮点击监听，注意在监听器中，finish存在于逻辑之前*/
public class CloseClickListener implements View.OnClickListener {
  public final Card_Category2 activity;

  public CloseClickListener(Card_Category2 baseContextActivity) {
    this.activity = baseContextActivity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
    ActivityStack.clear();
  }
}
