/*
 * On click, builds the card name as the user name followed by the typed text, stores it on the
 * activity, and starts the name query with it.
 */
package app.card.listeners;

import android.view.View;

import com.example.love_review.surface.Add_new_card;

public class AddCardClickListener implements View.OnClickListener {
    
    public final Add_new_card card;
    
    public AddCardClickListener(Add_new_card card) {
        this.card = card;
    }
    
    @Override
    public void onClick(View v) {
        card.cardName = card.userName + card.cardNameEdit.getText().toString();
        Add_new_card.queryCard(card, card.cardName);
    }
}
