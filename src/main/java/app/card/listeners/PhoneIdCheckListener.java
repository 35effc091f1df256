/*
 * Receives the result of a Bmob query on User_phoneID records and compares the first record's
 * phone ID with MainActivity.deviceId. Each callback first appends a checkID entry to the daily
 * activity log through CoreUtils.writeActivityLog, then acts on the result; only a successful,
 * non-null result can end the session.
 */
package app.card.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.MainActivity;
import com.example.love_review.surface.login;
import com.example.love_review.table.User_phoneID;

import java.util.List;

/**
 * An error or a null list only logs and keeps the session. No record, or a stored ID that differs
 * from activity.deviceId, opens the login screen and logs the user out.
 */
public class PhoneIdCheckListener extends FindListener<User_phoneID> {
    public final MainActivity activity;
    /**
     * The stored phone ID is written into slot 0, so any holder of the same array sees it after
     * this callback.
     */
    public final String[] _id;

    public PhoneIdCheckListener(MainActivity activity, String[] _id) {
        this.activity = activity;
        this._id = _id;
    }

    @Override
    public void done(List list, BmobException e) {
        CoreUtils.writeActivityLog("MainActivity", "checkID");

        Log.d("MainActivity", "checkID: 456");

        if (e == null) {
            if (list != null) {
                if (list.size() != 0) {
                    // Only the first record is read; any further ones are ignored.
                    User_phoneID p = (User_phoneID) list.get(0);
                    _id[0] = p.getPhoneID();
                    Log.d("MainActivity", "checkID: 789");

                    if (!_id[0].equals(activity.deviceId)) {
                        Toast.makeText(activity, "手机ID不匹配，将自动退出", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(activity, login.class);
                        activity.startActivity(intent);
                        BmobUser.logOut();
                    }
                } else {
                    Toast.makeText(activity, "手机ID不匹配，将自动退出", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(activity, login.class);
                    activity.startActivity(intent);
                    BmobUser.logOut();
                }
            }
        } else {
            Log.d("MainActivity", "checkID: " + e.getMessage());
        }
    }
}
