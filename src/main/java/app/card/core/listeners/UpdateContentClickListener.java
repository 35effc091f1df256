/*
 * Shows a one-button dialog listing the features of this release when its preference on the
 * Setting screen is clicked.
 */
package app.card.core.listeners;

import android.app.AlertDialog;
import android.preference.Preference;

import com.example.love_review.surface.Setting;

public class UpdateContentClickListener implements Preference.OnPreferenceClickListener {

    private final Setting setting;

    public UpdateContentClickListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(setting);
        dialog.setTitle("更新内容");
        // Each line ends in \n, so every feature shows on its own row.
        dialog.setMessage("本版本内容：\n"
                + "1. 卡片复习：左右滑动卡片进行复习；\n"
                + "2. 我的卡包和云端卡包；\n"
                + "3. 复习本地TXT文件；\n"
                + "4. 意见反馈。");
        dialog.setPositiveButton("知道了", null);
        dialog.show();
        // False leaves the click unconsumed, so the Preference's default handling still runs.
        return false;
    }
}
