/*
 * Walks the card-pack screens under Robolectric for a logged-in member. Tests open the drawer,
 * start each recorded intent by hand with next(), and click rows of the RecyclerViews. They check
 * which packs are listed and what each day cache file holds. Several tests add a pack after the
 * first listing and expect it to stay hidden that day, which shows that lists are served from the
 * cache file. Others check the checks and saves of the add-pack and add-card forms and the
 * favourite flow from Review.
 */
package com.example.love_review;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.love_review.surface.*;
import com.example.love_review.table.User_Card;
import com.example.love_review.table.User_CardItem;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The card-pack screens, from the drawer of a member's main screen down to Review and back. */
@RunWith(RobolectricTestRunner.class)
public class CardPackTest {
    /** u1 logged in on this device, membership to vipTime (server row); the app launched. */
    static MainActivity main(String vipTime) {
        // A fresh application per call, with one account, u1, bound to this device.
        Application app = Fixtures.device();
        Fixtures.account("u1", "pw", Fixtures.DEVICE, vipTime);
        Fixtures.login("u1", "pw");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    static Activity drawer(MainActivity m, int item) {
        // Runs the drawer item as if it were tapped, then starts whatever it recorded.
        m.navigationView.getMenu().performIdentifierAction(item, 0);
        return next();
    }

    static Intent started() {
        // Reading the application's record catches a start from any screen, not only the one
        // clicked.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent started(Class<?> cls) {
        Intent i = started();
        // A null intent is compared as null, so an absent start fails with the expected class in
        // the message.
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /** Starts the activity started last, as the system would. */
    static Activity next() {
        // i is null when nothing was started, and the next line then throws.
        Intent i = started();
        try {
            return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String pack(String owner, String name, boolean ready) {
        User_Card c = new User_Card();
        c.setUserName(owner);
        c.setCard_Name(name);
        c.setIf_UserCard(true);
        c.setIf_startReview(ready);
        // Fixtures.save returns the row id, which a later update uses.
        return Fixtures.save(c);
    }

    static List<String> shown(RecyclerView rv) {
        // Idling first lets queued loads reach the adapter before the children are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.title)).getText().toString());
        return out;
    }

    static void click(RecyclerView rv, int i) {
        // Idle first so the row exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        rv.getChildAt(i).performClick();
    }

    /** Presses the positive button of the dialog shown last. */
    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle so work posted by the button finishes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A day cache file: Mobile_LR/Category/kind/today/(name, or today).txt. */
    static String file(String kind, String name) throws Exception {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // With a null name the file is named after today. For example, file("User", null) reads
        // Mobile_LR/Category/User/today/today.txt.
        File f = new File(Environment.getExternalStorageDirectory(), "Mobile_LR/Category/" + kind + "/" + day + "/" + (name == null ? day : name) + ".txt");
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void myPacksOpenAddNewCardOrListCachedPacks() throws Exception {
        MainActivity m = main("2999-01-01");
        // With no packs, My packs opens Add_new_card instead of a list.
        assertTrue(drawer(m, R.id.User_info) instanceof Add_new_card);
        pack("u1", "A", true);
        pack("u1", "B", true);
        pack("De", "W", true);
        Card_Category c = (Card_Category) drawer(m, R.id.User_info);
        // Only u1's packs are listed, in save order; De's W is left out.
        assertEquals(List.of("A", "B"), shown(c.recyclerView));
        // The listed names are cached one per line with \r\n.
        assertEquals("A\r\nB\r\n", file("User", null));
        pack("u1", "D", true);
        // D was saved after today's cache file was written, so the list still shows only A and B.
        assertEquals(List.of("A", "B"), shown(((Card_Category) drawer(m, R.id.User_info)).recyclerView));
    }

    @Test
    public void cloudPacksAreDesPacksCachedUnderWeb() throws Exception {
        MainActivity m = main("2999-01-01");
        pack("De", "W1", true);
        pack("u1", "A", true);
        pack("De", "W2", true);
        // Cloud packs are the ones owned by De; u1's A is left out.
        assertEquals(List.of("W1", "W2"), shown(((Card_Category) drawer(m, R.id.cloud_Card)).recyclerView));
        // They are cached under Web rather than User.
        assertEquals("W1\r\nW2\r\n", file("Web", null));
        pack("De", "W3", true);
        // W3 is missing because today's Web cache is used.
        assertEquals(List.of("W1", "W2"), shown(((Card_Category) drawer(m, R.id.cloud_Card)).recyclerView));
    }

    @Test
    public void expiredMembershipRefusesMyPacks() {
        // An end date long past.
        MainActivity m = main("2000-01-01");
        m.navigationView.getMenu().performIdentifierAction(R.id.User_info, 0);
        // The gated item starts nothing and only toasts.
        assertNull(started());
        assertEquals("会员到期，请充值😭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readyPackOpensReviewAndIsRememberedForTheDay() {
        MainActivity m = main("2999-01-01");
        String id = pack("u1", "A", true);
        Card_Category c = (Card_Category) drawer(m, R.id.User_info);
        click(c.recyclerView, 0);
        // The row click starts a screen that records Review and finishes itself.
        Activity c2 = next();
        Intent review = started(Review.class);
        assertEquals("A", review.getStringExtra("Card_Name"));
        // Review gets the pack name and the flag marking it as the user's own pack.
        assertTrue(review.getBooleanExtra("if_UserCard", false) && c2.isFinishing());
        User_Card notReady = new User_Card();
        notReady.setIf_startReview(false);
        // Marks the pack not ready on the server by its id.
        notReady.update(id, null);
        click(c.recyclerView, 0);
        next();
        // The second click still reaches Review, so the changed row is not read again that day.
        assertTrue(started(Review.class).getBooleanExtra("if_UserCard", false));
    }

    @Test
    public void categoryListsAndCachesItsPacksGoesDeeperAndCloseEndsTheChain() throws Exception {
        MainActivity m = main("2999-01-01");
        // Cat is a De pack that is not ready; S1 and S2 are its children, and only S2 is ready.
        pack("De", "Cat", false);
        pack("Cat", "S1", false);
        pack("Cat", "S2", true);
        Card_Category c = (Card_Category) drawer(m, R.id.cloud_Card);
        click(c.recyclerView, 0);
        // A not-ready pack opens Card_Category2 for its children.
        Card_Category2 c2 = (Card_Category2) next();
        assertEquals(List.of("S1", "S2"), shown(c2.recyclerView));
        // The children are cached in a Web file named after the category.
        assertEquals("S1\r\nS2\r\n", file("Web", "Cat"));
        click(c2.recyclerView, 0);
        Card_Category2 s1 = (Card_Category2) next();
        // S1 has no children of its own, so its screen toasts that it holds no data.
        assertEquals("分类S1下无数据", ShadowToast.getTextOfLatestToast());
        s1.fab.performClick();
        // The fab on the deepest screen finishes every screen of the chain.
        assertTrue(s1.isFinishing() && c2.isFinishing() && c.isFinishing());
        pack("Cat", "S3", true);
        click(((Card_Category) drawer(m, R.id.cloud_Card)).recyclerView, 0);
        // S3 is missing because Cat's list comes from today's cache.
        assertEquals(List.of("S1", "S2"), shown(((Card_Category2) next()).recyclerView));
        // Started directly with a category that has no rows.
        Robolectric.buildActivity(Card_Category2.class, new Intent().putExtra("CardName", "Gone")).setup(); // no such pack
        assertEquals("分类Gone下无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newPackIsCheckedThenSavedWithAFirstCardAndOpenedForCards() throws Exception {
        MainActivity m = main("2999-01-01");
        // The existing pack is stored with the owner's name in front, as u1Old.
        pack("u1", "u1Old", true);
        ((Card_Category) drawer(m, R.id.User_info)).fab.performClick();
        Add_new_card a = (Add_new_card) next();
        a.cardNameEdit.setText("Old");
        a.addButton.performClick();
        // Entering Old clashes with u1Old, since the stored name is the user name followed by the
        // entered one.
        assertEquals("卡包名已存在，换个别的试试~", ShadowToast.getTextOfLatestToast());
        // A clash starts nothing.
        assertNull(started());
        a.cardNameEdit.setText("New");
        a.addButton.performClick();
        // Entering New saves u1New, owned by u1.
        assertEquals("u1", ((User_Card) Fixtures.rows("User_Card", "Card_Name", "u1New").get(0)).getUserName());
        // The new pack gets a first card with a fixed default text.
        assertEquals("爱上复习app", ((User_CardItem) Fixtures.rows("User_CardItem", "Card_Name", "u1New").get(0)).getCardItem_Content());
        // The add-card form opens for the stored full name.
        assertEquals("u1New", started(Add_new_carditem.class).getStringExtra("Card_Name"));
        // The new name is added to today's User cache after u1Old.
        assertEquals("u1Old\r\nu1New\r\n", file("User", null));
        // confirmText closes the form.
        a.confirmText.performClick();
        assertTrue(a.isFinishing());
    }

    static Add_new_carditem items(String pack) {
        // Starts the add-card form directly for the given pack name.
        return Robolectric.buildActivity(Add_new_carditem.class, new Intent().putExtra("Card_Name", pack)).setup().get();
    }

    @Test
    public void addCardsSavesEachTextAndDoneOpensReview() {
        Add_new_carditem d = items("逢考必过，把把吃鸡！");
        d.contentEdit.setText("x");
        d.addButton.performClick();
        // The starter pack cannot be edited, so adding to it is refused.
        assertEquals("不支持编辑公共卡包呢😀", ShadowToast.getTextOfLatestToast());
        // The refused card was not saved.
        assertTrue(Fixtures.rows("User_CardItem", "Card_Name", "逢考必过，把把吃鸡！").isEmpty());
        Add_new_carditem a = items("P");
        a.addButton.performClick();
        // An empty content field is refused.
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        a.confirmButton.performClick();
        ok();
        // Confirming with no cards added is refused after the dialog.
        assertEquals("你还没有添加卡片呢", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        a.contentEdit.setText("c1");
        a.addButton.performClick();
        // A saved card clears the field for the next one.
        assertEquals("", a.contentEdit.getText().toString());
        assertEquals("c1", ((User_CardItem) Fixtures.rows("User_CardItem", "Card_Name", "P").get(0)).getCardItem_Content());
        a.confirmButton.performClick();
        ok();
        // Once a card exists, confirming opens Review on that pack.
        assertEquals("P", started(Review.class).getStringExtra("Card_Name"));
    }

    @Test
    public void favouriteCollectsTheTopCardIntoAPickedPack() {
        MainActivity m = main("2999-01-01");
        pack("u1", "A", true);
        pack("u1", "B", true);
        User_CardItem card = new User_CardItem();
        card.setCard_Name("A");
        card.setCardItem_Content("c1");
        // c1 is A's only card, so it is the top card in Review.
        Fixtures.save(card);
        click(((Card_Category) drawer(m, R.id.User_info)).recyclerView, 0);
        // Starts the intermediate screen, whose start of Review the next line picks up.
        next();
        ((Review) next()).fabQuaternary.performClick();
        // The favourite button reopens the pack list as a picker.
        Card_Category pick = (Card_Category) next();
        assertEquals("请选择收藏到哪个卡包", ShadowToast.getTextOfLatestToast());
        // Row 1 is B, since the list is in save order.
        click(pick.recyclerView, 1);
        Add_new_carditem a = (Add_new_carditem) next();
        assertEquals("B", a.cardName);
        // The top card's text arrives prefilled in B's add-card form.
        assertEquals("c1", a.contentEdit.getText().toString());
    }
}
