/*
 * Keeps a static list of live activities that clear() finishes all at once, such as when the app
 * must drop every open screen.
 */
package app.log;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens add themselves in onCreate so that clear() can close them all at once, and remove
 * themselves in onDestroy.
 */
public class ActivityStack {
    /**
     * Public, static and unsynchronised, so it is shared by every screen and meant for the main
     * thread.
     */
    public static List<Activity> activities = new ArrayList<>();

    /**
     * Finishes every tracked activity that is not already finishing, then empties the list. A copy
     * is walked, so an activity may remove itself while this runs.
     */
    public static void clear() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing right away drops the references, since each activity's onDestroy runs later and
        // then finds nothing to remove.
        activities.clear();
    }
}
