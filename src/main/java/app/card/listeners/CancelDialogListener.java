/*
 * A dialog button listener that does nothing on click; the owner argument is ignored.
 */
package app.card.listeners;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(LogoutClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
