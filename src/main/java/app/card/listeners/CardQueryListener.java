/*
 * Handles the result of a cloud query for a user's cards and sends the user on from MainActivity.
 * A non-empty result records in the "data" preferences that the user has cards, then opens
 * Card_Category with extras for the user-card view. An empty result opens Add_new_card instead. An
 * error or a null list only shows a retry toast and opens nothing.
 */
package app.card.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.Add_new_card;
import com.example.love_review.surface.Card_Category;
import com.example.love_review.surface.MainActivity;

import java.util.List;

public class CardQueryListener extends FindListener<com.example.love_review.table.User_Card> {

    // 对所在的活动进行跟踪
    public final MainActivity activity;

    // 用户ID（用户名）
    public final String userName;

    public CardQueryListener(MainActivity activity, final String userName) {
        this.activity = activity;
        this.userName = userName;

    }

    @Override
    public void done(List object, final BmobException e) {
        // The log entry is written before the result is checked, so failed queries are logged too.
        CoreUtils.writeActivityLog("MainActivty","add_mycard");

        // 如果查询成功并且列表不为null
        if (e == null && object != null) {
            int size = object.size();

            // 如果列表不为空，即有数据则转到Card_Category活动
            if (size != 0) {
                Intent card_category = new Intent(activity, Card_Category.class);
                // The flag is set on the activity and also stored under "if_User_hasCard" so it
                // survives restarts; apply() writes it in the background.
                activity.hasCard = true;
                SharedPreferences sharedPreferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("if_User_hasCard", activity.hasCard);
                editor.apply();
                card_category.putExtra("UserName", userName);
                card_category.putExtra("if_fab_isVisible", true);
                card_category.putExtra("if_WebCard", false);
                card_category.putExtra("if_cache1_Exists", activity.hasLocalCache);
                card_category.putExtra("if_UserCard", true);
                activity.startActivity(card_category);
            } else {
                // 如果列表为空，则说明无数据，用户没有创建卡片，因此转入添加卡片活动
                Intent add_new_card = new Intent(activity, Add_new_card.class);
                activity.startActivity(add_new_card);
            }
        } else {
            Toast.makeText(activity, "查询失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
