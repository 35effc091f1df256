/*
 * Click handler that only keeps a login activity; any screen change and transition happen inside
 * Register.launchRegisterWithTransition, not here.
 */
package app.card.listeners;

import android.view.View;

import com.example.love_review.surface.Register;
import com.example.love_review.surface.login;

/**
 * Hands the login activity and the clicked view to Register.launchRegisterWithTransition.
 */
public class RegisterClickListener implements View.OnClickListener {
    public final login loginActivity;

    public RegisterClickListener(login loginActivity) {
        this.loginActivity = loginActivity;
    }
    @Override
    public void onClick(View v) {
        Register.launchRegisterWithTransition(loginActivity,v);
    }
}
