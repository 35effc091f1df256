/*
 * Checks during login that the account is bound to this device. It takes the phone ID of the first
 * record the query returned. If that ID equals the login activity's androidId, it calls
 * loginByAccount with the stored account and password; otherwise a long toast names the account
 * and says it cannot log in here. A null list shows and logs the error.
 */
package app.card.listeners;

import android.util.Log;
import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.login;
import com.example.love_review.table.User_phoneID;

import app.text.TextBuilder;

import java.util.List;

public class PhoneBindListener extends FindListener<User_phoneID> {
    //传递的数据
    public final login loginActivity;
    public final String account;
    public final String password;

    //构造函数
    public PhoneBindListener(login loginActivity, String account, String password) {
        this.loginActivity = loginActivity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void done(List<User_phoneID> object, BmobException e) {
        if (object != null) {
            // An empty list does nothing at all: no toast and no login call.
            if (object.size() != 0) {
                // Only the first record is compared; any further records returned for the account
                // are ignored.
                String phoneId = object.get(0).getPhoneID();
                Log.d("login", "done2: 服务器查询到的IMEI为" + phoneId);
                if (!phoneId.equals(loginActivity.androidId)) {
                    Toast.makeText(loginActivity, TextBuilder.newBuilder("账号 ").append(account) .append( " 绑定的不是本机，无法登录") .toString(), Toast.LENGTH_LONG).show();
                } else {
                    loginActivity.loginByAccount(account, password);
                }
            }
        } else {
            Toast.makeText(loginActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("login", "done4: " + e.getMessage());
        }
    }
}
