/*
 * Writes msg to logcat at debug level under the tag LogUtil.
 */
package unnamed;

import android.util.Log;

/** Debug log. */
public class LogUtil {
    public static void d(String msg) {
        Log.d("LogUtil", msg);
    }
}
