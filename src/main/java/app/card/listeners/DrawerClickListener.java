/*
 * Click handler that opens MainActivity's drawer from the start edge, which is the left side in
 * left-to-right layouts and the right side in right-to-left ones.
 */
package app.card.listeners;

import android.view.Gravity;
import android.view.View;

import com.example.love_review.surface.MainActivity;

public class DrawerClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public DrawerClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override
    public void onClick(View v) {
        mainActivity.drawerLayout.openDrawer(Gravity.START);
    }
}
