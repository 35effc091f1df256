/*
 * Initialises the Bmob SDK with the app id once when the application process starts, before any
 * activity runs.
 */
package com.example.love_review.surface;

import android.app.Application;

import cn.bmob.v3.Bmob;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //默认初始化
        Bmob.Code(MyApp.this, "YOUR_BMOB_APP_ID");
    }
}
