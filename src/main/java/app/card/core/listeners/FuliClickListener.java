/*
 * Shows a one-button notice about the trial membership given to new accounts when its preference
 * on the Setting screen is clicked.
 */
package app.card.core.listeners;

import android.app.AlertDialog;
import android.preference.Preference;

import com.example.love_review.surface.Setting;

public class FuliClickListener implements Preference.OnPreferenceClickListener {

    private final Setting setting;

    public FuliClickListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(setting);
        dialog.setTitle("福利");
        dialog.setMessage("新注册账号赠送3天免费会员！😀");
        dialog.setPositiveButton("知道了", null);
        dialog.show();
        // False leaves the click unconsumed, so any default Preference handling carries on after
        // the dialog.
        return false;
    }
}
