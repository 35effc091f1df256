/*
 * Login screen that is listed in ActivityStack.activities for its lifetime and wires its buttons
 * to listener classes that receive this activity. The three final methods start Bmob calls.
 * loginByAccount signs in directly. findLogin and bindPhone first query by name and pass the typed
 * account and password to their listeners, which handle the result asynchronously.
 */
package com.example.love_review.surface;

import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.card.listeners.LoginClickListener;
import app.card.listeners.RegisterClickListener;
import app.card.listeners.BindPhoneClickListener;
import app.card.core.listeners.FindPasswordClickListener;
import app.card.listeners.LoginFindListener;
import app.card.listeners.PhoneBindListener;
import app.card.listeners.LoginResultListener;
import app.log.ActivityStack;
import app.text.TextBuilder;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.example.love_review.R;

public class login extends AppCompatActivity {

    public Button loginButton;
    public EditText accountInput;
    public EditText passwordInput;
    public TextView findPasswordText;
    public String androidId;
    public Button bindPhoneButton;
    public FloatingActionButton fab;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Added here and removed in onDestroy, so the shared list holds this screen exactly while
        // it exists.
        ActivityStack.activities.add(this);
        // The device's ANDROID_ID, kept in a public field and logged.
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("login",TextBuilder.newBuilder("done1:  本机IMEI为")
                .append(androidId).toString());
        loginButton = findViewById(R.id.to_logIn);
        fab = findViewById(R.id.fab);
        accountInput = findViewById(R.id.Input_account);
        passwordInput = findViewById(R.id.Input_password);
        findPasswordText = findViewById(R.id.find_password);

        loginButton.setOnClickListener(new LoginClickListener(this));

        fab.setOnClickListener(new RegisterClickListener(this));
        bindPhoneButton = findViewById(R.id.to_register);

        bindPhoneButton.setOnClickListener(new BindPhoneClickListener(this));
        findPasswordText.setOnClickListener(new FindPasswordClickListener(this));
    }

    @Override
    public void onDestroy(){
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }

    @Override
    public void onRestart(){
        super.onRestart();
        fab.setVisibility(View.GONE);
    }

    @Override
    public void onResume(){
        super.onResume();
        fab.setVisibility(View.VISIBLE);
    }

    /**
     * The outcome goes to LoginResultListener rather than being returned.
     */
    public final void loginByAccount(String account, String password){
        BmobUser.loginByAccount(account, password, new LoginResultListener(this));
    }

    /**
     * Looks up rows whose username matches; the listener receives both typed values to check
     * against the result.
     */
    public final void findLogin(String accountName, String inputPassword){
        BmobQuery query = new BmobQuery<>(null);
        query.addWhereEqualTo("username",accountName);
        query.findObjects(new LoginFindListener(login.this,accountName,inputPassword));
    }

    /**
     * Same pattern as findLogin, but it matches the userName field and reports to
     * PhoneBindListener.
     */
    public final void bindPhone(String account, String password){
        BmobQuery query = new BmobQuery<>(null);
        query.addWhereEqualTo("userName",account);
        query.findObjects(new PhoneBindListener(login.this,account,password));
    }

}
