/*
 * Reports a failed save of the default card for a newly created card pack, with the user name as
 * context. Success does nothing, and the user sees no message in either case.
 */
package app.card.listeners;

import app.log.ErrorReporter;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.example.love_review.surface.Add_new_card;

public class DefaultCardSaveListener extends SaveListener {
    
    public final Add_new_card card;
    
    public DefaultCardSaveListener(Add_new_card card) {
        this.card = card;
    }
    
    @Override
    public void done(Object o, BmobException e1) {
        if (e1 != null) {
            ErrorReporter.reportError(card.userName, card, "创建卡包成功，但添加默认卡片失败", e1.getMessage());
        }
    }
}
