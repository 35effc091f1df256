/*
 * Finishes registration by handling the automatic login. On success it opens MainActivity with
 * "if_firstLogin" set and finishes Register, so going back does not return to it. On failure it
 * reports the error under the account name and shows a toast, leaving the user on Register.
 */
package app.card.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.log.ErrorReporter;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.example.love_review.surface.MainActivity;

public class LoginAfterRegisterListener extends LogInListener<BmobUser> {
    
    /**
     * The registration listener that started this login, used for its register activity and
     * account.
     */
    public final RegisterUserListener registration;
    
    public LoginAfterRegisterListener(RegisterUserListener registration) {
        this.registration = registration;
    }
    
    @Override
    public void done(BmobUser bmobUser, BmobException e) {
        if (e == null) {
            Toast.makeText(registration.register, "登陆成功,请务必保存好账号密码", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(registration.register, MainActivity.class);
            intent.putExtra("if_firstLogin", true);
            registration.register.startActivity(intent);
            registration.register.finish();
        } else {
            ErrorReporter.reportError(registration.account, registration.register, "注册完成登录时",
                    e.getMessage());
            Toast.makeText(registration.register, "登陆失败，请再次尝试", Toast.LENGTH_SHORT).show();
        }
    }
}
