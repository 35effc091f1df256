/*
 * Registration screen that opens by a shared-element FAB transition and shows its card with a
 * circular reveal. Submit runs submitRegistration, which rejects empty input and queries _User for
 * the name; AccountExistsListener handles the result. The steps checkPhoneRegistered (matching
 * this device's ANDROID_ID), signUpUser and saveLoginTime each hand their result to a listener,
 * and the static ...Of methods let code holding the activity start them. Back runs the collapse
 * animation, and superBackPressedOf gives the plain back behaviour that the onBackPressed override
 * hides.
 */
package com.example.love_review.surface;

import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.card.listeners.RegisterBackListener;
import app.card.listeners.AccountExistsListener;
import app.card.listeners.PhoneBoundCheckListener;
import app.card.listeners.RegisterSaveListener;
import app.card.listeners.RegisterUserListener;
import app.card.listeners.RegisterTransitionListener;
import app.card.listeners.RegisterFadeInListener;
import app.card.listeners.RegisterFadeOutListener;
import app.card.listeners.RegisterSubmitListener;
import app.log.ActivityStack;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.example.love_review.R;
import com.example.love_review.table.login_time;

public class Register extends AppCompatActivity {
    public EditText usernameInput, passwordInput;
    public Button submitButton;
    /**
     * Filled from ANDROID_ID in onCreate and matched against the "phoneID" column in
     * checkPhoneRegistered.
     */
    public String phoneId;//数据的phoneID
    public FloatingActionButton backFab;
    public CardView cardView;

    /**
     * Static forwarders to the instance steps, for code that holds a Register reference, such as
     * its listeners.
     */
    public static void checkPhoneRegisteredOf(Register register, String userName, String password) {
        register.checkPhoneRegistered(userName, password);
    }

    public static void saveLoginTimeOf(Register register, String InfoHas, String InfoNoS) {
        register.saveLoginTime(InfoHas, InfoNoS);
    }

    public static void signUpUserOf(Register register, String username, String password) {
        register.signUpUser(username, password);
    }

    /**
     * Back does not finish at once; it starts the collapse animation, and RegisterFadeOutListener
     * gets the activity when it ends.
     */
    @Override
    public void onBackPressed() {
        collapseRegisterCard();
    }//退出注册当前活动

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_register);
        ActivityStack.activities.add(this);
        // 初始化共享元素转场动画
        Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.fab_transform);
        getWindow().setSharedElementEnterTransition(transition);
        transition.addListener(new RegisterTransitionListener(this));
        // 初始化UI组件
        usernameInput = findViewById(R.id.username);
        passwordInput = findViewById(R.id.password_reg);
        submitButton = findViewById(R.id.btn_submit_reg);
        phoneId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        backFab = findViewById(R.id.fab_in_register);
        cardView = findViewById(R.id.cv_register);
        // 设置按钮点击事件
        submitButton.setOnClickListener(new RegisterSubmitListener(this));
        backFab.setOnClickListener(new RegisterBackListener(this));
    }
    @Override
    public void onDestroy() {
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }
    /**
     * Clears the caller's enter and exit transitions so only the shared view animates, then starts
     * Register with sharedView's own transition name as the shared element name.
     */
    public static void launchRegisterWithTransition(Activity activity, View sharedView) {
        activity.getWindow().setExitTransition(null);
        activity.getWindow().setEnterTransition(null);

        //设置共享视图标签
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity,sharedView, sharedView.getTransitionName());
        Intent intent = new Intent(activity, Register.class);

        activity.startActivity(intent,options.toBundle());
    }
    /**
     * Lets the animation listeners run the plain back behaviour that onBackPressed replaces.
     */
    public static void superBackPressedOf(Register register) {
        register.superOnBackPressed();
    }
    /**
     * Signs up a BmobUser with the given name and password; RegisterUserListener receives both for
     * the steps that follow.
     */
    public final void signUpUser(String username, String password) {
        BmobUser bu = new BmobUser();
        bu.setUsername(username);
        bu.setPassword(password);
        bu.signUp(new RegisterUserListener(this, username, password));
    }//注册并登录
    /**
     * The new login_time row gets the user name and an empty VIP time. RegisterSaveListener receives both
     * credentials.
     */
    public final void saveLoginTime(String InfoHas, String InfoNoS) {
        login_time user = new login_time();
        user.setUserName(InfoHas);
        user.setVIP_time("");
        user.save(new RegisterSaveListener(this, InfoHas, InfoNoS));
    }//往表中写入登录时间表
    /**
     * Both fields are trimmed first, so input of only spaces counts as empty and shows a toast
     * without any query.
     */
    public static void submitRegistration(Register register) {
        String userName = register.usernameInput.getText().toString().trim();
        String password = register.passwordInput.getText().toString().trim();
        if (userName.equals("") || password.equals("")) {
            Toast.makeText(register, "账号或者密码为空", Toast.LENGTH_LONG).show();
        } else {
            // Looks in the built-in _User table by "username"; AccountExistsListener decides from
            // the result, keeping the name and password.
            BmobQuery<BmobUser> query = new BmobQuery<>("_User");
            query.addWhereEqualTo("username", userName);
            query.findObjects(new AccountExistsListener(register, userName, password));
        }
    }//注册新用户 并检查用户是否存在
    /**
     * Reveal grows from the card's top centre, from half the FAB width to the card height over 500
     * ms; a 600 px wide card with a 56 px FAB starts at x 300 with radius 28.
     */
    public void revealRegisterCard() {
        int cx = cardView.getWidth() / 2;
        int cy = 0;
        float finalRadius = cardView.getHeight();
        Animator anim = ViewAnimationUtils.createCircularReveal(cardView, cx, cy, backFab.getWidth() / 2, finalRadius);
        anim.setDuration(500); // 动画持续时间
        anim.setInterpolator(new AccelerateInterpolator());
        anim.addListener(new RegisterFadeInListener(this));
        anim.start();
    }
    /**
     * Queries rows whose "phoneID" equals this device's phoneId; PhoneBoundCheckListener receives
     * the name and password to go on.
     */
    public final void checkPhoneRegistered(String userName, String password) {
        BmobQuery query = new BmobQuery<>(null);
        query.addWhereEqualTo("phoneID", phoneId);
        query.findObjects(new PhoneBoundCheckListener(this, userName, password));
    }//查询是否有同手机的账号

    /**
     * Reverse of revealRegisterCard: shrinks from the card height down to half the FAB width
     * around the same top-centre point.
     */
    public void collapseRegisterCard() {
        int cx = cardView.getWidth() / 2;
        int cy = 0;
        float initialRadius = cardView.getHeight();
        Animator anim = ViewAnimationUtils.createCircularReveal(cardView, cx, cy, initialRadius, backFab.getWidth() / 2);
        anim.setDuration(500); // 动画持续时间
        anim.setInterpolator(new AccelerateInterpolator());
        anim.addListener(new RegisterFadeOutListener(this));
        anim.start();
    }//设置收缩动画

    /**
     * Calls the superclass back handling directly, bypassing the collapse animation in this
     * class's override.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
