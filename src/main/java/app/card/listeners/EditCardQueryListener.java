/*
 * Turns the lookup for the card being edited into an edit session. The first matching
 * User_CardItem's objectId and the current content go into an Intent that opens Add_new_carditem
 * with if_editcard set. Errors and a null list show a query-failure toast, and an empty list does
 * nothing.
 */
package app.card.listeners;

import android.content.Intent;
import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.Add_new_carditem;
import com.example.love_review.table.User_CardItem;

import java.util.List;

public class EditCardQueryListener extends FindListener<User_CardItem> {

    public final EditContentDialogListener owner;
    public final String content;

    public EditCardQueryListener(EditContentDialogListener owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void done(List list, BmobException e) {
        if (e == null) {
            if (list != null) {
                if (list.size() != 0) {
                    String objID = ((User_CardItem) list.get(0)).getObjectId();
                    Intent myIntent = new Intent(owner.owner.review, Add_new_carditem.class);
                    // objID identifies the matched record, and Content is the card text as it was
                    // before editing.
                    myIntent.putExtra("if_editcard", true);
                    myIntent.putExtra("objID", objID);
                    myIntent.putExtra("Content", content);
                    owner.owner.review.startActivity(myIntent);
                }
            } else
                Toast.makeText(owner.owner.review, "查询失败，请重试", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(owner.owner.review, "查询失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
