/*
 * Robolectric tests of the settings screen against a local SettingServer. Before each test the
 * server starts on a free port, its address is saved as api_host, and SystemSettingActivity2 is
 * opened. Screens are compared as text from screen(): one line per visible TextView, with the
 * switch state or a > for clickable rows, followed by the latest toast text. tap clicks, then
 * drains the main looper for about two seconds so that AsyncTask replies and posted work land
 * before the screen is read.
 */
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceStore;
import unnamed.RefreshSystemSettingEvent;

/** The settings screen's jobs; start() is the module's start. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingTest {
    /**
     * Expected first screen: title, back control, list rows, then the fixed rows, ending in null
     * because no toast has shown yet.
     */
    static final String SCREEN = "设置\n返回 >\n语音\non\n距离\n隐藏距离\noff\n隐身\noff\n隐私 >\n"
            + "新消息通知 >\n拒绝设置 >\n清理空间 >\n清除缓存 >\n帮助 >\n关于 >\n退出 >\nnull";
    SettingServer server;
    Activity activity;

    @Before
    public void open() throws Exception {
        server = new SettingServer();
        // The trailing slash matters, because UserApi appends the method name directly.
        new PreferenceStore("sys_setting").putString("api_host", "http://localhost:" + server.server.getAddress().getPort() + "/");
        open(SystemSettingActivity2.class, null);
    }

    String open(Class<? extends Activity> type, Intent intent) throws Exception {
        activity = Robolectric.buildActivity(type, intent).setup().get();
        return tap(null);
    }

    /** Text by line: switches on/off, tappable rows >. */
    static String screen(View view) {
        String text = "";
        // Children are read first and in child order, so lines come out depth first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            text += screen(((ViewGroup) view).getChildAt(i));
        // A hidden view adds no line of its own, but its visible descendants still print, because
        // they were collected first.
        if (view.getVisibility() != View.VISIBLE || !(view instanceof TextView)) return text;
        return ((TextView) view).getText() + (view instanceof Switch ? ((Switch) view).isChecked() ? "on" : "off"
                : view.hasOnClickListeners() ? " >" : "") + "\n";
    }

    String tap(View view) throws Exception {
        if (view != null) view.performClick();
        // 200 rounds of idling, with a 10 ms sleep each, give the AsyncTask thread and the HTTP
        // server real time to answer.
        for (int i = 0; i < 200; i++, Thread.sleep(10)) shadowOf(Looper.getMainLooper()).idle();
        return screen(activity.getWindow().getDecorView()) + ShadowToast.getTextOfLatestToast();
    }

    Intent started(View view) throws Exception {
        tap(view);
        return shadowOf(activity).getNextStartedActivity();
    }

    Intent started(int id) throws Exception {
        return started(activity.findViewById(id));
    }

    View row(int position) {
        // Child 0 of the EasyRecyclerView is its inner RecyclerView. Switch rows are ViewGroups,
        // so the switch inside them is returned; page rows are text views and are returned as they
        // are.
        View row = ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.easyrectclerview)).getChildAt(0)).getChildAt(position);
        return row instanceof ViewGroup ? row.findViewById(R.id.sb_switchbutton) : row;
    }

    @Test
    public void start() throws Exception {
        System.out.println(screen(activity.getWindow().getDecorView()));
        assertEquals(SCREEN, tap(null));
        // Each "1" value at the server becomes "0"; the refresh event must reload the screen, so
        // the first switch shows off.
        server.config = server.config.replace("\"1\"", "\"0\"");
        EventBus.getDefault().post(new RefreshSystemSettingEvent());
        assertEquals(SCREEN.replace("音\non", "音\noff"), tap(null));
        server.server.stop(0);
        // With the server stopped, reopening is expected to show the last fetched state, which
        // comes from the config cached by the earlier read.
        assertEquals(SCREEN.replace("音\non", "音\noff"), open(SystemSettingActivity2.class, null));
    }

    @Test
    public void rowsSetValuesOrFlipBackOfferVipAndOpenPages() throws Exception {
        // Tapping row 2 leaves the screen unchanged but shows a dialog whose positive button opens
        // the VIP screen.
        assertEquals(SCREEN, tap(row(2)));
        assertEquals("开通VIP", started(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1)).getStringExtra("title"));
        String on = SCREEN.replace("离\noff", "离\non");
        // Row 1 turns on with a success toast; once the server is down, turning it off fails and
        // the switch is expected to stay on.
        assertEquals(on.replace("null", "开启成功"), tap(row(1)));
        server.server.stop(0);
        assertEquals(on.replace("null", "关闭失败，请检查网络"), tap(row(1)));
        // The page row's started intent carries its sub-rows into the item screen, and the last
        // toast is still the failure text.
        assertEquals("隐私\n返回 >\n在线\noff\n陌生人\non\n关闭失败，请检查网络", open(SystemSettingItemActivity.class, started(row(3))));
    }

    @Test
    public void fixedRowsOpenTheirScreensAndExit() throws Exception {
        new PreferenceStore("sys_setting").putString("helps_url", "http://localhost/help");
        assertEquals("http://localhost/help 拒绝设置 package:com.mm.michat 关于", started(R.id.stv_userhelp).getDataString() + " "
                + started(R.id.stv_denial).getStringExtra("title") + " " + started(R.id.stv_cleanappspace).getData() + " "
                + started(R.id.stv_about).getStringExtra("title"));
        // A nested folder checks that clearing also removes folders that are not empty.
        new java.io.File(activity.getCacheDir() + "/a/b").mkdirs();
        started(R.id.stv_cleancache);
        assertEquals(0, activity.getCacheDir().list().length);
        started(R.id.stv_exit);
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void otherNameBacksOutWithTheTitleBar() throws Exception {
        assertEquals(SCREEN, open(SystemSettingActivity.class, null));
        // Child 1 of the title bar is its back label, added after the title.
        tap(((ViewGroup) activity.findViewById(R.id.titlebar)).getChildAt(1));
        assertEquals(true, activity.isFinishing());
    }
}
