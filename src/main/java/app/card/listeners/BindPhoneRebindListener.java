/*
 * Continues binding after a User_phoneID lookup, looking only at the first record of the list. If
 * a record exists, its user name decides between two cases: the device is bound to another account
 * (a long toast naming that account) or to this one (open login). If no record exists,
 * Bind_NewPhone.updatePhoneId is called to rebind.
 */
package app.card.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.Bind_NewPhone;
import com.example.love_review.surface.login;
import com.example.love_review.table.User_phoneID;

import java.util.List;

public class BindPhoneRebindListener extends FindListener<User_phoneID> {

    public final Bind_NewPhone activity;
    public final String username;

    public BindPhoneRebindListener(Bind_NewPhone phone, String username) {
        this.activity = phone;
        this.username = username;
    }

    @Override
    public void done(List list, BmobException e) {
        if (list != null) {
            // An empty list means nothing is bound yet, so the else branch starts the rebind
            // through updatePhoneId instead of reporting an error.
            if (list.size() != 0) {
                String name = ((User_phoneID) list.get(0)).getUserName();
                Log.d("Bind_NewPhone", "done2: 服务器查询到的Username为" + name);
                if (!name.equals(username)) {
                    Toast.makeText(activity, "本机已绑定其他账号，" +
                            "账号为：" + name, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "绑定成功，请直接登录", Toast.LENGTH_SHORT).show();
                    Intent myIntent = new Intent(activity, login.class);
                    activity.startActivity(myIntent);
                }
            } else {
                Toast.makeText(activity, "正在重绑", Toast.LENGTH_SHORT).show();
                Bind_NewPhone.updatePhoneId(activity);
            }
        } else {
            Log.d("Bind_NewPhone", "done3: " + e.getMessage());
        }
    }
}
