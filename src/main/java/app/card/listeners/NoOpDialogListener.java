/*
 * Does nothing when clicked. It serves as the negative button of the delete confirmation, so
 * choosing it just closes the dialog.
 */
package app.card.listeners;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(DeleteDialogListener deleteDialogListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
