/*
 * Callback for a server time query made from MainActivity. On success, the returned time goes to
 * MainActivity.updateVipTimeOf, together with the web folder and user name given at construction.
 * On failure the error is only reported, with no toast.
 */
package app.card.listeners;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.example.love_review.surface.MainActivity;

import app.log.ErrorReporter;

public class WebTimeQueryListener extends QueryListener<Long> {

    private final MainActivity activity;
    private final String webFolder;
    private final String userName;

    public WebTimeQueryListener(MainActivity activity, String webFolder, String userName) {
        this.activity=activity;
        this.webFolder=webFolder;
        this.userName=userName;
    }

    @Override
    public void done(Long time, BmobException e) {
        if (e == null) {
            MainActivity.updateVipTimeOf(activity,time,webFolder,userName);
        } else {
            ErrorReporter.reportError(userName, activity, "check_webTime_append3: ", e.getMessage());
        }
    }
}
