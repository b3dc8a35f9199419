/*
 * Starts an ACTION_VIEW intent for the parsed URL; if no app handles it, startActivity throws
 * ActivityNotFoundException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens links. */
public class ChatLauncher {
    public static void openUrl(String url, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
