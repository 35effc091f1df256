/*
 * Settings screen built from the preferences XML. onCreate looks up each entry by key and hands
 * click and change handling to listener classes that receive this activity. The text-size entry is
 * given the current review_textsize from the same data preferences file Review reads when sizing
 * card text. openQq starts an external activity for a given identifier and reports whether it
 * started.
 */
package com.example.love_review.surface;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import app.card.listeners.TextSizeChangeListener;
import app.card.core.listeners.FuliClickListener;
import app.card.core.listeners.UserKnowClickListener;
import app.card.listeners.JumpPreferenceListener;
import app.card.core.listeners.UpdateContentClickListener;
import app.card.core.listeners.CardCategoryClickListener;
import app.card.listeners.DonateClickListener;
import app.card.listeners.FontSizePreferenceListener;

import com.example.love_review.R;

public class Setting extends PreferenceActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must be loaded before findPreference can find them; a key missing from the
        // XML yields null, and its setter call below then throws.
        addPreferencesFromResource(R.xml.preferences);
        Preference fuli = findPreference("fuli");
        EditTextPreference settingTextSize = (EditTextPreference) findPreference("review_textsize");
        Preference update_content = findPreference("update_content");
        Preference category = findPreference("card_category");
        Preference user_know = findPreference("user_know");
        Preference money = findPreference("money");
        Preference qq = findPreference("qq");

        user_know.setOnPreferenceClickListener(new UserKnowClickListener(this));
        qq.setOnPreferenceClickListener(new JumpPreferenceListener(this));
        update_content.setOnPreferenceClickListener(new UpdateContentClickListener(this));
        category.setOnPreferenceClickListener(new CardCategoryClickListener(this));
        money.setOnPreferenceClickListener(new DonateClickListener(this));


        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        // Uses the same file and the same default of 15 as Review, so the listener sees the size
        // cards are drawn with.
        String wordsStr = sharedPreferences.getString("review_textsize", "15");
        settingTextSize.setOnPreferenceClickListener(new FontSizePreferenceListener(this,wordsStr));

        settingTextSize.setOnPreferenceChangeListener(new TextSizeChangeListener(this,settingTextSize));
        fuli.setOnPreferenceClickListener(new FuliClickListener(this));

    }


    /**
     * Builds a view intent from a fixed URI prefix with the argument appended, leaving the choice
     * of handler to the system. Returns false when startActivity throws, for example when no app
     * handles the URI.
     */
    public boolean openQq(String qq) {
        Intent intent = new Intent();
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qq;

        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
