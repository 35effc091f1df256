/*
 * Opens the Setting screen and taps its entries by preference key. The font size entry toasts the
 * current size and saves a new one, and the group entry starts an outside Intent. Four entries
 * each show a titled dialog, and the money entry opens Money with its thanks text. Each tap idles
 * the main looper so toasts and dialogs have appeared.
 */
package com.example.love_review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.love_review.surface.Money;
import com.example.love_review.surface.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Setting's entries, and the Money screen one of them opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Rebuilt by open(), so a second open() reads the preferences anew.
     */
    private Setting setting;

    private void open() {
        setting = Robolectric.buildActivity(Setting.class).setup().get();
    }

    /** Taps the entry with this key in the settings list. */
    private void tap(String key) {
        ListView list = setting.getListView();
        ListAdapter items = list.getAdapter();
        // The position is searched rather than fixed because category headers also take places in
        // the list.
        for (int i = 0; i < items.getCount(); i++)
            if (items.getItem(i) instanceof Preference && key.equals(((Preference) items.getItem(i)).getKey()))
                list.performItemClick(null, i, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private Intent started() {
        return shadowOf(setting).getNextStartedActivity();
    }

    @Test
    public void fontSizeShowsCurrentAndSavesNew() {
        open();
        tap("review_textsize");
        // Nothing is saved yet, so the entry reports 15.
        assertEquals("当前字体大小为: 15", toast());
        ((EditTextPreference) setting.findPreference("review_textsize")).getEditText().setText("22");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button stores the typed text as a string under review_textsize in the data
        // preferences.
        assertEquals("22", setting.getSharedPreferences("data", Context.MODE_PRIVATE).getString("review_textsize", null));
        open();
        tap("review_textsize");
        assertEquals("当前字体大小为: 22", toast());
    }

    @Test
    public void entriesOpenGroupAndDialogs() {
        open();
        tap("qq");
        assertEquals("正在跳转....", toast());
        // The entry both toasts and starts an Intent whose data is a mqqopensdkapi URI.
        assertTrue(started().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
        // Each pair is an entry key and the title of the dialog it must show.
        String[][] dialogs = {{"user_know", "用户须知"}, {"update_content", "更新内容"}, {"card_category", "卡包分类"}, {"fuli", "福利"}};
        for (String[] entry : dialogs) {
            tap(entry[0]);
            // Each tap shows a new dialog, so the latest one belongs to this entry.
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(entry[1], shadowOf(shown).getTitle());
            assertTrue(shown.isShowing());
        }
    }

    @Test
    public void moneyEntryOpensMoneyScreen() {
        open();
        tap("money");
        assertEquals("感谢亲对独立开发者的支持♥", toast());
        Intent intent = started();
        assertEquals(Money.class.getName(), intent.getComponent().getClassName());
        Money money = Robolectric.buildActivity(Money.class, intent).setup().get();
        // The first child of the content view is the screen's layout, and its first child holds
        // the thanks text.
        ViewGroup screen = (ViewGroup) ((ViewGroup) money.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("感谢亲对独立开发者的支持♥", ((TextView) screen.getChildAt(0)).getText().toString());
    }
}
