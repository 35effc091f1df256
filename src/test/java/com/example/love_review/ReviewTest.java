/*
 * Drives the app's Review screen under Robolectric. Cards are saved through Fixtures, and a pack
 * is opened by the Intent extras Card_Name and if_UserCard. The helpers then swipe the card stack,
 * read the texts it shows top first, and read the list of kept cards that Review serializes under
 * Mobile_LR/Li_st when it is left. The tests cover the refill after a pack is done, kept cards
 * leading the next opening, delete and edit from the secondary button, local text packs, the
 * drawer entry that reopens the last pack, and the card text size. Each UI read idles the main
 * looper first so posted work has run.
 */
package com.example.love_review;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.EditTextPreference;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.love_review.surface.*;
import com.example.love_review.table.De_CardItem;
import com.example.love_review.table.User_CardItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    private MainActivity main;

    @Before
    public void start() {
        Fixtures.device();
        main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the app's start makes its folders
    }

    @Test
    public void reviewSwipesRefillsAndRemembersThePack() throws Exception {
        card("P", "a");
        card("P", "b");
        ActivityController<Review> c = open("P", true);
        List<String> first = shown(c.get());
        assertEquals(new HashSet<>(asList("a", "b")), new HashSet<>(first));
        assertEquals("P", text(top(c.get()), R.id.pack_label));
        // A left swipe keeps the card it throws and a right swipe only drops it, so after both the
        // stack is empty, the refresh label shows and the done toast appears.
        swipe(c.get(), -300);
        swipe(c.get(), 300);
        View label = c.get().findViewById(R.id.HiddenLabel_test);
        assertTrue(shown(c.get()).isEmpty() && label.getVisibility() == View.VISIBLE);
        assertEquals("本组复习完成，请点击刷新😀", toast());
        label.performClick();
        assertEquals("已复习:1组💪", toast());
        // The refilled stack holds the kept card on top plus the pack's two cards, three in all,
        // so a kept card can show twice.
        assertEquals(3, shown(c.get()).size());
        assertEquals(first.get(0), shown(c.get()).get(0));
        leave(c);
        // Leaving wrote the kept list to the pack's file and the pack's name to last_study in the
        // data preferences.
        assertEquals(asList(first.get(0)), saved("P"));
        assertEquals("P", main.getSharedPreferences("data", 0).getString("last_study", null));
        // The next opening puts the kept card on top again.
        assertEquals(first.get(0), shown(open("P", true).get()).get(0));
    }

    @Test
    public void packComesFromItsTableAndAnEmptyPackSaysSo() {
        card("P", "mine");
        De_CardItem d = new De_CardItem();
        d.setCard_Name("P");
        d.setCardItem_Content("cloud");
        Fixtures.save(d);
        // if_UserCard picks the table: true reads the User_CardItem rows, false the De_CardItem
        // rows, though both are in pack P.
        assertEquals(asList("mine"), shown(open("P", true).get()));
        assertEquals(asList("cloud"), shown(open("P", false).get()));
        // Pack Q has no rows, so Review gives only a toast.
        open("Q", true);
        assertEquals("该卡包还没有卡片呢", toast());
    }

    @Test
    public void stackShowsSevenDistinctCardsAndThreeKeptOnesFirst() throws Exception {
        for (int i = 0; i < 10; i++) card("P", "c" + i);
        ActivityController<Review> c = open("P", true);
        List<String> s = shown(c.get());
        // Ten cards give a stack of seven, all different.
        assertEquals(7, new HashSet<>(s).size());
        for (int i = 0; i < 4; i++) swipe(c.get(), -300);
        leave(c);
        List<String> kept = saved("P");
        // The four left swipes kept the top four shown cards, in any order.
        assertEquals(new HashSet<>(s.subList(0, 4)), new HashSet<>(kept));
        s = shown(open("P", true).get());
        assertEquals(7, s.size());
        // Of four kept cards only three lead the next stack, all different, and four different
        // cards fill the last places, 3 + 4 = 7.
        assertTrue(kept.containsAll(s.subList(0, 3)));
        assertEquals(3, new HashSet<>(s.subList(0, 3)).size());
        assertEquals(4, new HashSet<>(s.subList(3, 7)).size());
    }

    @Test
    public void onlyLeftSwipesKeepACardAndOnlyOnce() throws Exception {
        card("P", "a");
        ActivityController<Review> c = open("P", true);
        // A right swipe keeps nothing, so the list saved on leaving is empty.
        swipe(c.get(), 300);
        leave(c);
        assertTrue(saved("P").isEmpty());
        c = keptOnTop("P");
        // The one card shows twice: once as the kept card on top and once from the pack.
        assertEquals(asList("a", "a"), shown(c.get()));
        swipe(c.get(), -300);
        leave(c);
        // Keeping a card that is already kept leaves one entry, not two.
        assertEquals(asList("a"), saved("P"));
    }

    @Test
    public void deleteRemovesTheTopCardOnServerAndFromKept() throws Exception {
        card("P", "a");
        ActivityController<Review> c = keptOnTop("P");
        // The secondary button asks for edit or delete: positive deletes, negative edits, as the
        // edit test shows.
        c.get().findViewById(R.id.secondary_fab).performClick();
        button(BUTTON_POSITIVE);
        // Delete opens a second dialog that asks for confirmation before anything is removed.
        assertEquals("确定删除？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alertTitle));
        button(BUTTON_POSITIVE);
        assertEquals("删除成功，下次复习生效", toast());
        assertTrue(Fixtures.rows("User_CardItem").isEmpty());
        leave(c);
        // The deleted card also left the kept list saved on leaving.
        assertTrue(saved("P").isEmpty());
    }

    @Test
    public void editUpdatesTheCardAndReplacesItInKept() throws Exception {
        card("P", "a");
        ActivityController<Review> c = keptOnTop("P");
        c.get().findViewById(R.id.secondary_fab).performClick();
        button(BUTTON_NEGATIVE);
        // The edit starts Add_new_carditem, built here from that Intent, and it shows the card's
        // current text.
        Add_new_carditem add = Robolectric.buildActivity(Add_new_carditem.class, next(c.get())).setup().get();
        EditText edit = add.findViewById(R.id.add_new_carditem);
        assertEquals("a", edit.getText().toString());
        edit.setText("b");
        add.findViewById(R.id.add_button_more).performClick();
        // The more button saves the new text to the table row and closes the screen.
        assertTrue(add.isFinishing());
        assertEquals("b", Fixtures.<User_CardItem>rows("User_CardItem").get(0).getCardItem_Content());
        c.pause().resume();
        // The success toast shows once Review is resumed after the edit screen closed.
        assertEquals("保存成功", toast());
        c.pause().resume();
        leave(c);
        // The kept list now holds the edited text in place of the old one.
        assertEquals(asList("b"), saved("P"));
    }

    @Test
    public void optionsAreRefusedForCloudLocalAndDefaultPacks() throws Exception {
        // A user card under this name is still refused, so the refusal follows the pack name, not
        // the table.
        card("逢考必过，把把吃鸡！", "a");
        local("n", "x");
        for (Review r : asList(open("P", false).get(), open("逢考必过，把把吃鸡！", true).get(), localReview("n").get())) {
            ShadowToast.reset();
            r.findViewById(R.id.secondary_fab).performClick();
            assertEquals("不能编辑非用户卡包呢😀", toast());
        }
        // No dialog opened for any of the three packs.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void detailShowsTheTopCardOrSaysThereIsNone() {
        card("P", "a");
        card("P", "b");
        Review r = open("P", true).get();
        r.findViewById(R.id.tertiary_fab).performClick();
        // The tertiary button starts Big_content, which shows the top card's text.
        Big_content big = Robolectric.buildActivity(Big_content.class, next(r)).setup().get();
        assertEquals(shown(r).get(0), text(big.getWindow().getDecorView(), R.id.big_content));
        r = open("Q", true).get();
        r.findViewById(R.id.tertiary_fab).performClick();
        assertEquals("没有卡片呢", toast());
        // With no cards no screen starts, only the toast.
        assertNull(next(r));
        // A card with null content: the detail refuses it, but the secondary button's edit still
        // starts Add_new_carditem.
        card("E", null);
        r = open("E", true).get();
        r.findViewById(R.id.tertiary_fab).performClick();
        assertEquals("内容为空😱", toast());
        r.findViewById(R.id.secondary_fab).performClick();
        button(BUTTON_NEGATIVE);
        assertEquals(Add_new_carditem.class.getName(), next(r).getComponent().getClassName());
    }

    @Test
    public void localTxtIsReviewedAndRemembered() throws Exception {
        local("notes", "one\ntwo\n");
        main.findViewById(R.id.fab_inMain).performClick();
        // Main's start button opens Read_LocalTXT, where a local file is named.
        assertEquals(Read_LocalTXT.class.getName(), next(main).getComponent().getClassName());
        Review r = localReview("notes").get();
        assertEquals(new HashSet<>(asList("one", "two")), new HashSet<>(shown(r)));
        // Local packs show a fixed label instead of a pack name.
        assertEquals("本地卡包♥", text(top(r), R.id.pack_label));
        Read_LocalTXT again = Robolectric.buildActivity(Read_LocalTXT.class).setup().get();
        // Read_LocalTXT shows again the last file name it opened.
        assertEquals("notes", text(again.getWindow().getDecorView(), R.id.enter_address));
        local("empty", "");
        // An empty file gives an empty stack.
        assertTrue(shown(localReview("empty").get()).isEmpty());
    }

    @Test
    public void localTxtRefusesAnEmptyNameAndAMissingFile() {
        Read_LocalTXT t = Robolectric.buildActivity(Read_LocalTXT.class).setup().get();
        t.findViewById(R.id.instructor_do).performClick();
        assertEquals("您还没有输入文件名", toast());
        ((EditText) t.findViewById(R.id.enter_address)).setText("none");
        t.findViewById(R.id.instructor_do).performClick();
        assertEquals("文件不存在，请检查本地文件夹", toast());
        // After either refusal no screen was started.
        assertNull(next(t));
    }

    @Test
    public void drawerReviewReopensTheLastStudiedPack() throws Exception {
        Fixtures.account("u", "pw", Fixtures.DEVICE, "");
        Fixtures.login("u", "pw");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.navigationView.getMenu().performIdentifierAction(R.id.Review, 0);
        // With nothing studied yet, the drawer's Review entry gives only a toast.
        assertEquals("您还没有学习过呢😀", toast());
        local("n", "x");
        leave(localReview("n"));
        m.navigationView.getMenu().performIdentifierAction(R.id.Review, 0);
        // A local pack as last study starts nothing from the drawer.
        assertNull(next(m));
        card("P", "a");
        leave(open("P", true));
        m.navigationView.getMenu().performIdentifierAction(R.id.Review, 0);
        Intent i = next(m);
        // After a user pack, the drawer reopens it as a user pack, and the Review built from that
        // Intent shows its card.
        assertTrue(i.getBooleanExtra("if_UserCard", false));
        assertEquals(asList("a"), shown(Robolectric.buildActivity(Review.class, i).setup().get()));
    }

    @Test
    public void cardTextSizeFollowsSetting() {
        Setting s = Robolectric.buildActivity(Setting.class).setup().get();
        // Position 0 is the category header, so 1 opens the review_textsize dialog.
        s.getListView().performItemClick(null, 1, 0); // review_textsize, under its category
        ((EditTextPreference) s.findPreference("review_textsize")).getEditText().setText("30");
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("30", s.getSharedPreferences("data", 0).getString("review_textsize", null));
        card("P", "a");
        TextView t = top(open("P", true).get()).findViewById(R.id.card_text);
        // getTextSize is in pixels, so the saved 30 is scaled: 30 sp at a scaledDensity of 1.5
        // would give 45 px.
        assertEquals(30 * s.getResources().getDisplayMetrics().scaledDensity, t.getTextSize(), 0.01);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static void card(String pack, String text) {
        // The text may be null, as in the detail test; the row goes to User_CardItem, which Review
        // reads when if_UserCard is true.
        User_CardItem c = new User_CardItem();
        c.setCard_Name(pack);
        c.setCardItem_Content(text);
        Fixtures.save(c);
    }

    private static void local(String name, String lines) throws Exception {
        // Relies on MainActivity, built in start(), having made aaa_local under external storage,
        // since Files.write makes no folders.
        Files.write(new File(Environment.getExternalStorageDirectory(), "aaa_local/" + name + ".txt").toPath(), lines.getBytes("UTF-8"));
    }

    private static ActivityController<Review> open(String pack, boolean userPack) {
        Intent i = new Intent().putExtra("Card_Name", pack).putExtra("if_UserCard", userPack);
        // setup() runs create, start and resume, so the screen is visible when this returns.
        return Robolectric.buildActivity(Review.class, i).setup();
    }

    /** Opens the pack, keeps its top card with a left swipe, leaves, and opens it again. */
    private static ActivityController<Review> keptOnTop(String pack) {
        ActivityController<Review> c = open(pack, true);
        swipe(c.get(), -300);
        leave(c);
        return open(pack, true);
    }

    /** Types the file name into Read_LocalTXT and opens the Review it starts. */
    private static ActivityController<Review> localReview(String name) {
        Read_LocalTXT t = Robolectric.buildActivity(Read_LocalTXT.class).setup().get();
        ((EditText) t.findViewById(R.id.enter_address)).setText(name);
        t.findViewById(R.id.instructor_do).performClick();
        // Read_LocalTXT starts Review itself; its Intent is taken and built here.
        return Robolectric.buildActivity(Review.class, next(t)).setup();
    }

    /** Drags the top card by dx and lets go; the screen draws a frame after each move. */
    private static void swipe(Review r, int dx) {
        RecyclerView rv = r.recyclerView;
        View top = top(r);
        // The drag starts at the centre of the top card.
        float x = top.getX() + top.getWidth() / 2f, y = top.getY() + top.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        Canvas canvas = new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 5; k++) {
            // Each of five moves adds a fifth of dx, 16 ms apart, so dx -300 moves to -60, -120,
            // -180, -240 and -300.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * k, MotionEvent.ACTION_MOVE, x + dx * k / 5f, y, 0));
            rv.draw(canvas);
        }
        // Release at the full offset, 100 ms after the press.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Advances the main looper's clock by a second so the release animation and whatever
        // follows it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View top(Review r) {
        idle();
        // The last child is drawn last, so it is taken as the card on top.
        return r.recyclerView.getChildAt(r.recyclerView.getChildCount() - 1);
    }

    /** The card texts the stack shows, top card first. */
    private static List<String> shown(Review r) {
        idle();
        List<String> out = new ArrayList<>();
        // Walks the children from last to first so the top card comes first.
        for (int i = r.recyclerView.getChildCount() - 1; i >= 0; i--) out.add(text(r.recyclerView.getChildAt(i), R.id.card_text));
        return out;
    }

    private static void leave(ActivityController<?> c) {
        // Runs the whole teardown so whatever Review saves on leaving is on disk before saved()
        // reads it.
        c.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    private static List<String> saved(String pack) throws Exception {
        // One file per pack holds a Java-serialized List<String>; a pack never left has no file,
        // and opening it throws FileNotFoundException.
        File f = new File(Environment.getExternalStorageDirectory(), "Mobile_LR/Li_st/" + pack);
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return (List<String>) in.readObject();
        }
    }

    private static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idles so whatever the click posted, such as the next dialog or a toast, has run.
        idle();
    }

    private static Intent next(Activity a) {
        // Robolectric removes the Intent it returns, so each call sees the next one, and null once
        // none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        idle();
        // Idles first so a toast posted by the last action is the latest one.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
