/*
 * Click handler that, on any click, starts the Bind_NewPhone activity from the login activity it
 * was built with, using an explicit Intent that carries no extras.
 */
package app.card.listeners;

import android.content.Intent;
import android.view.View;

import com.example.love_review.surface.Bind_NewPhone;
import com.example.love_review.surface.login;

public class BindPhoneClickListener implements View.OnClickListener {
    public final login loginActivity;

    public BindPhoneClickListener(login loginActivity) {
        this.loginActivity = loginActivity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(loginActivity, Bind_NewPhone.class);
        loginActivity.startActivity(intent);
    }
}
