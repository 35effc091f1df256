/*
 * Stands in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here and whose server cannot
 * be reached. Written from the app's own calls; it keeps the data in memory for one run of the
 * application (see Bmob.Code) and delivers every result synchronously on the calling thread.
 */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/** Result of a login: the logged-in user, or null and the error. */
public abstract class LogInListener<T> extends ResultListener<T, BmobException> {

    @Override
    public abstract void done(T user, BmobException e);
}
