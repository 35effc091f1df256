/*
 * Confirms logout: opens the login screen from the owner's activity, finishes that activity, then
 * ends the session with BmobUser.logOut.
 */
package app.card.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import cn.bmob.v3.BmobUser;

import com.example.love_review.surface.login;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final LogoutClickListener owner;

    public LogoutConfirmListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.activity, login.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
        BmobUser.logOut();
    }
}
