/*
 * Cancels the dialog it is attached to. cancel() also fires the dialog's cancel listener, which
 * dismiss() would not.
 */
package app.card.listeners;

import android.content.DialogInterface;

public class FinishCardCancelListener implements DialogInterface.OnClickListener {
    public FinishCardCancelListener(FinishCardClickListener finishCardClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
