/*
 * Sends an error record to the server. The message joins location and detail: error X and detail Y
 * give 位置: X错误信息:Y. The record also carries the user name and a local yyyy-MM-dd HH:mm:ss
 * timestamp. The save is asynchronous, and SaveErrorListener shows a toast if it fails.
 */
package app.log;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ErrorReporter extends Toast {

    protected ErrorReporter() {
        super(null);
    }

    public static void reportError(String userName, Context context, String error, String detail) {
        com.example.love_review.table.Error errorBmob =new com.example.love_review.table.Error();
        errorBmob.setError("位置: " + error + "错误信息:" + detail);
        errorBmob.setUserName(userName);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String current = sdf.format(date);
        errorBmob.setSend_time(current);
        errorBmob.save(new SaveErrorListener(context));
    }
}
