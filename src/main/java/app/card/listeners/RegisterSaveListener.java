/*
 * Handles a save step of registration. On success it calls Register.signUpUserOf with the same
 * account and password. On failure it shows a toast and stops without reporting the error.
 */
package app.card.listeners;

import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.example.love_review.surface.Register;

public class RegisterSaveListener extends SaveListener<String> {
    
    public final Register register;
    public final String account;
    public final String password;
    
    public RegisterSaveListener(Register register, String account, String password) {
        this.register = register;
        this.account = account;
        this.password = password;
    }
    
    @Override
    public void done(String s, BmobException e) {
        if (e == null) {
            Register.signUpUserOf(register, account, password);
        } else {
            Toast.makeText(register, "注册失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
