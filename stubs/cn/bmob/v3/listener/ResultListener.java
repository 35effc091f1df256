/*
 * Stands in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here and whose server cannot
 * be reached. Written from the app's own calls; it keeps the data in memory for one run of the
 * application (see Bmob.Code) and delivers every result synchronously on the calling thread.
 */
package cn.bmob.v3.listener;

/**
 * Common base of the two-value listeners. Its callback erases to done(Object, Object), which raw
 * subclasses may override besides the typed form; the stand-in only ever calls the typed form
 * each subclass re-declares, once per result.
 */
public abstract class ResultListener<T, E> {

    public abstract void done(T result, E error);
}
