/*
 * Opens a fresh Card_Category2 screen for the card row that was tapped. Each listener is tied to
 * one view holder and its adapter. On click it reads the holder's current position, looks up that
 * row's name, and forwards the host activity's VIP flag and web-card state with it.
 */
package app.card.listeners;

import android.content.Intent;
import android.view.View;

import com.example.love_review.surface.Card_Category2;

import model.StringHolder;

public class CardItemClickListener2 implements View.OnClickListener {

    private final Card_Category2.CardAdapter adapter;
    private final Card_Category2.CardAdapter.CardViewHolder holder;

    public CardItemClickListener2(Card_Category2.CardAdapter adapter, Card_Category2.CardAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        StringHolder card = adapter.items.get(position);
        Intent intent = new Intent(adapter.context, Card_Category2.class);
        intent.putExtra("is_VIP", ((Card_Category2) adapter.context).isVip);
        intent.putExtra("if_WebCard", Card_Category2.isWebCard((Card_Category2) adapter.context));
        intent.putExtra("CardName", card.value);
        adapter.context.startActivity(intent);
    }
}
