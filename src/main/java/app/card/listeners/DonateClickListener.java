/*
 * Settings entry that, when clicked, shows a thank-you toast and opens the Money screen from the
 * Setting activity.
 */
package app.card.listeners;

import android.content.Intent;
import android.preference.Preference;
import android.widget.Toast;

import com.example.love_review.surface.Money;
import com.example.love_review.surface.Setting;

public class DonateClickListener implements Preference.OnPreferenceClickListener {

    private final Setting setting;

    public DonateClickListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent=new Intent(setting, Money.class);
        Toast.makeText(setting,"感谢亲对独立开发者的支持♥",Toast.LENGTH_SHORT).show();
        setting.startActivity(intent);
        // Returning false tells the Preference framework the click was not fully handled, so its
        // default click handling still runs.
        return false;
    }
}
