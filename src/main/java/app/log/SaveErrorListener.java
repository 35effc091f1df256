/*
 * Completion callback for saving an error record. It reacts only to failure, showing a long toast
 * that the phone's network may be faulty, and stays silent on success.
 */
package app.log;

import android.content.Context;
import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

public final class SaveErrorListener extends SaveListener {

    private final Context context;

    public SaveErrorListener(Context context) {
        this.context=context;
    }

    @Override
    public void done(Object o, Object o2) {
        // Raw-typed overload; the cast must match or it throws.
        BmobException e1 = (BmobException) o2;
        if (e1 != null) {
            Toast.makeText(context, "手机网络可能异常", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Typed overload with the same behavior as the raw one above.
     */
    @Override
    public void done(Object o, BmobException e) {
        if (e != null) {
            Toast.makeText(context, "手机网络可能异常", Toast.LENGTH_LONG).show();
        }
    }
}
