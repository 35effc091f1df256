/*
 * Settings entry that shows a redirecting toast, then calls the Setting activity's openQq with a
 * fixed key string. It returns false so default click handling continues.
 */
package app.card.listeners;

import android.preference.Preference;
import android.widget.Toast;

import com.example.love_review.surface.Setting;

public class JumpPreferenceListener implements Preference.OnPreferenceClickListener {

    private final Setting setting;

    public JumpPreferenceListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Toast.makeText(setting,"正在跳转....",Toast.LENGTH_SHORT).show();
        setting.openQq("YOUR_KEY");
        return false;
    }
}
