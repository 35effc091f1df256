/*
 * Drives send_FeedBack through Robolectric after reaching it the way the app does, from
 * MainActivity's drawer, with device and account state set up by Fixtures. A send types into the
 * input, taps the button and reads the latest toast. Saved rows are then read from the feedback
 * table to check that only accepted sends were stored. The last test follows the dialog flow
 * behind the prompt button and the reply button's intent.
 */
package com.example.love_review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.example.love_review.surface.MainActivity;
import com.example.love_review.surface.send_FeedBack;
import com.example.love_review.table.feedback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


/** send_FeedBack, opened as the program opens it: from MainActivity's drawer. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private send_FeedBack screen;

    /**
     * Opening through the drawer gives send_FeedBack the exact intent MainActivity builds;
     * getNextStartedActivity also removes that intent from the queue.
     */
    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.send_FeedBack, 0);
        screen = Robolectric.buildActivity(send_FeedBack.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the latest toast ever shown, so a send that shows none would return an earlier
     * toast.
     */
    private String send(String text) {
        screen.feedbackInput.setText(text);
        screen.sendButton.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Consumes the next started intent; null when nothing was started since the last call.
     */
    private Intent started() {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void loggedInUserSendsOnePerSession() {
        Fixtures.device();
        Fixtures.account("amy", "pw", Fixtures.DEVICE, "");
        Fixtures.login("amy", "pw");
        open();
        assertEquals("发送成功，感谢支持🙂", send("more cards"));
        // A second send in the same session is refused, and only the first text reaches the table.
        assertEquals("每天只能发送一条反馈，请加群😀。", send("and again"));
        List<feedback> rows = Fixtures.rows("feedback");
        assertEquals(1, rows.size());
        assertEquals("amy", rows.get(0).getUserName());
        assertEquals("more cards", rows.get(0).getFeedback_content());
    }

    @Test
    public void loggedOutUserAndEmptyTextAreRefused() {
        Fixtures.device();
        Fixtures.account("amy", "pw", Fixtures.DEVICE, "");
        open();
        // A logged-out send is refused even with text; after login, empty text is refused, and
        // neither attempt saves a row.
        assertEquals("请登录", send("hello"));
        Fixtures.login("amy", "pw");
        assertEquals("内容为空", send(""));
        assertEquals(0, Fixtures.rows("feedback").size());
    }

    @Test
    public void promptAsksBeforeRepliesPageAndReplyOpensGroup() {
        Fixtures.device();
        open();
        screen.promptButton.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("即将前往查看用户反馈回复", shadowOf(ask).getMessage());
        // The negative button closes the dialog without starting anything.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(started());
        screen.promptButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is drained so work posted by the positive click runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("http://note.youdao.com/noteshare?"));
        // The reply button toasts and then starts a view intent with a different scheme from the
        // prompt's page.
        screen.findViewById(R.id.to_feedback_reply).performClick();
        assertEquals("正在跳转....", ShadowToast.getTextOfLatestToast());
        assertTrue(started().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
    }
}
