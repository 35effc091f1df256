/*
 * Handles the logout control on the main screen. With no user logged in, it finishes the main
 * activity and opens the login screen directly. Otherwise it shows a confirm dialog: "退出" goes to
 * LogoutConfirmListener and "我点错了" goes to CancelDialogListener, which does nothing.
 */
package app.card.listeners;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.bmob.v3.BmobUser;

import com.example.love_review.surface.MainActivity;
import com.example.love_review.surface.login;

public class LogoutClickListener implements View.OnClickListener {
    //传递的数据
    public final MainActivity activity;

    //构造函数
    public LogoutClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        boolean if_Login = BmobUser.isLogin();
        if (!if_Login) {
            activity.finish();
            Intent intent = new Intent(activity, login.class);
            activity.startActivity(intent);
        } else {
            AlertDialog.Builder logout_dialog = new AlertDialog.Builder(activity);
            logout_dialog.setTitle("提示：");
            logout_dialog.setMessage("退出登录？");
            // Not cancelable, so the dialog closes only through one of its two buttons.
            logout_dialog.setCancelable(false);
            logout_dialog.setPositiveButton("退出", new LogoutConfirmListener(this));
            logout_dialog.setNegativeButton("我点错了", new CancelDialogListener(this));
            logout_dialog.show();
        }
    }
}
