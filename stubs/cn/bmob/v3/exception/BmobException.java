/*
 * Stands in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here and whose server cannot
 * be reached. Written from the app's own calls; it keeps the data in memory for one run of the
 * application (see Bmob.Code) and delivers every result synchronously on the calling thread.
 */
package cn.bmob.v3.exception;

/** A failed Bmob operation; the reason is in {@link #getMessage()}. */
public class BmobException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Only a message is kept here, while the real BmobException also carries an error code, read
     * with getErrorCode().
     */
    public BmobException(String message) {
        super(message);
    }
}
