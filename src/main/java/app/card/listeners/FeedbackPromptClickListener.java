/*
 * On click, builds and shows a dialog on the feedback activity saying the user is about to view
 * replies to their feedback. "ok" is handled by FeedbackConfirmListener and "no" dismisses the
 * dialog through DismissDialogListener.
 */
package app.card.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.example.love_review.surface.send_FeedBack;

public class FeedbackPromptClickListener implements View.OnClickListener {
    public final send_FeedBack feedbackActivity;

    public FeedbackPromptClickListener(send_FeedBack feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(feedbackActivity);
        // Cancelable, so Back or a tap outside closes the dialog without calling either button
        // listener.
        dialog.setCancelable(true);
        dialog.setMessage("即将前往查看用户反馈回复");
        dialog.setPositiveButton("ok", new FeedbackConfirmListener(this));
        dialog.setNegativeButton("no", new DismissDialogListener(this));
        dialog.show();
    }
}
