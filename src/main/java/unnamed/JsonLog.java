/*
 * Writes the given text to logcat at debug level under the tag JsonLog.
 */
package unnamed;

import android.util.Log;

/** Logs JSON text. */
public class JsonLog {
    public static void print(String json) {
        Log.d("JsonLog", json);
    }
}
