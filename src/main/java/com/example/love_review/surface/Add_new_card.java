/*
 * Takes a card package name on screen and holds the signed-in user's name, then provides the Bmob
 * backend steps for creating that package: a lookup of User_Card rows with the name, creation of a
 * User_Card owned by the user, and a starter User_CardItem. Each request hands its outcome to a
 * listener built with this activity, and the static methods only forward to the matching instance
 * methods. The activity sits in ActivityStack.activities from onCreate until onDestroy. getToday
 * and appendLine supply a date string and a one-line file append.
 */
package com.example.love_review.surface;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.card.listeners.AddCardClickListener;
import app.card.listeners.CardCreateListener;
import app.card.listeners.CardNameCheckListener;
import app.card.core.listeners.ConfirmClickListener;
import app.card.listeners.DefaultCardSaveListener;
import app.log.ActivityStack;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.example.love_review.R;
import com.example.love_review.table.User_Card;
import com.example.love_review.table.User_CardItem;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen for creating a new card package. The static methods let the listeners in
 * app.card.listeners call this activity's instance methods.
 */
public class Add_new_card extends AppCompatActivity {
    public EditText cardNameEdit;
    public Button addButton;
    public TextView confirmText;
    public String cardName;
    /**
     * Stays null when no user is logged in at create time; saveCard then stores a null owner name.
     */
    public String userName;

    public static void queryCard(Add_new_card activity, String newCardName) {
        activity.queryCard(newCardName);
    }

    public static void saveCard(Add_new_card activity, String newCardName) {
        activity.saveCard(newCardName);
    }

    public static void saveCardItem(Add_new_card activity, String newCardName) {
        activity.saveCardItem(newCardName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_add_card);
        //查找控件
        cardNameEdit = findViewById(R.id.add_new_card);
        addButton = findViewById(R.id.add_new_card_button);
        confirmText = findViewById(R.id.comfire);
        //   加入到ActivityStack进行管理
        ActivityStack.activities.add(this);
        //获取用户姓名
        if(BmobUser.isLogin()) {
            BmobUser user = BmobUser.getCurrentUser(BmobUser.class);
            userName = user.getUsername();
        }
        //按钮点击事件
        addButton.setOnClickListener(new AddCardClickListener(this));

        confirmText.setOnClickListener(new ConfirmClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.activities.remove(this);
    }

    public static String getToday(Add_new_card activity) {
        return activity.getToday();
    }

    /**
     * Filters on Card_Name alone, with no owner condition, so a package of that name held by any
     * user is found; the listener gets the rows together with the requested name.
     */
    public final void queryCard(String newCardName){
        BmobQuery < User_Card > query = new BmobQuery<User_Card>("User_Card");
        query.addWhereEqualTo("Card_Name",newCardName);
        query.findObjects(new CardNameCheckListener(this, newCardName));
    }
    /**
     * Both review flags are set true on every new package, and the owner is userName as read in
     * onCreate.
     */
    public final void saveCard(String newCardName) {
        User_Card user_card = new User_Card();
        user_card.setCard_Name(newCardName);
        user_card.setUserName(userName);
        user_card.setIf_startReview(true);
        user_card.setIf_UserCard(true);
        user_card.save(new CardCreateListener(this, newCardName));
    }

    public static void appendLine(Add_new_card activity, String line, String path) {
        activity.appendLine(line, path);
    }

    /**
     * The item is tied to its package only by the Card_Name text, and its content is fixed text.
     */
    public final void saveCardItem(String newCardName){
        User_CardItem user_cardItem = new User_CardItem();
        user_cardItem.setCard_Name(newCardName);
        user_cardItem.setCardItem_Content("爱上复习app");
        user_cardItem.save(new DefaultCardSaveListener(this));
    }
    /**
     * Formats the current time in the device's default time zone as zero-padded year-month-day,
     * always ten characters.
     */
    public final String getToday(){
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(currentTime);
    }
    // 写入文件方法
    public final void appendLine(String line,String Path){
        // The file is created when absent, but a missing parent directory or any other IOException
        // is only printed, so callers get no sign of failure; each call adds the text plus a CRLF.
        File file = new File(Path);
        // 创建 FileWriter 对象，true是追加内容; the try closes it, also when a write fails
        try (FileWriter fileWriter = new FileWriter(file,true)) {
            fileWriter.write(line);
            fileWriter.write("\r\n");
        }catch (IOException e){
            e.printStackTrace();
        }
    }
}
