/*
 * Handles the lookup of records bound to this phone during registration. If any exist,
 * registration stops with a toast naming the account already bound, taken from the first record.
 * If none exist, Register.saveLoginTimeOf continues with the user name and password. A null list
 * shows the exception's message.
 */
package app.card.listeners;

import android.util.Log;
import android.widget.Toast;

import app.text.TextBuilder;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.Register;
import com.example.love_review.table.User_phoneID;

import java.util.List;

public class PhoneBoundCheckListener extends FindListener<User_phoneID> {
    
    public final Register register;
    public final String userName;
    public final String password;
    
    public PhoneBoundCheckListener(Register register, String userName, String password) {
        this.register = register;
        this.userName = userName;
        this.password = password;
    }
    
    @Override
    public void done(List list, BmobException e) {
        if (list != null) {
            if (list.size() != 0) {
                // Only the first record is read, so several bindings for one phone are reported as
                // just one account.
                Log.d("Register", TextBuilder.newBuilder("done5: 从网上获取到的用户名为")
                        .append(((User_phoneID) list.get(0)).getUserName()).toString());
                Toast.makeText(register, 
                        TextBuilder.newBuilder("该手机已经绑定其他账户，账号为").append(((User_phoneID) list.get(0)).getUserName()).toString(),
                        Toast.LENGTH_SHORT).show();
            } else {
                Register.saveLoginTimeOf(register, userName, password);
            }
        } else {
            Toast.makeText(register, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
