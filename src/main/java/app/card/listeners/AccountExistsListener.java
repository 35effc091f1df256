/*
 * Handles the result of a query for an existing account during registration. A non-empty result
 * stops registration with a toast. An empty one passes the account and password on to
 * Register.checkPhoneRegisteredOf. A null list shows the exception's message.
 */
package app.card.listeners;

import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.Register;

import java.util.List;

public class AccountExistsListener extends FindListener {
    
    public final Register register;
    public final String account;
    public final String password;
    
    public AccountExistsListener(Register register, String account, String password) {
        this.register = register;
        this.account = account;
        this.password = password;
    }
    
    @Override
    public void done(List list, BmobException e) {
        // A null list is treated as a failed query, so the other branch takes its message from e.
        if (list != null) {
            if (list.size() != 0) {
                Toast.makeText(register, "账户已存在，请尝试输入其他账号", Toast.LENGTH_SHORT).show();
            } else {
                Register.checkPhoneRegisteredOf(register, account, password);
            }
        } else {
            Toast.makeText(register, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
