package app.card.listeners;

import android.view.View;
import android.widget.Toast;

import com.example.love_review.surface.login;

/**
 * Both fields are trimmed, so whitespace-only input counts as empty and only shows a toast.
 * Otherwise login.findLogin is called.
 */
public class LoginClickListener implements View.OnClickListener {
    public final login loginActivity;

    public LoginClickListener(login loginActivity) {
        this.loginActivity = loginActivity;
    }
    @Override
    public void onClick(View v) {
        String account =loginActivity.accountInput.getText().toString().trim();
        String password = loginActivity.passwordInput.getText().toString().trim();
        if(account.equals("")||password.equals("")){
            Toast.makeText(loginActivity,"账号或者密码为空",Toast.LENGTH_LONG).show();
        }
        else {
            loginActivity.findLogin(account,password);
        }
    }
}
