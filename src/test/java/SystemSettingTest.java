import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.EventBusManager;
import unnamed.PreferenceStore;
import unnamed.RefreshSystemSettingEvent;

/** The settings screen's jobs against the server stand-in; start() is the module's start. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingTest {
    static final String ROWS = "返回 设置\n语音通话 on\n隐藏距离 他人看不到你的距离 off\n隐身访问 off\n隐私 >\n黑名单 >\n";
    static final String FIXED = "新消息通知 >\n拒绝设置 >\n清理空间 >\n帮助 >\n关于 >\n退出 >\n";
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

    /** Gives server calls a second to answer, running what they post to the main thread. */
    static void settle() throws Exception {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text shown: a line for the title bar, each list row and each fixed row; switches on/off, pages >. */
    static String screen(View view) {
        String text = "";
        if (view.getVisibility() != View.VISIBLE) {
            return text;
        } else if (view instanceof Switch) {
            text = ((Switch) view).isChecked() ? "on " : "off ";
        } else if (view instanceof TextView) {
            text = ((TextView) view).getText() + (view instanceof SuperTextView ? " > " : " ");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += screen(((ViewGroup) view).getChildAt(i));
        }
        boolean row = view instanceof TitleBarView || view instanceof SuperTextView || view.getParent() instanceof RecyclerView;
        return row ? text.trim() + "\n" : text;
    }

    String screen() {
        return screen(activity.getWindow().getDecorView());
    }

    void open(Class<? extends Activity> type) throws Exception {
        activity = Robolectric.buildActivity(type).setup().get();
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

    View row(int position) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.easyrectclerview)).getChildAt(0)).getChildAt(position);
    }

    Switch toggle(int position) throws Exception {
        Switch button = (Switch) row(position).findViewById(R.id.sb_switchbutton);
        button.performClick();
        settle();
        return button;
    }

    Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mm.michat");
        activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        System.out.print(screen());
    }

    @Test
    public void showsTheCacheThenTheServersRows() throws Exception {
        assertEquals("返回 设置\n缓存 on\n" + FIXED, openOver("{newlistparam:[{name:缓存,type:button,value:'1'}]}"));
        settle();
        assertEquals(ROWS + FIXED, screen());
        assertEquals("返回 设置\n" + FIXED, openOver("{newlistparam:"));
        settle();
        assertEquals(ROWS + FIXED, screen());
    }

    @Test
    public void switchSetsTheServersValueOrFlipsBack() throws Exception {
        open(SystemSettingActivity2.class);
        assertTrue(toggle(1).isChecked());
        assertEquals("1", server.value("hide_distance"));
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        assertFalse(toggle(1).isChecked());
        assertEquals("0", server.value("hide_distance"));
        assertEquals("已关闭", ShadowToast.getTextOfLatestToast());
        server.config.getAsJsonArray("newlistparam").remove(1);
        assertFalse(toggle(1).isChecked());
        assertEquals("开启失败,请检查网络", ShadowToast.getTextOfLatestToast());
        server.server.stop(0);
        assertTrue(toggle(0).isChecked());
        assertEquals("关闭失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipRowStaysAndOffersVip() throws Exception {
        open(SystemSettingActivity2.class);
        assertFalse(toggle(2).isChecked());
        assertEquals("0", server.value("invisible_visit"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还未开通该VIP特权，无法设置该选项", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals("开通VIP", click(dialog.getButton(AlertDialog.BUTTON_POSITIVE)).getStringExtra("title"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pageRowOpensItsSubRows() throws Exception {
        open(SystemSettingActivity2.class);
        assertNull(click(row(4)));
        Intent intent = click(row(3));
        assertEquals(SystemSettingItemActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(SystemSettingItemActivity.class, intent).setup().get();
        assertEquals("返回 隐私\n隐藏在线状态 off\n陌生人消息 on\n", screen());
        assertTrue(toggle(0).isChecked());
        assertEquals("1", server.value("hide_online"));
    }

    @Test
    public void fixedRowsOpenTheirScreens() throws Exception {
        open(SystemSettingActivity2.class);
        assertNull(click(activity.findViewById(R.id.stv_userhelp)));
        new PreferenceStore("sys_setting").putString("helps_url", "http://localhost/help");
        Intent help = click(activity.findViewById(R.id.stv_userhelp));
        assertEquals(Intent.ACTION_VIEW + " http://localhost/help", help.getAction() + " " + help.getData());
        assertEquals(".personal.ui.activity.SystemSettingMessageActivity",
                click(activity.findViewById(R.id.stv_newmsg)).getComponent().getShortClassName());
        assertEquals("拒绝设置", click(activity.findViewById(R.id.stv_denial)).getStringExtra("title"));
        Intent clean = click(activity.findViewById(R.id.stv_cleanappspace));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:com.mm.michat", clean.getAction() + " " + clean.getData());
        assertEquals("关于", click(activity.findViewById(R.id.stv_about)).getStringExtra("title"));
    }

    @Test
    public void exitAsksFirst() throws Exception {
        open(SystemSettingActivity2.class);
        click(activity.findViewById(R.id.stv_exit));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.stv_exit));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshEventReloadsTheScreenAndSendsNothing() throws Exception {
        open(SystemSettingActivity2.class);
        server.config.getAsJsonArray("newlistparam").get(0).getAsJsonObject().addProperty("value", "0");
        EventBusManager.getInstance().post(new RefreshSystemSettingEvent());
        settle();
        assertEquals(ROWS.replace("通话 on", "通话 off") + FIXED, screen());
        assertNull(ShadowToast.getTextOfLatestToast());
        server.config.remove("newlistparam");
        EventBusManager.getInstance().post(new RefreshSystemSettingEvent());
        settle();
        assertEquals("返回 设置\n" + FIXED, screen());
    }

    @Test
    public void otherNameBacksOutWithTheTitleBar() throws Exception {
        open(SystemSettingActivity.class);
        assertEquals(ROWS + FIXED, screen());
        click(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.titlebar)).getChildAt(1)).getChildAt(0));
        assertTrue(activity.isFinishing());
    }
}
