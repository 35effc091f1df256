/*
 * Closes the Add_new_card screen it was built with when the view is clicked, which returns the
 * user to the screen below.
 */
package app.card.core.listeners;

import android.view.View;

import com.example.love_review.surface.Add_new_card;

/** 完成按钮点击监听：关闭新建卡包页面*/
public class ConfirmClickListener implements View.OnClickListener {
  public final Add_new_card activity;

  public ConfirmClickListener(Add_new_card activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
