/*
 * A dialog button listener that dismisses the dialog on click; the owner argument is ignored.
 */
package app.card.listeners;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(FeedbackPromptClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
