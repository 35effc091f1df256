/*
 * On click, shows a short redirecting toast and then calls openQq on the feedback activity with a
 * fixed key string. The activity held from construction supplies both the toast context and the
 * call target.
 */
package app.card.listeners;

import android.view.View;
import android.widget.Toast;

import com.example.love_review.surface.send_FeedBack;

public class JumpClickListener implements View.OnClickListener {
    public final send_FeedBack feedbackActivity;

    public JumpClickListener(send_FeedBack feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onClick(View v) {
        // The toast is shown before openQq is called.
        Toast.makeText(feedbackActivity, "正在跳转....", Toast.LENGTH_SHORT).show();
        feedbackActivity.openQq("YOUR_GROUP_KEY");
    }
}
