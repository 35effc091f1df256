/*
 * Handles the positive button of a main-screen dialog by opening a fixed note page in a browser
 * through an ACTION_VIEW intent.
 */
package app.card.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.example.love_review.surface.MainActivity;

/**
 * The "ok" of MainActivity's "即将跳转网页" dialog: opens the same note page as the money_do menu
 * item in a browser.
 */
public class WebJumpConfirmListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public WebJumpConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = "http://note.youdao.com/noteshare?id=NOTE_ID_PLACEHOLDER&sub=NOTE_SUB_PLACEHOLDER";
        intent.setData(Uri.parse(url));
        // MainActivity starts the intent, so the page opens on top of the main screen and back
        // returns there.
        activity.startActivity(intent);
    }
}
