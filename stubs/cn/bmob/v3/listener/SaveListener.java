/*
 * Stands in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here and whose server cannot
 * be reached. Written from the app's own calls; it keeps the data in memory for one run of the
 * application (see Bmob.Code) and delivers every result synchronously on the calling thread.
 */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/** Result of a save (the new objectId as a String) or a sign-up (the user). */
public abstract class SaveListener<T> extends ResultListener<T, BmobException> {

    @Override
    public abstract void done(T result, BmobException e);
}
