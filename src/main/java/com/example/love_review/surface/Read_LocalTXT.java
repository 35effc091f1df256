/*
 * Screen where the user enters the path of a local text file, reached from the main screen's FAB.
 * The field is pre-filled with the path stored under "last_local" in the "data" preferences, and
 * LocalTxtOpenListener acts on the button press. The activity stays in ActivityStack.activities
 * from creation until destruction.
 */
package com.example.love_review.surface;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;

import app.card.listeners.LocalTxtOpenListener;
import app.log.ActivityStack;

import com.example.love_review.R;

public class Read_LocalTXT extends AppCompatActivity
{
    public Button instructor;
    public EditText enterAddress;
    public String fileName;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_local_txt);
        ActivityStack.activities.add(this);
        enterAddress=findViewById(R.id.enter_address);//输入本地TXT地址
        instructor =findViewById(R.id.instructor_do);
//将上次打开的TXT地址复原于此
        String lastLocal;//上次载入的TXT地址
        String choose_file="last_local";
        SharedPreferences pref=getSharedPreferences("data", MODE_PRIVATE);
        // The "" default means the field stays blank until a path has been stored.
        lastLocal=pref.getString(choose_file,"");
        if (!lastLocal.equals(""))
            enterAddress.setText(lastLocal);

         instructor.setOnClickListener(new LocalTxtOpenListener(this));

    }
    @Override
    public void onDestroy()
    {
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }
}
