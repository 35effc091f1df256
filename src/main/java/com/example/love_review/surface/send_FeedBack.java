/*
 * Feedback screen that is listed in ActivityStack.activities while alive and shows a hint toast on
 * opening. It wires the send button, the prompt button and the reply link to listener classes
 * given this activity. openQq launches an external handler for a URI built from its argument and
 * reports whether that worked.
 */
package com.example.love_review.surface;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.card.listeners.FeedbackPromptClickListener;
import app.card.listeners.JumpClickListener;
import app.card.listeners.FeedbackSendClickListener;
import app.log.ActivityStack;

import com.example.love_review.R;

public class send_FeedBack extends AppCompatActivity {

    public Button sendButton;
    public FloatingActionButton promptButton;

    public EditText feedbackInput;

    public String userName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ActivityStack.activities.add(this);
        Toast.makeText(send_FeedBack.this,"点击下方按钮查看用户反馈回复\ud83d\ude00", Toast.LENGTH_SHORT).show();
        sendButton = findViewById(R.id.send);
        feedbackInput=findViewById(R.id.feedback_text);
        promptButton = findViewById(R.id.fab_feedback);
        promptButton.setOnClickListener(new FeedbackPromptClickListener(this));
        findViewById(R.id.to_feedback_reply).setOnClickListener(new JumpClickListener(this));

        sendButton.setOnClickListener(new FeedbackSendClickListener(this));
    }

    /**
     * Works like Setting.openQq: it returns false when startActivity throws, for example when
     * nothing handles the URI.
     */
    public boolean openQq(String qq) {
        Intent intent = new Intent();
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qq;

        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onDestroy(){
        // Paired with the add in onCreate, so the shared list drops this screen once it is
        // destroyed.
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }
}
