/*
 * Handles the result of creating the user account. On success it saves a record linking the
 * account, phone ID and password, collapses the register card, and logs in with the same
 * credentials. On failure it logs and shows the error message. Its fields are read by the two
 * listeners it creates.
 */
package app.card.listeners;

import android.util.Log;
import android.widget.Toast;

import app.text.TextBuilder;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.example.love_review.surface.Register;
import com.example.love_review.table.User_phoneID;

public class RegisterUserListener extends SaveListener<BmobUser> {
    
    public final Register register;
    public final String account;
    public final String password;
    
    public RegisterUserListener(Register register, String account, String password) {
        this.register = register;
        this.account = account;
        this.password = password;
    }
    
    @Override
    public void done(BmobUser bmobUser, BmobException e) {
        if (e == null) {
            User_phoneID t = new User_phoneID();
            t.setUserName(account);
            t.setPhoneID(register.phoneId);
            t.setUser_pw(password);
            // The save is not awaited, and the login below starts at once. A failed save is only
            // reported through PhoneIdSaveListener.
            t.save(new PhoneIdSaveListener(this));
            
            Toast.makeText(register, "注册成功，登陆中", Toast.LENGTH_SHORT).show();
            register.collapseRegisterCard();
            
            BmobUser.loginByAccount(
                    account,
                    password,
                    new LoginAfterRegisterListener(this));
            
        } else {
            Log.d("Register", TextBuilder.newBuilder("done8: ").append(e.getMessage()).toString());
            Toast.makeText(register, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
