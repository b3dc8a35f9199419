import static org.junit.Assert.assertEquals;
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
    static final String TITLE = "设置 返回 \n";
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

    /** Gives the server a second to answer, then tells what the user sees: screen, toast, started screen. */
    String seen() throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        return screen(activity.getWindow().getDecorView()) + ShadowToast.getTextOfLatestToast()
                + (started == null ? "" : " " + Uri.decode(started.toUri(0)));
    }

    String tap(View view) throws Exception {
        view.performClick();
        return seen();
    }

    String tap(int id) throws Exception {
        return tap(activity.findViewById(id));
    }

    /** The view with this id in the list row at this position. */
    View row(int position, int id) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.easyrectclerview)).getChildAt(0)).getChildAt(position).findViewById(id);
    }

    String open(Class<? extends Activity> type) throws Exception {
        activity = Robolectric.buildActivity(type).setup().get();
        return seen();
    }

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mm.michat");
        activity = Robolectric.buildActivity(SystemSettingActivity2.class, launcher).setup().get();
        String seen = seen();
        System.out.println(seen);
        assertEquals(ROWS + FIXED + null, seen);
    }

    @Test
    public void showsTheCacheWhenTheServerIsDown() throws Exception {
        server.server.stop(0);
        new PreferenceStore("michat_systemsetting").putString("usersetting", "{newlistparam:[{name:缓存,value:'1'}]}");
        assertEquals(TITLE + "缓存 on\n" + FIXED + null, open(SystemSettingActivity2.class));
        new PreferenceStore("michat_systemsetting").putString("usersetting", "{newlistparam:");
        assertEquals(TITLE + FIXED + null, open(SystemSettingActivity2.class));
    }

    @Test
    public void switchSetsTheServersValueOrFlipsBack() throws Exception {
        open(SystemSettingActivity2.class);
        String on = ROWS.replace("距离 off", "距离 on") + FIXED;
        assertEquals(on + "开启成功1", tap(row(1, R.id.sb_switchbutton)) + server.value("distance"));
        assertEquals(ROWS + FIXED + "已关闭0", tap(row(1, R.id.sb_switchbutton)) + server.value("distance"));
        server.config = server.config.replace("distance", "gone");
        assertEquals(ROWS + FIXED + "开启失败,请检查网络", tap(row(1, R.id.sb_switchbutton)));
        server.server.stop(0);
        assertEquals(ROWS + FIXED + "关闭失败，请检查网络", tap(row(0, R.id.sb_switchbutton)));
    }

    @Test
    public void vipRowStaysAndOffersVip() throws Exception {
        open(SystemSettingActivity2.class);
        assertEquals(ROWS + FIXED + null + 0, tap(row(2, R.id.sb_switchbutton)) + server.value("invisible"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还未开通该VIP特权，无法设置该选项 false 取消", shadowOf(dialog).getMessage() + " "
                + shadowOf(dialog).isCancelable() + " " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals(ROWS + FIXED + "null #Intent;component=com.mm.michat/.common.base.PlaceholderActivity;S.title=开通VIP;end",
                tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE)));
    }

    @Test
    public void pageRowOpensItsSubRows() throws Exception {
        open(SystemSettingActivity2.class);
        assertEquals(ROWS + FIXED + null, tap(row(4, R.id.stv_page)));
        row(3, R.id.stv_page).performClick();
        activity = Robolectric.buildActivity(SystemSettingItemActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("隐私 返回 \n隐藏在线 on\n陌生人消息 on\n开启成功1", tap(row(0, R.id.sb_switchbutton)) + server.value("online"));
    }

    @Test
    public void fixedRowsOpenTheirScreens() throws Exception {
        open(SystemSettingActivity2.class);
        String seen = tap(R.id.stv_userhelp);
        new PreferenceStore("sys_setting").putString("helps_url", "http://localhost/help");
        for (int id : new int[] {R.id.stv_userhelp, R.id.stv_newmsg, R.id.stv_denial, R.id.stv_cleanappspace, R.id.stv_about}) {
            seen += "\n" + tap(id).substring(seen.indexOf("null"));
        }
        assertEquals(ROWS + FIXED + "null\nnull http://localhost/help\n"
                + "null #Intent;component=com.mm.michat/.personal.ui.activity.SystemSettingMessageActivity;end\n"
                + "null #Intent;component=com.mm.michat/.common.base.PlaceholderActivity;S.title=拒绝设置;end\n"
                + "null package:com.mm.michat#Intent;action=android.settings.APPLICATION_DETAILS_SETTINGS;end\n"
                + "null #Intent;component=com.mm.michat/.common.base.PlaceholderActivity;S.title=关于;end", seen);
    }

    @Test
    public void exitAsksFirst() throws Exception {
        open(SystemSettingActivity2.class);
        tap(R.id.stv_exit);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("false false", ShadowDialog.getLatestDialog().isShowing() + " " + activity.isFinishing());
        tap(R.id.stv_exit);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void refreshEventReloadsTheScreenAndSendsNothing() throws Exception {
        open(SystemSettingActivity2.class);
        server.config = server.config.replaceFirst("\"1\"", "\"0\"");
        EventBus.getDefault().post(new RefreshSystemSettingEvent());
        assertEquals(ROWS.replace("通话 on", "通话 off") + FIXED + null, seen());
        server.config = "{}";
        EventBus.getDefault().post(new RefreshSystemSettingEvent());
        assertEquals(TITLE + FIXED + null, seen());
    }

    @Test
    public void otherNameBacksOutWithTheTitleBar() throws Exception {
        assertEquals(ROWS + FIXED + null, open(SystemSettingActivity.class));
        tap(((ViewGroup) activity.findViewById(R.id.titlebar)).getChildAt(1));
        assertEquals(true, activity.isFinishing());
    }
}
