/*
 * Saves the text typed in Add_new_carditem as a new User_CardItem in the current pack, and
 * SaveCardListener handles the result. Empty text and the pack with the fixed literal name are
 * refused with a toast, and nothing is saved.
 */
package app.card.listeners;

import android.view.View;
import android.widget.Toast;

import com.example.love_review.surface.Add_new_carditem;
import com.example.love_review.table.User_CardItem;

public class SaveCardClickListener implements View.OnClickListener {

    public final Add_new_carditem activity;

    public SaveCardClickListener(Add_new_carditem activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This toast is shown before validation, so it appears even when the input is then
        // rejected.
        Toast.makeText(activity, "正在保存，请稍后\uD83D\uDE00",
                Toast.LENGTH_LONG).show();
        String str = activity.contentEdit.getText().toString();

        if (str.equals(""))
            Toast.makeText(activity, "内容为空",
                    Toast.LENGTH_SHORT).show();
        else if (activity.cardName.equals("逢考必过，把把吃鸡！"))
            Toast.makeText(activity, "不支持编辑公共卡包呢\uD83D\uDE00",
                    Toast.LENGTH_SHORT).show();
        else {
            User_CardItem cardItem = new User_CardItem();
            cardItem.setCardItem_Content(str);
            cardItem.setCard_Name(activity.cardName);
            cardItem.save(new SaveCardListener(SaveCardClickListener.this));
        }
    }
}
