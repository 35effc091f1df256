/*
 * Shows a one-button dialog that describes the two kinds of card pack when its preference is
 * clicked. The Setting screen passed in is the context the dialog is built in.
 */
package app.card.core.listeners;

import android.app.AlertDialog;
import android.preference.Preference;

import com.example.love_review.surface.Setting;

/**
 * Explains the two kinds of pack. The pack screens themselves need a login, so they are not
 * opened from here.
 */
public class CardCategoryClickListener implements Preference.OnPreferenceClickListener {

    private final Setting setting;

    public CardCategoryClickListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(setting);
        dialog.setTitle("卡包分类");
        dialog.setMessage("卡包分为两类：\n"
                + "1. 我的卡包：自己创建的卡包，可以添加和编辑卡片；\n"
                + "2. 云端卡包：共享的卡包，按类别整理，可以直接复习。\n"
                + "两类卡包都从侧边栏打开，需要先登录。");
        dialog.setPositiveButton("知道了", null);
        dialog.show();
        // Returning false does not mark the click as consumed, so the Preference's own click
        // handling still runs after the dialog appears.
        return false;
    }
}
