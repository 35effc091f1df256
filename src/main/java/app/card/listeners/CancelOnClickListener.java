/*
 * Dialog button handler that only cancels the dialog it was clicked in; the activity passed in is
 * not kept.
 */
package app.card.listeners;

import android.content.DialogInterface;

import com.example.love_review.surface.MainActivity;

public class CancelOnClickListener implements DialogInterface.OnClickListener {

    public CancelOnClickListener(MainActivity activity) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
