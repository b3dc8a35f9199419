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
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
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
    static final String ROWS = "返回 设置 语音通话 on 隐藏距离 他人看不到你的距离 off 隐身访问 off 隐私 > 黑名单 > ";
    static final String FIXED = "新消息通知 > 拒绝设置 > 清理空间 > 帮助 > 关于 > 退出 > ";
    SettingServer server;
    Activity activity;

    @Before
    public void serve() throws Exception {
        server = new SettingServer();
        new PreferenceStore("sys_setting").putString("api_host", "http://localhost:" + server.server.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        server.server.stop(0);
    }

    /** The text that the view shows, switches as on or off and pages marked with >. */
    static String screen(View view) {
        String text = "";
        if (view.getVisibility() != View.VISIBLE) {
            return text;
        } else if (view instanceof Switch) {
            return ((Switch) view).isChecked() ? "on " : "off ";
        } else if (view instanceof TextView) {
            return ((TextView) view).getText() + (view instanceof SuperTextView ? " > " : " ");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += screen(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    String screen() {
        return screen(activity.getWindow().getDecorView());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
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

    /** The view with this id in the list row at this position. */
    View row(int position, int id) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.easyrectclerview)).getChildAt(0)).getChildAt(position).findViewById(id);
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
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mm.michat");
        open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        System.out.println(screen());
        assertEquals(ROWS + FIXED, screen());
    }

    @Test
    public void showsTheCacheUntilTheServerAnswers() throws Exception {
        assertEquals("返回 设置 缓存 on " + FIXED, openOver("{newlistparam:[{name:缓存,value:'1'}]}"));
        settle();
        assertEquals(ROWS + FIXED, screen());
        assertEquals("返回 设置 " + FIXED, openOver("{newlistparam:"));
    }

    @Test
    public void switchSetsTheServersValueOrFlipsBack() throws Exception {
        open(SystemSettingActivity2.class, null);
        tap(row(1, R.id.sb_switchbutton));
        assertEquals("1 开启成功", server.value("hide_distance") + " " + toast());
        tap(row(1, R.id.sb_switchbutton));
        assertEquals("0 已关闭", server.value("hide_distance") + " " + toast());
        server.config = server.config.replace("hide_distance", "gone");
        tap(row(1, R.id.sb_switchbutton));
        assertEquals("开启失败,请检查网络", toast());
        server.server.stop(0);
        tap(row(0, R.id.sb_switchbutton));
        assertEquals(ROWS + FIXED + "关闭失败，请检查网络", screen() + toast());
    }

    @Test
    public void vipRowStaysAndOffersVip() throws Exception {
        open(SystemSettingActivity2.class, null);
        tap(row(2, R.id.sb_switchbutton));
        assertEquals(ROWS + FIXED + "0 null", screen() + server.value("invisible_visit") + " " + toast());
        AlertDialog dialog = dialog();
        assertEquals("您还未开通该VIP特权，无法设置该选项 false 取消", shadowOf(dialog).getMessage() + " "
                + shadowOf(dialog).isCancelable() + " " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals("开通VIP", tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE)).getStringExtra("title"));
    }

    @Test
    public void pageRowOpensItsSubRows() throws Exception {
        open(SystemSettingActivity2.class, null);
        assertNull(tap(row(4, R.id.stv_page)));
        open(SystemSettingItemActivity.class, tap(row(3, R.id.stv_page)));
        assertEquals("返回 隐私 隐藏在线状态 off 陌生人消息 on ", screen());
        tap(row(0, R.id.sb_switchbutton));
        assertEquals("1", server.value("hide_online"));
    }

    @Test
    public void fixedRowsOpenTheirScreens() throws Exception {
        open(SystemSettingActivity2.class, null);
        assertNull(tap(R.id.stv_userhelp));
        new PreferenceStore("sys_setting").putString("helps_url", "http://localhost/help");
        String started = "";
        for (int id : new int[] {R.id.stv_userhelp, R.id.stv_newmsg, R.id.stv_denial, R.id.stv_cleanappspace, R.id.stv_about}) {
            started += Uri.decode(tap(id).toUri(0)) + "\n";
        }
        assertEquals("http://localhost/help\n#Intent;component=com.mm.michat/.personal.ui.activity.SystemSettingMessageActivity;end\n"
                + "#Intent;component=com.mm.michat/.common.base.PlaceholderActivity;S.title=拒绝设置;end\n"
                + "package:com.mm.michat#Intent;action=android.settings.APPLICATION_DETAILS_SETTINGS;end\n"
                + "#Intent;component=com.mm.michat/.common.base.PlaceholderActivity;S.title=关于;end\n", started);
    }

    @Test
    public void exitAsksFirst() throws Exception {
        open(SystemSettingActivity2.class, null);
        tap(R.id.stv_exit);
        tap(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("false false", dialog().isShowing() + " " + activity.isFinishing());
        tap(R.id.stv_exit);
        tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshEventReloadsTheScreenAndSendsNothing() throws Exception {
        open(SystemSettingActivity2.class, null);
        server.config = server.config.replaceFirst("\"1\"", "\"0\"");
        EventBus.getDefault().post(new RefreshSystemSettingEvent());
        settle();
        assertEquals(ROWS.replace("通话 on", "通话 off") + FIXED + null, screen() + toast());
        server.config = "{}";
        EventBus.getDefault().post(new RefreshSystemSettingEvent());
        settle();
        assertEquals("返回 设置 " + FIXED, screen());
    }

    @Test
    public void otherNameBacksOutWithTheTitleBar() throws Exception {
        open(SystemSettingActivity.class, null);
        assertEquals(ROWS + FIXED, screen());
        tap(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.titlebar)).getChildAt(1)).getChildAt(0));
        assertTrue(activity.isFinishing());
    }
}
