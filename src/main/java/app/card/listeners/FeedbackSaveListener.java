/*
 * Receives the result of saving a feedback record. On success it toasts a thank-you and increments
 * MainActivity.sessionCounter, which FeedbackSendClickListener compares with 1 before allowing
 * another send. On failure it passes the user name, activity and error message to ErrorReporter.
 */
package app.card.listeners;

import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.example.love_review.surface.MainActivity;

import app.log.ErrorReporter;

public class FeedbackSaveListener extends SaveListener<String> {
    public final FeedbackSendClickListener sender;

    public FeedbackSaveListener(FeedbackSendClickListener owner) {
        this.sender = owner;
    }

    @Override
    public void done(String s, BmobException e) {
        if (e == null) {
            Toast.makeText(sender.feedbackActivity, "发送成功，感谢支持🙂", Toast.LENGTH_SHORT).show();
            MainActivity.sessionCounter++;
        } else {
            ErrorReporter.reportError(sender.feedbackActivity.userName, sender.feedbackActivity, "发送反馈时", e.getMessage());
        }
    }
}
