/*
 * Handles the result of saving a new card. On success it clears the editor for the next card and
 * increments counter, which FinishCardConfirmListener checks. On failure it shows a toast and
 * passes the error message to ErrorReporter.
 */
package app.card.listeners;

import android.widget.Toast;

import app.log.ErrorReporter;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

public class SaveCardListener extends SaveListener<String> {

    public final SaveCardClickListener owner;

    public SaveCardListener(SaveCardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void done(String objectId, BmobException e) {
        if (e == null) {
            Toast.makeText(owner.activity, "保存成功", Toast.LENGTH_SHORT).show();
            owner.activity.contentEdit.setText("");
            owner.activity.counter++;
        } else {
            Toast.makeText(owner.activity, "卡片添加失败，请重试", Toast.LENGTH_SHORT).show();
            ErrorReporter.reportError("Add_new_carditem", owner.activity, "保存新的卡片时", e.getMessage());
        }
    }
}
