/*
 * Saves the text size typed into an EditTextPreference to the "data" preferences under
 * "review_textsize" whenever that preference is changed.
 */
package app.card.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.Preference;

import com.example.love_review.surface.Setting;

//保存复习字体大小的监听器
public class TextSizeChangeListener implements Preference.OnPreferenceChangeListener {

    public final Setting settings;
    public final EditTextPreference preference;

    public TextSizeChangeListener(Setting settings, EditTextPreference preference) {
        this.settings = settings;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference1, Object o) {
        SharedPreferences sharedPreferences = settings.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The text is taken from the stored preference's EditText, not from the new value o; the
        // preference1 argument is ignored.
        editor.putString("review_textsize", preference.getEditText().getText().toString());
        editor.apply();
        // Returning false tells the preference framework not to store the value itself, so only
        // the "data" file receives it.
        return false;
    }
}
