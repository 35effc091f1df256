/*
 * Handles a tap on a card row in the category list. It reads the tapped entry's name and checks
 * whether the category screen holds content waiting to be saved: if so, it opens the add-card-item
 * screen with that content and name, otherwise the pack screen listing the cards inside.
 */
package app.card.listeners;

import android.content.Intent;
import android.view.View;

import com.example.love_review.surface.Add_new_carditem;
import com.example.love_review.surface.Card_Category;
import com.example.love_review.surface.Card_Category2;

import model.StringHolder;

/** 卡片项目点击监听*/
public class CardItemClickListener implements View.OnClickListener {
  public final Card_Category.CardAdapter.CardViewHolder holder;
  public final Card_Category.CardAdapter adapter;

  public CardItemClickListener(
          Card_Category.CardAdapter adapter, Card_Category.CardAdapter.CardViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Position is read at click time, so it matches the row's current place in the adapter's
    // items.
    int position = holder.getAdapterPosition();
    StringHolder stringHolder = adapter.items.get(position);
    Intent intent;
    // The adapter's context is cast to the category screen, so this listener expects adapters
    // created by that screen.
    Card_Category category = (Card_Category) adapter.context;
    if (category.content != null) {
      /* 有待收藏的内容时，打开添加卡片项目页面*/
      intent = new Intent(category, Add_new_carditem.class);
      intent.putExtra("Content", category.content);
      intent.putExtra("Card_Name", adapter.items.get(position).value);
      adapter.context.startActivity(intent);
    } else {
      /* 打开卡片查看内部卡片*/
      intent = new Intent(adapter.context, Card_Category2.class);
      intent.putExtra("CardName", stringHolder.value);
      intent.putExtra("is_VIP", Card_Category.isVip(category));
      intent.putExtra("if_WebCard", Card_Category.isWebCard(category));
      adapter.context.startActivity(intent);
    }
  }
}
