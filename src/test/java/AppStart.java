import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.mm.framework.widget.SuperTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PreferenceStore;

/** Starts the server stand-in and the launcher's screen under Robolectric, and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static SettingServer serve() throws Exception {
        SettingServer server = new SettingServer();
        new PreferenceStore("sys_setting").putString("api_host", "http://localhost:" + server.server.getAddress().getPort() + "/");
        return server;
    }

    /** Waits for the answers that server calls post to the main thread, and runs them. */
    static void settle() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 300 && main.isIdle(); i++) {
            Thread.sleep(10);
        }
        for (int quiet = 0; quiet < 20; quiet++) {
            if (!main.isIdle()) {
                main.idle();
                quiet = 0;
            }
            Thread.sleep(10);
        }
    }

    /** The shown text: a line a list row or other text, switches as on/off, pages marked >. */
    static String screen(View view, boolean inRow) {
        String text = "";
        if (view.getVisibility() != View.VISIBLE) {
            return text;
        } else if (view instanceof Switch) {
            return ((Switch) view).isChecked() ? "on " : "off ";
        } else if (view instanceof TextView) {
            return ((TextView) view).getText() + (view instanceof SuperTextView ? " >" : "") + (inRow ? " " : "\n");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            text += view instanceof RecyclerView ? screen(child, true).trim() + "\n" : screen(child, inRow);
        }
        return text;
    }

    @Test
    public void start() throws Exception {
        serve();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mm.michat");
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        System.out.print(screen(activity.getWindow().getDecorView(), false));
    }
}
