/*
 * Takes the User_CardItem lookup made for a confirmed delete and deletes the first match. It
 * builds a bare item that carries only that match's objectId and passes DeleteCardListener as the
 * callback. A query error or a null list shows a failure toast.
 */
package app.card.listeners;

import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.table.User_CardItem;

import java.util.List;

public class DeleteCardQueryListener extends FindListener<User_CardItem> {

    public final DeleteCardConfirmListener owner;

    public DeleteCardQueryListener(DeleteCardConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void done(List list, BmobException e) {
        if (e == null) {
            if (list != null) {
                // With an empty list nothing is deleted and no toast is shown, so the user sees no
                // response.
                if (list.size() != 0) {
                    String objID = ((User_CardItem) list.get(0)).getObjectId();
                    User_CardItem item = new User_CardItem();
                    item.setObjectId(objID);
                    item.delete(new DeleteCardListener(this));
                }
            } else
                Toast.makeText(owner.owner.owner.review, "删除失败，请重试", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(owner.owner.owner.review, "删除失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
