/*
 * Links this device to a user account through User_phoneID records stored with Bmob. onCreate
 * reads ANDROID_ID once, and the submit listener starts the flow. checkUser finds records by user
 * name, checkPhoneId finds them by this device's id, and updatePhoneId writes the id into the
 * record named by objectId. Every result goes to a listener built with this activity, and objectId
 * has to be assigned from outside before updatePhoneId runs.
 */
package com.example.love_review.surface;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.card.listeners.BindPhoneSubmitListener;
import app.card.listeners.BindPhoneQueryListener;
import app.card.listeners.BindPhoneRebindListener;
import app.card.listeners.BindPhoneUpdateListener;
import app.log.ActivityStack;

import cn.bmob.v3.BmobQuery;

import com.example.love_review.R;
import com.example.love_review.table.User_phoneID;

/**
 * Screen that ties this device's ANDROID_ID to a user account through User_phoneID rows. Listeners
 * drive each step through the static methods.
 */
public class Bind_NewPhone extends AppCompatActivity {

    public TextView phoneIdText;
    public EditText nameEdit;
    public EditText codeEdit;
    public Button bindButton;
    /**
     * Read in onCreate before the listener is attached, so checkPhoneId and updatePhoneId see the
     * value read there.
     */
    public String androidId;
    /**
     * Id of the record updatePhoneId changes; nothing in this class assigns it.
     */
    public String objectId;

    public static void checkUser(Bind_NewPhone phone, String userName, String code) {
        phone.checkUser(userName, code);
    }

    public static void checkPhoneId(Bind_NewPhone phone, String userName, String code) {
        phone.checkPhoneId(userName, code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_bindnewphone);
        ActivityStack.activities.add(this);

        //查找控件
        phoneIdText = findViewById(R.id.phoneid);
        nameEdit = findViewById(R.id.good_name);
        codeEdit = findViewById(R.id.bind_code);
        bindButton = findViewById(R.id.bind_button);

        //获取手机唯一码
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        phoneIdText.setText(androidId);

//按钮点击事件
        bindButton.setOnClickListener(new BindPhoneSubmitListener(this));
    }

    @Override
    public void onDestroy() {
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }

    public static void updatePhoneId(Bind_NewPhone phone) {
        phone.updatePhoneId();
    }

    public final void checkUser(String userName, String code) {
        BmobQuery<User_phoneID> query = new BmobQuery<>();
        query.addWhereEqualTo("userName", userName);
        query.findObjects(new BindPhoneQueryListener(this, code, userName));
    }

    /**
     * Matches on the device id rather than the user name; the name travels to the listener
     * instead.
     */
    public final void checkPhoneId(String userName, String code) {
        BmobQuery<User_phoneID> query = new BmobQuery<>();
        query.addWhereEqualTo("phoneID", androidId);
        query.findObjects(new BindPhoneRebindListener(this, userName));
    }

    /**
     * Only phoneID is set on the new object, and the update targets the record whose id is
     * objectId.
     */
    public final void updatePhoneId() {
        User_phoneID phoneID = new User_phoneID();
        phoneID.setPhoneID(androidId);
        phoneID.update(objectId, new BindPhoneUpdateListener(this));
    }

}
