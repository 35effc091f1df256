/*
 * Dialog button handler that finishes the MainActivity it was built with, whatever button index it
 * receives; the dialog itself is not cancelled here.
 */
package app.card.listeners;

import android.content.DialogInterface;

import com.example.love_review.surface.MainActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public FinishOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    // 点击后结束MainActivity
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
