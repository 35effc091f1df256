/*
 * Dialog button listener that does nothing on click; the MainActivity passed to the constructor is
 * neither stored nor used.
 */
package app.card.listeners;

import android.content.DialogInterface;

import com.example.love_review.surface.MainActivity;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyDialogClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
