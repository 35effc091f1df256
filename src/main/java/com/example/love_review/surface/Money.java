/*
 * Shows the pop_money layout and stays listed in ActivityStack.activities from onCreate until
 * onDestroy.
 */
package com.example.love_review.surface;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.log.ActivityStack;

import com.example.love_review.R;

public class Money extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_money);
        ActivityStack.activities.add(this);
    }

    @Override
    public void onDestroy() {
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }
}
