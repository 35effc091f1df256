/*
 * Takes the text of one card for the package named by the Card_Name extra, either as a new card
 * or, when if_editcard is true, as an edit of the Content extra for the record whose id arrives in
 * objID. Edit mode hides the add button and the hint and relabels the other button; that button's
 * listener receives the edit flag and id.
 */
package com.example.love_review.surface;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.card.listeners.FinishCardClickListener;
import app.card.listeners.SaveCardClickListener;
import app.log.ActivityStack;

import com.example.love_review.R;

public class Add_new_carditem extends AppCompatActivity {
    public Button confirmButton;
    public Button addButton;
    public EditText contentEdit;
    public int counter=0;
    public TextView hintText;
    public String cardName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_add_carditem);

        ActivityStack.activities.add(this);
        contentEdit = findViewById(R.id.add_new_carditem);
        confirmButton = findViewById(R.id.add_button_more);
        hintText = findViewById(R.id.hint);
        addButton = findViewById(R.id.add_button);

        Intent intent = getIntent();
        cardName = intent.getStringExtra("Card_Name");
        String content = intent.getStringExtra("Content");
        String objectId = intent.getStringExtra("objID");
        boolean if_editcard = intent.getBooleanExtra("if_editcard",false);

        // A missing Content extra gives null, which leaves the field empty.
        contentEdit.setText(content);
        if(if_editcard){
            addButton.setVisibility(View.GONE);
            confirmButton.setText("完成修改");
            hintText.setVisibility(View.GONE);
        }
        //提醒正在向哪个卡包添加卡片
        hintText.setText("该卡片将添加到  【 " + cardName + " 】  ");
        addButton.setOnClickListener(new SaveCardClickListener(this));

        // objectId is null whenever the intent lacks objID.
        confirmButton.setOnClickListener(new FinishCardClickListener(this,if_editcard,objectId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.activities.remove(this);
    }
}
