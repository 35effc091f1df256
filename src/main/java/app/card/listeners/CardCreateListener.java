/*
 * Runs after a new card is saved. On success it saves the card item, opens Add_new_carditem with
 * the name under "Card_Name", and appends the name to today's file if that file exists. On failure
 * it shows a toast and reports the error under the user name.
 */
package app.card.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.log.ErrorReporter;
import app.text.TextBuilder;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.example.love_review.surface.Add_new_card;
import com.example.love_review.surface.Add_new_carditem;

import java.io.File;

public class CardCreateListener extends SaveListener<String> {
    
    public final Add_new_card card;
    public final String cardName;
    
    public CardCreateListener(Add_new_card card, String cardName) {
        this.card = card;
        this.cardName = cardName;
    }
    
    @Override
    public void done(String objectId, BmobException e) {
        if (e == null) {
            Add_new_card.saveCardItem(card, cardName);
            Intent intent = new Intent(card, Add_new_carditem.class);
            intent.putExtra("Card_Name", cardName);
            card.startActivity(intent);
            
            StringBuilder builder = new StringBuilder();
            TextBuilder.appendStoragePath(builder, "/Mobile_LR//Category//User//");
            // The path is the storage base plus "/Mobile_LR//Category//User//", then the getToday
            // value as the folder and again as the file name with ".txt". For a value D this gives
            // .../User//D/D.txt.
            File file = new File(builder.append(Add_new_card.getToday(card)).append("/")
                    .append(Add_new_card.getToday(card)).append(".txt").toString());
            
            if (file.exists()) {
                StringBuilder pathBuilder = new StringBuilder();
                TextBuilder.appendStoragePath(pathBuilder, "/Mobile_LR//Category//User//");
                // Builds the same path again in a fresh builder and passes it to appendLine with
                // the card name. This only runs when the file is already there, so no file is
                // created here.
                Add_new_card.appendLine(card, cardName,
                        pathBuilder.append(Add_new_card.getToday(card)).append("/")
                                .append(Add_new_card.getToday(card)).append(".txt").toString());
            }
            
        } else {
            Toast.makeText(card, "卡包创建失败，请重试", Toast.LENGTH_SHORT).show();
            ErrorReporter.reportError(card.userName, card, "创建卡包时", e.getMessage());
        }
    }
}
