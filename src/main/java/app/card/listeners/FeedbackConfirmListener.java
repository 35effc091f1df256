/*
 * Handles the positive button of a dialog by opening a fixed note page through an ACTION_VIEW
 * intent. The activity from its owning FeedbackPromptClickListener starts it.
 */
package app.card.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The "ok" of the "即将前往查看用户反馈回复" dialog: opens the feedback replies page in a browser.
 * The note URL holds placeholders, like the one of MainActivity's money_do menu item.
 */
public class FeedbackConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The owner supplies feedbackActivity, the context used to start the browser intent.
     */
    public final FeedbackPromptClickListener owner;

    public FeedbackConfirmListener(FeedbackPromptClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_VIEW with an http Uri lets the system pick an app that can show web pages.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = "http://note.youdao.com/noteshare?id=NOTE_ID_PLACEHOLDER&sub=NOTE_SUB_PLACEHOLDER";
        intent.setData(Uri.parse(url));
        owner.feedbackActivity.startActivity(intent);
    }
}
