/*
 * Shows the text from the Content intent extra in one TextView, as a larger view of a card's
 * content; a missing extra leaves it empty and nothing is written back.
 */
package com.example.love_review.surface;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.love_review.R;

public class Big_content extends AppCompatActivity {

    public TextView contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_carditem_biggercontent);
        contentView = findViewById(R.id.big_content);

        Intent intent = getIntent();
        String content = intent.getStringExtra("Content");
        contentView.setText(content);
    }
}
