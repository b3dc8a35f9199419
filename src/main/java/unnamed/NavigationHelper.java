/*
 * toCleanAppSpace opens the system app-details page for this package through a package: URI;
 * toAbout opens the titled generic screen through PageRouter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the about and app pages. */
public class NavigationHelper {
    public static void toCleanAppSpace(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    public static void toAbout(Context context) {
        PageRouter.toPlaceholder(context, "关于");
    }
}
