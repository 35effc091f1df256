/*
 * Sleeps five seconds on whichever thread runs it, then posts a DismissDialogTask to the UI thread
 * to close the dialog.
 */
package app.card.listeners;

import android.app.ProgressDialog;

import com.example.love_review.surface.MainActivity;

public class DelayedDismissTask implements Runnable {
    public final MainActivity activity;
    public final ProgressDialog dialog;

    public DelayedDismissTask(MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            // An interrupt here skips the dismissal and leaves the dialog open.
            Thread.sleep(5000);
            activity.runOnUiThread(new DismissDialogTask(DelayedDismissTask.this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
