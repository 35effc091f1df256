/*
 * Handles the reply to the server time query used for the VIP check. On success it formats the
 * returned seconds as "yyyy-MM-dd HH:mm:ss" and hands that string, with the account, to
 * MainActivity.checkVip. On failure it reissues the query through checkServerTimeVipOf while
 * activity.serverTimeCalls is at most 3, and otherwise gives up with a toast.
 */
package app.card.listeners;

import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.example.love_review.surface.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServerTimeQueryListener extends QueryListener<Long> {
    //传递的数据
    public final MainActivity activity;
    public final String account;

    //构造函数
    public ServerTimeQueryListener(MainActivity Act, String T_account) {
        this.activity = Act;
        this.account = T_account;
    }

    @Override
    public void done(Long object, BmobException e) {
        CoreUtils.writeActivityLog("MainActivity", "getServerTime_checkVIP");
        if (e == null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The value is multiplied by 1000 because Date takes milliseconds, e.g. 5 seconds
            // becomes 5000.
            long timestamp = object * 1000;
            String serverTime = formatter.format(new Date(timestamp));
            MainActivity.checkVip(activity, account, serverTime);
        } else {
            if (activity.serverTimeCalls <= 3) {
                MainActivity.checkServerTimeVipOf(activity, account);
            } else {
                Toast.makeText(activity, "服务器时间查询失败，请退出重试😭", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
