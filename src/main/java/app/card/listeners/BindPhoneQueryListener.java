/*
 * Handles the result of a User_phoneID lookup for the Bind_NewPhone screen. It takes the first
 * match, stores its objectId on the activity and compares the stored password with the one typed.
 * Only when they are equal does it hand off to Bind_NewPhone.checkPhoneId to continue binding.
 */
package app.card.listeners;

import android.util.Log;
import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.Bind_NewPhone;
import com.example.love_review.table.User_phoneID;

import java.util.List;

public class BindPhoneQueryListener extends FindListener<User_phoneID> {

    public final Bind_NewPhone activity;
    public final String password;
    public final String userName;

    public BindPhoneQueryListener(Bind_NewPhone phone, String password, String userName) {
        this.activity = phone;
        this.password = password;
        this.userName = userName;
    }

    @Override
    public void done(List list, BmobException e) {
        if (list != null) {
            if (list.size() > 0) {
                String pw = ((User_phoneID) list.get(0)).getUser_pw();
                // objectId is written to the activity before the password check, so it is set even
                // when the password is then rejected.
                activity.objectId = ((User_phoneID) list.get(0)).getObjectId();
                Log.d("Bind_NewPhone", "done123: 服务器查询到的objID为" + activity.objectId);
                if (!pw.equals(password)) {
                    Toast.makeText(activity, "密码错误", Toast.LENGTH_SHORT).show();
                } else {
                    Bind_NewPhone.checkPhoneId(activity, userName, password);
                }
            } else {
                Toast.makeText(activity, "帐号不存在", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null list is treated as a failed query: only the error message is logged and no
            // toast is shown.
            Log.d("Bind_NewPhone", "done: " + e.getMessage());
        }
    }
}
