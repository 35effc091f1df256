/*
 * A user-info fetch callback whose constructor ignores its argument and whose done method ignores
 * both the result and the error.
 */
package app.card.listeners;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;

import com.example.love_review.surface.MainActivity;

public class UserInfoFetchListener extends FetchUserInfoListener {


    public UserInfoFetchListener(MainActivity user_info) {
    }

    @Override
    public void done(Object o, BmobException e) {
    }
}
