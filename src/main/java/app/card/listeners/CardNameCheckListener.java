/*
 * Handles the duplicate-name query made before a card is created. An empty result list calls
 * Add_new_card.saveCard with the name. A non-empty list, a null list or an exception each stop
 * with a toast.
 */
package app.card.listeners;

import android.widget.Toast;

import app.log.ErrorReporter;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.Add_new_card;

import java.util.List;

public class CardNameCheckListener extends FindListener {
    
    public final Add_new_card card;
    public final String cardName;
    
    public CardNameCheckListener(Add_new_card card, String cardName) {
        this.card = card;
        this.cardName = cardName;
    }
    
    @Override
    public void done(List list, BmobException e) {
        if (e == null) {
            if (list != null) {
                if (list.size() != 0) {
                    Toast.makeText(card, "卡包名已存在，换个别的试试~", Toast.LENGTH_SHORT).show();
                } else {
                    Add_new_card.saveCard(card, cardName);
                }
            } else {
                Toast.makeText(card, "查重失败，请重试", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Only the exception case is also sent to ErrorReporter, with the user name and a note
            // on where it failed. A null list without an exception is shown to the user but not
            // reported.
            Toast.makeText(card, "查重失败，请重试", Toast.LENGTH_SHORT).show();
            ErrorReporter.reportError(card.userName, card, "创建卡包前，查重时", e.getMessage());
        }
    }
}
