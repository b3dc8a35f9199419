/*
 * Every route starts PlaceholderActivity with a "title" extra, and that title is the only thing
 * that tells the screens apart. toPlaceholder is package-private so NavigationHelper can share it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.mm.michat.common.base.PlaceholderActivity;

/** Opens the larger app's screens. */
public class PageRouter {
    public static void toOpenVip(Context context) {
        toPlaceholder(context, "开通VIP");
    }

    public static void toDenialSetting(Context context) {
        toPlaceholder(context, "拒绝设置");
    }

    static void toPlaceholder(Context context, String title) {
        context.startActivity(new Intent(context, PlaceholderActivity.class).putExtra("title", title));
    }
}
