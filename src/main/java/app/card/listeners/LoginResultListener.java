/*
 * Completes a login attempt. On success it toasts a reminder to keep the account and password
 * safe, opens MainActivity and finishes the login screen so Back does not return to it. On failure
 * it logs and toasts the error message.
 */
package app.card.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.example.love_review.surface.MainActivity;
import com.example.love_review.surface.login;

public class LoginResultListener extends LogInListener<BmobUser> {

    public final login loginActivity;

    public LoginResultListener(login loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void done(BmobUser user, BmobException e) {
        if (e == null) {
            Toast.makeText(loginActivity, "登陆成功,请务必保存好账号密码", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(loginActivity, MainActivity.class);
            loginActivity.startActivity(intent);
            loginActivity.finish();
        } else {
            Log.d("login", e.getMessage());
            Toast.makeText(loginActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
