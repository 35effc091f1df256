/*
 * Final step of phone binding. When the update succeeds it shows a toast and opens the login
 * activity; otherwise it shows the update error's message as a toast.
 */
package app.card.listeners;

import android.content.Intent;
import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.example.love_review.surface.Bind_NewPhone;
import com.example.love_review.surface.login;

public class BindPhoneUpdateListener extends UpdateListener {

    public final Bind_NewPhone activity;

    public BindPhoneUpdateListener(Bind_NewPhone phone) {
        this.activity = phone;
    }

    @Override
    public void done(BmobException e) {
        if (e == null) {
            Toast.makeText(activity, "绑定成功,请重新登录", Toast.LENGTH_SHORT).show();
            Intent myIntent = new Intent(activity, login.class);
            // The Bind_NewPhone activity is not finished here, so it stays on the back stack under
            // login.
            activity.startActivity(myIntent);
        } else {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
