/*
 * Handles the send button on the feedback screen. For a logged-in user it records the user name on
 * the activity and reads the typed text. Unless the session limit is hit or the text is empty, it
 * saves a new feedback row asynchronously, and FeedbackSaveListener handles the result; a
 * logged-out user gets a login prompt instead.
 */
package app.card.listeners;

import android.view.View;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;

import com.example.love_review.surface.MainActivity;
import com.example.love_review.surface.send_FeedBack;
import com.example.love_review.table.feedback;

public class FeedbackSendClickListener implements View.OnClickListener {
    public final send_FeedBack feedbackActivity;

    public FeedbackSendClickListener(send_FeedBack feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onClick(View v) {
        boolean if_Login = BmobUser.isLogin();
        if (if_Login) {
            BmobUser bmobUser = BmobUser.getCurrentUser(BmobUser.class);
            // Stored on the activity rather than kept locally, because FeedbackSaveListener reads
            // feedbackActivity.userName when it reports a failed save.
            feedbackActivity.userName = bmobUser.getUsername();
            String message = feedbackActivity.feedbackInput.getText().toString();
            // The limit is tested before the text, so once sessionCounter is 1 even an empty
            // message gets the daily-limit toast; the counter is raised by FeedbackSaveListener
            // after a successful save.
            if (MainActivity.sessionCounter == 1) {
                Toast.makeText(feedbackActivity, "每天只能发送一条反馈，请加群😀。", Toast.LENGTH_SHORT).show();
            } else if (!message.equals("")) {
                feedback feedback = new feedback();
                feedback.setUserName(feedbackActivity.userName);
                feedback.setFeedback_content(message);
                feedback.save(new FeedbackSaveListener(this));
            } else {
                Toast.makeText(feedbackActivity, "内容为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(feedbackActivity, "请登录", Toast.LENGTH_SHORT).show();
        }

    }
}
