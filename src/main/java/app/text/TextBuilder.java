/*
 * Static helpers that build strings, either by plain concatenation or by appending to a
 * StringBuilder. The append-style methods change the builder they are given and return its whole
 * content as a String.
 */
package app.text;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

public class TextBuilder {
    public static String concatStrings(String str1, String str2) {
        return str1 + str2;
    }

    public static String joinObject(String str1, Object obj, String str2) {
        return str1 + obj + str2;
    }

    public static void appendStoragePath(StringBuilder sb, String str) {
        // The external storage root comes first and str is added right after it, so str needs a
        // leading separator for the result to be a child path.
        sb.append(Environment.getExternalStorageDirectory().getPath());
        sb.append(str);
    }

    public static void logValue(String tag, Object obj, String str) {
        // The order is swapped: str becomes the log tag and tag + obj becomes the message, logged
        // at verbose level.
        Log.v(str, tag + obj);
    }

    public static StringBuilder newBuilderWith(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2);
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static String appendTwo(StringBuilder sb, String str1, String str2) {
        sb.append(str1);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendWithText(StringBuilder sb, Object obj, String str) {
        sb.append(obj);
        sb.append(str);
        return sb.toString();
    }

    public static String appendWithChar(StringBuilder sb, Object obj, char c) {
        sb.append(obj);
        sb.append(c);
        return sb.toString();
    }

    public static String concatObject(String str, Object obj) {
        return str + obj;
    }

    public static String concatInt(String str, int val) {
        return str + val;
    }

    public static String concatLong(String str, long val) {
        return str + val;
    }

    public static String appendViewLabel(RecyclerView recyclerView, StringBuilder sb) {
        // Builds a debug label from the view, its adapter, layout manager and context. Each part
        // is printed with String.valueOf, so a missing adapter or layout manager shows as "null".
        sb.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter()).append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return sb.toString();
    }

    public static String concatThree(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }
}
