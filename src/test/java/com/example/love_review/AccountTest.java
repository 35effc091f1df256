/*
 * Drives the register, login, phone-binding and logout screens under Robolectric. Each screen is
 * started by hand from the intent the previous one recorded, so navigation is checked step by
 * step. Each test seeds accounts through Fixtures and reaches a screen the way a user would, from
 * the main screen's drawer avatar. It then types into two fields and clicks. It checks toasts,
 * started intents, server rows read back with Fixtures.rows, BmobUser's login state and the daily
 * membership flag in SharedPreferences.
 */
package com.example.love_review;

import static com.example.love_review.Fixtures.DEVICE;
import static com.example.love_review.Fixtures.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.example.love_review.surface.Bind_NewPhone;
import com.example.love_review.surface.MainActivity;
import com.example.love_review.surface.Register;
import com.example.love_review.surface.login;
import com.example.love_review.table.User_Card;
import com.example.love_review.table.User_phoneID;
import com.example.love_review.table.login_time;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import cn.bmob.v3.BmobUser;

/** Account jobs through the real screens: register, start while logged in, login, bind a new phone, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The application from Fixtures.device, kept to read its preferences and its launch intent.
     */
    private Application app;

    @Before
    public void setUp() {
        app = Fixtures.device();
    }

    @Test
    public void registerBindsDeviceLogsInAndGrantsTrial() {
        // On the login screen the fab starts Register, which start() builds from the recorded
        // intent.
        Register reg = start(next(openLogin(), R.id.fab));
        fill(reg, R.id.username, "ann", R.id.password_reg, "pw", R.id.btn_submit_reg);
        // The extra defaults to false, so a registration that leaves if_firstLogin out fails here.
        Intent intent = shadowOf(reg).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("if_firstLogin", false));
        // The new account's User_phoneID row must hold this device's id, so registering also binds
        // the phone.
        assertEquals(DEVICE, Fixtures.<User_phoneID>rows("User_phoneID", "userName", "ann").get(0).getPhoneID());
        // Starting the recorded intent runs the main screen's first-login path.
        MainActivity main = start(intent);
        assertEquals("ann", main.nameText.getText().toString());
        // The first-login start leaves a ProgressDialog showing, found as the dialog shown last.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The starter pack row must now belong to ann.
        assertEquals("ann", Fixtures.<User_Card>rows("User_Card", "Card_Name", "逢考必过，把把吃鸡！").get(0).getUserName());
        // The trial ends three days from today, in the same yyyy-MM-dd form day(3) builds.
        assertEquals(day(3), Fixtures.<login_time>rows("login_time", "UserName", "ann").get(0).getVIP_time());
        assertTrue(ShadowToast.showedToast("欢迎回家，已赠送3天免费会员！😀"));
        // The trial sets today's membership flag to true.
        assertTrue(vipFlag());
    }

    @Test
    public void registerRefusesEmptyFieldTakenNameAndBoundDevice() {
        // bob owns that name and is bound to this device, so two later attempts each trip a
        // different check.
        account("bob", "pw", DEVICE, "");
        Register reg = start(next(openLogin(), R.id.fab));
        // A lone space is refused the same way as an empty field.
        fill(reg, R.id.username, " ", R.id.password_reg, "pw", R.id.btn_submit_reg);
        assertEquals("账号或者密码为空", ShadowToast.getTextOfLatestToast());
        // A taken name is refused even with a new password.
        fill(reg, R.id.username, "bob", R.id.password_reg, "pw2", R.id.btn_submit_reg);
        assertEquals("账户已存在，请尝试输入其他账号", ShadowToast.getTextOfLatestToast());
        // ann's name is free, so this refusal comes from the device already bound to bob.
        fill(reg, R.id.username, "ann", R.id.password_reg, "pw", R.id.btn_submit_reg);
        assertEquals("该手机已经绑定其他账户，账号为bob", ShadowToast.getTextOfLatestToast());
        // None of the three attempts may start a screen or leave an account or login_time row for
        // ann.
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertTrue(Fixtures.rows("_User", "username", "ann").isEmpty());
        assertTrue(Fixtures.rows("login_time", "UserName", "ann").isEmpty());
    }

    @Test
    public void startWithValidMembershipShowsEndDateAndKeepsTheDayFlag() {
        // The membership ends tomorrow, so today it is still valid.
        account("ann", "pw", DEVICE, day(1));
        Fixtures.login("ann", "pw");
        main();
        assertTrue(ShadowToast.showedToast("😀会员有效期至： " + day(1)));
        assertTrue(vipFlag());
        // Reset so that only the second launch's toasts are checked below.
        ShadowToast.reset();
        // A second launch on the same day sees isVip true and greets the user.
        assertTrue(main().isVip);
        assertTrue(ShadowToast.showedToast("欢迎回家😀"));
    }

    @Test
    public void startOnTheEndDayIsExpiredAndGatedEntriesRefuse() {
        // An end date of today already counts as expired.
        account("ann", "pw", DEVICE, day(0));
        Fixtures.login("ann", "pw");
        MainActivity main = main();
        assertTrue(ShadowToast.showedToast("会员已到期，请充值😭"));
        assertFalse(vipFlag());
        // Each gated drawer entry must refuse with the same toast. The reset before each one makes
        // sure the toast came from that entry.
        for (int id : new int[] {R.id.User_info, R.id.Review, R.id.Read_LocalTXT}) {
            ShadowToast.reset();
            main.navigationView.getMenu().performIdentifierAction(id, 0);
            assertEquals("会员到期，请充值😭", ShadowToast.getTextOfLatestToast());
        }
        // None of the refusals starts a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void startOnAnotherAccountsDeviceLogsOut() {
        // The account is bound to another device id, so launching on this one must log out.
        account("ann", "pw", "device-2", day(1));
        Fixtures.login("ann", "pw");
        MainActivity main = main();
        assertTrue(ShadowToast.showedToast("手机ID不匹配，将自动退出"));
        assertEquals(login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(BmobUser.isLogin());
    }

    @Test
    public void loginOpensMain() {
        // An empty membership end does not stop login; name, password and a matching device are
        // enough.
        account("ann", "pw", DEVICE, "");
        login screen = openLogin();
        fill(screen, R.id.Input_account, "ann", R.id.Input_password, "pw", R.id.to_logIn);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A successful login stays logged in and finishes the login screen.
        assertTrue(BmobUser.isLogin() && screen.isFinishing());
    }

    @Test
    public void loginRefusesEmptyFieldUnknownAccountOtherDeviceAndWrongPassword() {
        account("ann", "pw", DEVICE, "");
        account("bob", "pw", "device-2", "");
        login screen = openLogin();
        // A space-only password is refused as empty.
        fill(screen, R.id.Input_account, "ann", R.id.Input_password, " ", R.id.to_logIn);
        assertEquals("账号或者密码为空", ShadowToast.getTextOfLatestToast());
        // No row exists for eve.
        fill(screen, R.id.Input_account, "eve", R.id.Input_password, "pw", R.id.to_logIn);
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        // The refusal names the account that is bound to another device.
        fill(screen, R.id.Input_account, "bob", R.id.Input_password, "pw", R.id.to_logIn);
        assertEquals("账号 bob 绑定的不是本机，无法登录", ShadowToast.getTextOfLatestToast());
        // Reset so the count below covers only the wrong-password attempt.
        ShadowToast.reset();
        fill(screen, R.id.Input_account, "ann", R.id.Input_password, "pw2", R.id.to_logIn);
        // A wrong password must give exactly one toast; this test does not pin its text.
        assertEquals(1, ShadowToast.shownToastCount());
        // After all four refusals nothing was started and no one is logged in.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(BmobUser.isLogin());
    }

    @Test
    public void bindNewPhoneWritesThisDeviceAndReturnsToLogin() {
        // ann is bound to device-0, so this device is free to take over.
        account("ann", "pw", "device-0", "");
        // On the login screen the to_register view opens Bind_NewPhone.
        Bind_NewPhone bind = start(next(openLogin(), R.id.to_register));
        fill(bind, R.id.good_name, "ann", R.id.bind_code, "pw", R.id.bind_button);
        assertEquals("绑定成功,请重新登录", ShadowToast.getTextOfLatestToast());
        // The binding rewrites ann's User_phoneID row to this device.
        assertEquals(DEVICE, Fixtures.<User_phoneID>rows("User_phoneID", "userName", "ann").get(0).getPhoneID());
        // Bind_NewPhone records a login intent, and logging in there now passes the device check.
        login again = start(shadowOf(bind).getNextStartedActivity());
        fill(again, R.id.Input_account, "ann", R.id.Input_password, "pw", R.id.to_logIn);
        assertTrue(BmobUser.isLogin());
        // Binding again when the device is already ann's gives a different success message.
        fill(bind, R.id.good_name, "ann", R.id.bind_code, "pw", R.id.bind_button);
        assertEquals("绑定成功，请直接登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindNewPhoneRefusesEmptyFieldUnknownAccountWrongPasswordAndBoundDevice() {
        account("ann", "pw", "device-0", "");
        // bob already holds this device, which blocks ann once her name and password check out.
        account("bob", "pw", DEVICE, "");
        Bind_NewPhone bind = start(next(openLogin(), R.id.to_register));
        fill(bind, R.id.good_name, "ann", R.id.bind_code, "", R.id.bind_button);
        assertEquals("账号或者密码为空", ShadowToast.getTextOfLatestToast());
        fill(bind, R.id.good_name, "eve", R.id.bind_code, "pw", R.id.bind_button);
        assertEquals("帐号不存在", ShadowToast.getTextOfLatestToast());
        fill(bind, R.id.good_name, "ann", R.id.bind_code, "pw2", R.id.bind_button);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The name and password are right, but the device belongs to bob.
        fill(bind, R.id.good_name, "ann", R.id.bind_code, "pw", R.id.bind_button);
        assertEquals("本机已绑定其他账号，账号为：bob", ShadowToast.getTextOfLatestToast());
        // A refused bind leaves ann's row on device-0.
        assertEquals("device-0", Fixtures.<User_phoneID>rows("User_phoneID", "userName", "ann").get(0).getPhoneID());
        assertNull(shadowOf(bind).getNextStartedActivity());
    }

    @Test
    public void avatarLogsOutAfterConfirmAndOpensLoginWhenLoggedOut() {
        account("ann", "pw", DEVICE, day(1));
        Fixtures.login("ann", "pw");
        MainActivity main = main();
        // Drops intents recorded during launch, so the next read is the one the logout starts.
        shadowOf(main).clearNextStartedActivities();
        // While logged in, the avatar asks for confirmation instead of logging out at once.
        main.findViewById(R.id.face_pic_header).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Showing the dialog alone must not log out.
        assertTrue(dialog.isShowing() && BmobUser.isLogin());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work posted by the confirm click finish before the checks.
        idle();
        assertEquals(login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!BmobUser.isLogin() && main.isFinishing());
        // A fresh launch, now logged out.
        MainActivity out = main();
        assertEquals(login.class.getName(), next(out, R.id.face_pic_header).getComponent().getClassName());
        // The second click opened no new dialog, since the latest dialog is still the first one.
        // The logged-out main screen finishes.
        assertTrue(out.isFinishing() && ShadowDialog.getLatestDialog() == dialog);
    }

    // ---- helpers ---------------------------------------------------------------------------------

    /** Starts the app at its launcher activity. */
    private MainActivity main() {
        // The launch intent resolves to the package's launcher activity, which the unchecked cast
        // in start() takes to be MainActivity.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Logged out, the drawer's avatar opens login at once (no dialog): the way a user reaches it. */
    private login openLogin() {
        MainActivity main = main();
        return start(next(main, R.id.face_pic_header));
    }

    /** Clicks the view id of the activity and gives the intent it starts. */
    private static Intent next(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted before the started intent is read; the intent is
        // null when nothing was started.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component name, so an intent without a component
            // throws NullPointerException here.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, as a real
            // launch would.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an AssertionError, so no test has to declare the
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Sets both fields, clicks the button and idles the looper, so any posted result is done
     * before the caller asserts.
     */
    private static void fill(Activity a, int nameId, String name, int pwId, String pw, int buttonId) {
        ((EditText) a.findViewById(nameId)).setText(name);
        ((EditText) a.findViewById(pwId)).setText(pw);
        a.findViewById(buttonId).performClick();
        idle();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Today's membership flag in "data", under the key MainActivity.onCreate reads. */
    private boolean vipFlag() {
        // The key is today's yyyy-MM-dd followed by if_VIP, and the read gives false when no key
        // is stored.
        return app.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean(day(0) + "if_VIP", false);
    }

    private static String day(int plus) {
        Calendar cal = Calendar.getInstance();
        // Calendar rolls the month and year over, so one day past a month's last day is the first
        // of the next month.
        cal.add(Calendar.DAY_OF_MONTH, plus);
        // The pattern gives a zero-padded yyyy-MM-dd string, the form the app stores and shows.
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }
}
