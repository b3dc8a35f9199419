import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.TitleBarView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceStore;
import unnamed.RefreshSystemSettingEvent;

/** The settings screen's jobs against the server stand-in; start() is the module's start. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingTest {
    static final String TITLE = "返回 设置 \n";
    static final String ROWS = TITLE + "语音通话 on\n隐藏距离 他人看不到你的距离 off\n隐身访问 off\n隐私 >\n黑名单 >\n";
    static final String FIXED = "新消息通知 >\n拒绝设置 >\n清理空间 >\n帮助 >\n关于 >\n退出 >\n";
    SettingServer server;
    Activity activity;

    @Before
    public void serve() throws Exception {
        server = new SettingServer();
        new PreferenceStore("sys_setting").putString("api_host", "http://localhost:" + server.server.getAddress().getPort() + "/");
    }

    /** The text that the view shows: a line for the title bar and for each row, switches as on or off, pages >. */
    static String screen(View view) {
        String text = "";
        if (view.getVisibility() != View.VISIBLE) {
            return text;
        } else if (view instanceof Switch) {
            return ((Switch) view).isChecked() ? "on\n" : "off\n";
        } else if (view instanceof TextView) {
            return ((TextView) view).getText() + (view instanceof SuperTextView ? " >\n" : " ");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += screen(((ViewGroup) view).getChildAt(i));
        }
        return view instanceof TitleBarView ? text + "\n" : text;
    }

    /** The screen with the latest toast. */
    String screen() {
        return screen(activity.getWindow().getDecorView()) + ShadowToast.getTextOfLatestToast();
    }

    /** Gives the server a second to answer, running what the answers post to the main thread. */
    static void settle() throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Taps the view, lets the server answer, and tells what screen the tap started. */
    Intent tap(View view) throws Exception {
        view.performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    Intent tap(int id) throws Exception {
        return tap(activity.findViewById(id));
    }

    ViewGroup rows() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.easyrectclerview)).getChildAt(0);
    }

    void toggle(int position) throws Exception {
        tap(rows().getChildAt(position).findViewById(R.id.sb_switchbutton));
    }

    void open(Class<? extends Activity> type, Intent intent) throws Exception {
        activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
    }

    /** Opens the screen over this cache and shows it while the server's answer is held back. */
    String openOver(String cache) {
        new PreferenceStore("michat_systemsetting").putString("usersetting", cache);
        synchronized (server) {
            activity = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
            return screen();
        }
    }

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mm.michat");
        open(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        System.out.print(screen(activity.getWindow().getDecorView()));
        assertEquals(ROWS + FIXED + null, screen());
    }

    @Test
    public void showsTheCacheUntilTheServerAnswers() throws Exception {
        assertEquals(TITLE + "缓存 on\n" + FIXED + null, openOver("{newlistparam:[{name:缓存,value:'1'}]}"));
        settle();
        assertEquals(ROWS + FIXED + null, screen());
        assertEquals(TITLE + FIXED + null, openOver("{newlistparam:"));
    }

    @Test
    public void switchSetsTheServersValueOrFlipsBack() throws Exception {
        open(SystemSettingActivity2.class, null);
        toggle(1);
        assertEquals("1 开启成功", server.value("hide_distance") + " " + ShadowToast.getTextOfLatestToast());
        toggle(1);
        assertEquals("0 已关闭", server.value("hide_distance") + " " + ShadowToast.getTextOfLatestToast());
        server.config = server.config.replace("hide_distance", "gone");
        toggle(1);
        assertEquals(ROWS + FIXED + "开启失败,请检查网络", screen());
        server.server.stop(0);
        toggle(0);
        assertEquals(ROWS + FIXED + "关闭失败，请检查网络", screen());
    }

    @Test
    public void vipRowStaysAndOffersVip() throws Exception {
        open(SystemSettingActivity2.class, null);
        toggle(2);
        assertEquals(ROWS + FIXED + null + 0, screen() + server.value("invisible_visit"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还未开通该VIP特权，无法设置该选项 false 取消", shadowOf(dialog).getMessage() + " "
                + shadowOf(dialog).isCancelable() + " " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals("开通VIP", tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE)).getStringExtra("title"));
    }

    @Test
    public void pageRowOpensItsSubRows() throws Exception {
        open(SystemSettingActivity2.class, null);
        assertNull(tap(rows().getChildAt(4)));
        open(SystemSettingItemActivity.class, tap(rows().getChildAt(3)));
        toggle(0);
        assertEquals("返回 隐私 \n隐藏在线 on\n陌生人消息 on\n开启成功1", screen() + server.value("hide_online"));
    }

    @Test
    public void fixedRowsOpenTheirScreens() throws Exception {
        open(SystemSettingActivity2.class, null);
        String started = tap(R.id.stv_userhelp) + "\n";
        new PreferenceStore("sys_setting").putString("helps_url", "http://localhost/help");
        for (int id : new int[] {R.id.stv_userhelp, R.id.stv_newmsg, R.id.stv_denial, R.id.stv_cleanappspace, R.id.stv_about}) {
            started += Uri.decode(tap(id).toUri(0)) + "\n";
        }
        assertEquals("null\nhttp://localhost/help\n#Intent;component=com.mm.michat/.personal.ui.activity.SystemSettingMessageActivity;end\n"
                + "#Intent;component=com.mm.michat/.common.base.PlaceholderActivity;S.title=拒绝设置;end\n"
                + "package:com.mm.michat#Intent;action=android.settings.APPLICATION_DETAILS_SETTINGS;end\n"
                + "#Intent;component=com.mm.michat/.common.base.PlaceholderActivity;S.title=关于;end\n", started);
    }

    @Test
    public void exitAsksFirst() throws Exception {
        open(SystemSettingActivity2.class, null);
        tap(R.id.stv_exit);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("false false", ShadowDialog.getLatestDialog().isShowing() + " " + activity.isFinishing());
        tap(R.id.stv_exit);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshEventReloadsTheScreenAndSendsNothing() throws Exception {
        open(SystemSettingActivity2.class, null);
        server.config = server.config.replaceFirst("\"1\"", "\"0\"");
        EventBus.getDefault().post(new RefreshSystemSettingEvent());
        settle();
        assertEquals(ROWS.replace("通话 on", "通话 off") + FIXED + null, screen());
        server.config = "{}";
        EventBus.getDefault().post(new RefreshSystemSettingEvent());
        settle();
        assertEquals(TITLE + FIXED + null, screen());
    }

    @Test
    public void otherNameBacksOutWithTheTitleBar() throws Exception {
        open(SystemSettingActivity.class, null);
        assertEquals(ROWS + FIXED + null, screen());
        tap(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.titlebar)).getChildAt(1)).getChildAt(0));
        assertTrue(activity.isFinishing());
    }
}
