package app.card.listeners;

import android.view.View;
import android.widget.Toast;

import com.example.love_review.surface.MainActivity;

import java.util.Random;

public class RandomTipClickListener implements View.OnClickListener {
    //传递的数据
    public final MainActivity activity;

    //构造函数
    public RandomTipClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // quotes must not be empty, since nextInt(0) throws IllegalArgumentException. A list of 5
        // gives indexes 0 to 4.
        int Random_Tip = new Random().nextInt(activity.quotes.size());
        Toast.makeText(activity, activity.quotes.get(Random_Tip), Toast.LENGTH_SHORT).show();
    }
}
