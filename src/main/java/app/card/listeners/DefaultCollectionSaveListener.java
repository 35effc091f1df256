/*
 * Bmob save callback: on success it does nothing, and on failure it reports the error message
 * through ErrorReporter with the stored tag and activity, labelled as happening while creating the
 * default collection card pack.
 */
package app.card.listeners;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import app.log.ErrorReporter;

import com.example.love_review.surface.MainActivity;

public class DefaultCollectionSaveListener extends SaveListener {
    public final MainActivity activity;
    public final String tag;

    // 提供构造函数来初始化常量
    public DefaultCollectionSaveListener(MainActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void done(Object o, BmobException e) {
        if (e != null) {
            ErrorReporter.reportError(tag, activity, "创建默认收藏卡包时:", e.getMessage());
        }
    }
}
