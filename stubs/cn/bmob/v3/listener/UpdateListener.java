/*
 * Stands in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here and whose server cannot
 * be reached. Written from the app's own calls; it keeps the data in memory for one run of the
 * application (see Bmob.Code) and delivers every result synchronously on the calling thread.
 */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/** Result of an update or a delete: null on success, else the error. */
public abstract class UpdateListener {

    public abstract void done(BmobException e);

    /** Untyped form; forwards to {@link #done(BmobException)}. The stand-in never calls it. */
    public void done(Object o) {
        done((BmobException) o);
    }
}
