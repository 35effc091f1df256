/*
 * Reports the outcome of deleting a card. On success it drops every entry equal to the deleted
 * content from the Review activity's savedCards. The Review is reached through the owner chain
 * DeleteCardQueryListener, DeleteCardConfirmListener, DeleteDialogListener,
 * ReviewOptionsClickListener.
 */
package app.card.listeners;

import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import java.util.Iterator;

public class DeleteCardListener extends UpdateListener {

    public final DeleteCardQueryListener owner;

    public DeleteCardListener(DeleteCardQueryListener owner) {
        this.owner = owner;
    }

    @Override
    public void done(BmobException e) {
        if (e == null) {
            Toast.makeText(owner.owner.owner.owner.review, "删除成功，下次复习生效", Toast.LENGTH_SHORT).show();
            Iterator<String> iterator = owner.owner.owner.owner.review.savedCards.iterator();
            // Iterator.remove lets entries be dropped during the walk, and every duplicate of the
            // content is removed, not just the first.
            while (iterator.hasNext()) {
                String str = iterator.next();
                if (str.equals(owner.owner.content)) {
                    iterator.remove();
                }
            }
        } else {
            Toast.makeText(owner.owner.owner.owner.review, "删除失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
