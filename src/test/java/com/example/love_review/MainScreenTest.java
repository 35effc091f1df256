/*
 * Drives MainActivity under Robolectric: the widgets on the screen, the exit confirmation on Back,
 * the checks each drawer entry makes before opening, and the toolbar menu's dialogs. The helpers
 * read toasts, started intents and dialogs from Robolectric's shadows and drain the main looper
 * after taps, so work posted by a click has run before anything is checked. Device and account
 * state come from Fixtures. The drawer tests show the order of the checks: storage permission
 * first, then network, then login and membership.
 */
package com.example.love_review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ImageView;

import app.log.ActivityStack;

import com.example.love_review.surface.Card_Category;
import com.example.love_review.surface.MainActivity;
import com.example.love_review.surface.Money;
import com.example.love_review.surface.Read_LocalTXT;
import com.example.love_review.surface.Setting;
import com.example.love_review.surface.send_FeedBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** MainActivity: the screen itself, Back, the drawer's gates and the toolbar menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Prefix of the page the money entries open; intents are matched on it with startsWith.
     */
    private static final String NOTE = "http://note.youdao.com/noteshare?";
    private MainActivity main;

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The started activity's class name, or null when nothing was started. */
    private String started() {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Explicit intents give their class name and view intents give their data string; the
        // intent is consumed either way.
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    /** Taps a drawer entry; gives its toast, or null when it showed none. */
    private String drawer(int id) {
        // The reset keeps a toast from an earlier tap from being read as this entry's.
        ShadowToast.reset();
        main.navigationView.getMenu().performIdentifierAction(id, 0);
        return toast();
    }

    /**
     * Clicks, then drains the looper so posted dismissal runs; the dialog is returned so isShowing
     * can be checked.
     */
    private AlertDialog tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    private AlertDialog menu(int id) {
        main.toolbar.getMenu().performIdentifierAction(id, 0);
        // Whatever the menu item showed last is cast to the support AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void screenShowsDateQuoteEmojiAndOpensLocalTxt() {
        Fixtures.device();
        start();
        // The date text is formatted on the phone's calendar day, computed here the same way.
        assertEquals("当前时间：" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), main.dateText.getText().toString());
        main.dateText.performClick();
        assertTrue(main.quotes.contains(toast()));
        ImageView image = main.findViewById(R.id.background_image);
        // Taps at most 300 times, stopping once the kiss emoji toasts.
        for (int i = 0; i < 300 && !"😘".equals(toast()); i++) image.performClick();
        assertEquals("😘", toast()); // the last case can come up
        // The image resource switches together with that toast.
        assertEquals(R.drawable.emoji_kiss, shadowOf(image.getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.fab_inMain).performClick();
        assertEquals(Read_LocalTXT.class.getName(), started());
    }

    /** A press of Back: key down, then key up. */
    private void back() {
        // A full press, key down then key up, is sent so the activity reacts as it would to a real
        // Back press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void backAsksBeforeExit() {
        Fixtures.device();
        start();
        back();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("点错了", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button closes the dialog and leaves the activity running.
        assertFalse(tap(ask, DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertFalse(main.isFinishing());
        back();
        tap((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerGatesRefuseInOrder() {
        Fixtures.device();
        start();
        // Logged out, the entry is refused at the login check.
        assertEquals("请登录", drawer(R.id.Read_LocalTXT));
        assertNull(drawer(R.id.send_FeedBack)); // needs no login
        assertEquals(send_FeedBack.class.getName(), started());
        // After the mobile network is marked disconnected, both entries, including feedback, fail
        // the network check before any login check.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
        assertEquals("app必须在有网状态下使用", drawer(R.id.Read_LocalTXT));
        assertEquals("app必须在有网状态下使用", drawer(R.id.send_FeedBack));
        assertNull(started());
        assertNull(drawer(R.id.Setting)); // no check at all
        assertEquals(Setting.class.getName(), started());
        // onPostResume sets the flag true whatever the grant; this is the state a refused grant gives before that
        main.hasStoragePermission = false;
        // The permission toast appears while the network is still down, so storage permission is
        // checked before the network.
        assertEquals("读写权限被禁止，无法缓存卡包，请前往设置修改", drawer(R.id.Read_LocalTXT));
        assertNull(started());
    }

    @Test
    public void expiredMemberIsRefusedButCloudPacksOpen() {
        Fixtures.device();
        // A membership date long past counts as expired for the gated entries.
        Fixtures.account("old", "pw", Fixtures.DEVICE, "2000-01-01");
        Fixtures.login("old", "pw");
        start();
        assertEquals("会员到期，请充值😭", drawer(R.id.Read_LocalTXT));
        assertEquals("会员到期，请充值😭", drawer(R.id.User_info));
        assertNull(started());
        // The cloud pack entry opens without a valid membership.
        assertNull(drawer(R.id.cloud_Card));
        assertEquals(Card_Category.class.getName(), started());
    }

    @Test
    public void newAccountsTrialOpensGatedEntry() {
        Fixtures.device();
        // An empty membership time gives a new account access to a gated entry.
        Fixtures.account("neo", "pw", Fixtures.DEVICE, "");
        Fixtures.login("neo", "pw");
        start();
        assertNull(drawer(R.id.Read_LocalTXT));
        assertEquals(Read_LocalTXT.class.getName(), started());
    }

    @Test
    public void toolbarMenu() throws Exception {
        Fixtures.device();
        start();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        File cache = new File(Environment.getExternalStorageDirectory(), "Mobile_LR/Category/User/" + day + "/" + day + ".txt");
        assertTrue(cache.createNewFile());
        // The negative button of the money dialog deletes today's cache file and starts nothing.
        tap(menu(R.id.money), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(cache.exists());
        assertNull(started());
        tap(menu(R.id.money), DialogInterface.BUTTON_POSITIVE);
        assertTrue(started().startsWith(NOTE));
        // money_do opens the page directly, with no dialog to confirm.
        menu(R.id.money_do);
        assertTrue(started().startsWith(NOTE));
        menu(R.id.change_session);
        assertEquals(Money.class.getName(), started());
        ActivityController<Money> money = Robolectric.buildActivity(Money.class).setup();
        // After destroy, the finished Money instance is no longer in ActivityStack.activities.
        money.pause().stop().destroy();
        assertFalse(ActivityStack.activities.contains(money.get()));
    }
}
