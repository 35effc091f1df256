/*
 * Handles the user lookup made during login and keeps the account and password it was built with.
 * When the query returns at least one user, it passes both to login.bindPhone. An empty result
 * toasts that the account does not exist, and a null list shows and logs the error message.
 */
package app.card.listeners;

import android.util.Log;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.login;

import java.util.List;

public class LoginFindListener extends FindListener<BmobUser> {
    //传递的数据
    public final login loginActivity;
    public final String account;
    public final String password;

    //构造函数
    public LoginFindListener(login loginActivity, String account, String password) {
        this.loginActivity = loginActivity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void done(List<BmobUser> object, BmobException e) {
        // A null list is treated as a failed query, so e is read only in that branch.
        if (object != null) {
            if (object.size() != 0) {
                loginActivity.bindPhone(account, password);
            } else {
                Toast.makeText(loginActivity, "账号不存在", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(loginActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("login", "done4: " + e.getMessage());
        }
    }
}
