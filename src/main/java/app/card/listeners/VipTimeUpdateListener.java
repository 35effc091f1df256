/*
 * Callback for a server update of the user's VIP time. Success is silent. On failure, the error is
 * sent to the server with the stored user name as the reporting user, and a long toast tells the
 * user the gifted time did not arrive.
 */
package app.card.listeners;

import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.example.love_review.surface.MainActivity;

import app.log.ErrorReporter;

public class VipTimeUpdateListener extends UpdateListener {

    private final MainActivity activity;
    private final String userName;

    public VipTimeUpdateListener(MainActivity activity, String userName) {
        this.activity=activity;
        this.userName=userName;
    }

    /**
     * Raw-typed overload: it casts its argument to BmobException, then behaves like the typed one.
     */
    @Override
    public void done(Object o) {
        BmobException e = (BmobException) o;
        if (e != null) {
            ErrorReporter.reportError(userName, activity, "修改服务器会员时间时",e.getMessage());
            Toast.makeText(activity, "😭赠送会员时长未成功到账，请联系管理员", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void done(BmobException e) {
        if (e != null) {
            ErrorReporter.reportError(userName, activity, "修改服务器会员时间时",e.getMessage());
            Toast.makeText(activity, "😭赠送会员时长未成功到账，请联系管理员", Toast.LENGTH_LONG).show();
        }
    }
}
