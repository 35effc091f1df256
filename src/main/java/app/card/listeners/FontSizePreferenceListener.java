/*
 * Settings entry that, when clicked, shows a short toast with the font size text it was given.
 */
package app.card.listeners;

import android.preference.Preference;
import android.widget.Toast;

import app.text.TextBuilder;

import com.example.love_review.surface.Setting;

public class FontSizePreferenceListener implements Preference.OnPreferenceClickListener {

    private final Setting setting;
    /**
     * Captured once at construction and shown as is, so a changed setting is reflected only by a
     * new listener.
     */
    private final String fontSize;

    public FontSizePreferenceListener(Setting setting, String fontSize) {
        this.setting = setting;
        this.fontSize = fontSize;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Toast.makeText(setting, TextBuilder.newBuilder("当前字体大小为: ").append(fontSize).toString(),Toast.LENGTH_SHORT).show();
        return false;
    }
}
