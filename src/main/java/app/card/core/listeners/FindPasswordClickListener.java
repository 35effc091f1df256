/*
 * Shows a one-button notice when the view is clicked, built on the login screen it was given,
 * instead of starting any reset flow.
 */
package app.card.core.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.example.love_review.surface.login;

/**
 * The app has no password reset of its own, so "find password" only tells the user whom to ask.
 */
public class FindPasswordClickListener implements View.OnClickListener {
    public final login loginActivity;

    public FindPasswordClickListener(login loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(loginActivity);
        dialog.setTitle("找回密码");
        dialog.setMessage("暂不支持在线找回密码，请在设置中加入QQ群，联系开发者找回。");
        // A null listener on the positive button means pressing it only dismisses the dialog.
        dialog.setPositiveButton("知道了", null);
        dialog.show();
    }
}
