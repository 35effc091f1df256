/*
 * Shows the usage rules in a one-button dialog when its preference on the Setting screen is
 * clicked.
 */
package app.card.core.listeners;

import android.app.AlertDialog;
import android.preference.Preference;

import com.example.love_review.surface.Setting;

public class UserKnowClickListener implements Preference.OnPreferenceClickListener {

    private final Setting setting;

    public UserKnowClickListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(setting);
        dialog.setTitle("用户须知");
        // Each numbered rule ends in \n, so the dialog shows one rule per line.
        dialog.setMessage("1. app必须在有网状态下使用，并需要读写权限来缓存卡包；\n"
                + "2. 每个账号只能绑定一台手机，换手机后请在登录页绑定新手机；\n"
                + "3. 新注册账号赠送3天免费会员，会员到期后我的卡包、本地TXT等功能无法使用；\n"
                + "4. 复习本地TXT时，请把文件放在手机存储的aaa_local文件夹中。");
        dialog.setPositiveButton("知道了", null);
        dialog.show();
        // False leaves the click unconsumed, so the Preference's own handling still runs.
        return false;
    }
}
