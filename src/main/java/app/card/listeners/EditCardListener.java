/*
 * Reports the result of saving edited card content. On success it shows a toast and finishes the
 * Add_new_carditem activity held by FinishCardClickListener. On failure it shows a toast and
 * leaves the editor open so the user can try again.
 */
package app.card.listeners;

import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

public class EditCardListener extends UpdateListener {

    public final FinishCardClickListener owner;

    public EditCardListener(FinishCardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void done(BmobException e) {
        if (e == null) {
            Toast.makeText(owner.activity, "修改成功,下次复习生效",
                    Toast.LENGTH_SHORT).show();
            owner.activity.finish();
        } else
            Toast.makeText(owner.activity, "修改失败，请检查网络或重试",
                    Toast.LENGTH_SHORT).show();

    }
}
