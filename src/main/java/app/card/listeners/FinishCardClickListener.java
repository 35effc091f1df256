/*
 * Click handler for the finish button of Add_new_carditem, with two modes fixed at construction.
 * In edit mode it keeps the edited text in shared preferences and updates the existing
 * User_CardItem named by objectId, and EditCardListener reports the outcome. Otherwise it asks
 * whether adding is finished, in a dialog that back or an outside tap cannot dismiss.
 * FinishCardConfirmListener and FinishCardCancelListener handle the answer.
 */
package app.card.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.example.love_review.surface.Add_new_carditem;
import com.example.love_review.table.User_CardItem;

public class FinishCardClickListener implements View.OnClickListener {

    public final Add_new_carditem activity;
    public final boolean editable;
    public final String objectId;

    public FinishCardClickListener(Add_new_carditem activity, boolean editable, String objectId) {
        this.activity = activity;
        this.editable = editable;
        this.objectId = objectId;
    }

    @Override
    public void onClick(View v) {
        if (editable) {
            String newContent = activity.contentEdit.getText().toString();
            SharedPreferences sharedPreferences = activity.getSharedPreferences("data",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The new text is stored under "temp_newCard" in the private "data" preferences before
            // the server update, so it is kept even if the update then fails.
            editor.putString("temp_newCard", newContent);
            editor.apply();
            User_CardItem item = new User_CardItem();
            item.setCardItem_Content(newContent);
            item.update(objectId, new EditCardListener(this));
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("所有卡片添加完成？");
            dialog.setMessage("点击确定将开始复习，取消则继续添加");
            dialog.setPositiveButton("确定",
                    new FinishCardConfirmListener(this));
            dialog.setNegativeButton("取消",
                    new FinishCardCancelListener(this));
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
