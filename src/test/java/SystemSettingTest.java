import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.mm.michat.R;
import com.mm.michat.common.base.PlaceholderActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;
import com.mm.michat.personal.ui.activity.SystemSettingMessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.EventBusManager;
import unnamed.PreferenceStore;
import unnamed.RefreshSystemSettingEvent;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingTest {
    static final String ROWS = "返回\n设置\n语音通话 on\n隐藏距离 他人看不到你的距离 off\n隐身访问 off\n隐私 >\n黑名单 >\n";
    static final String FIXED = "新消息通知 >\n拒绝设置 >\n清理空间 >\n帮助 >\n关于 >\n退出 >\n";
    SettingServer server;
    Activity activity;

    @Before
    public void serve() throws Exception {
        server = AppStart.serve();
    }

    @After
    public void stop() {
        server.server.stop(0);
    }

    static String screen(Activity activity) {
        return AppStart.screen(activity.getWindow().getDecorView(), false);
    }

    static <T extends Activity> T open(Class<T> type) throws Exception {
        T activity = Robolectric.buildActivity(type).setup().get();
        AppStart.settle();
        return activity;
    }

    static View row(Activity activity, int position) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.easyrectclerview)).getChildAt(0)).getChildAt(position);
    }

    static Switch toggle(Activity activity, int position) throws Exception {
        Switch button = (Switch) row(activity, position).findViewById(R.id.sb_switchbutton);
        button.performClick();
        AppStart.settle();
        return button;
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen over this cache and reads it while the server's answer is held. */
    String openOver(String cache) {
        new PreferenceStore("michat_systemsetting").putString("usersetting", cache);
        synchronized (server) {
            activity = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
            return screen(activity);
        }
    }

    @Test
    public void showsCachedRowsThenTheServers() throws Exception {
        assertEquals("返回\n设置\n缓存 on\n" + FIXED, openOver("{newlistparam:[{name:缓存,type:button,value:'1'}]}"));
        AppStart.settle();
        assertEquals(ROWS + FIXED, screen(activity));
    }

    @Test
    public void unreadableCacheShowsNoRowsUntilTheServerAnswers() throws Exception {
        assertEquals("返回\n设置\n" + FIXED, openOver("{newlistparam:"));
        AppStart.settle();
        assertEquals(ROWS + FIXED, screen(activity));
    }

    @Test
    public void switchSetsTheServersValueOrFlipsBack() throws Exception {
        activity = open(SystemSettingActivity2.class);
        assertTrue(toggle(activity, 1).isChecked());
        assertEquals("1", server.value("hide_distance"));
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        assertFalse(toggle(activity, 1).isChecked());
        assertEquals("0", server.value("hide_distance"));
        assertEquals("已关闭", ShadowToast.getTextOfLatestToast());
        server.config.getAsJsonArray("newlistparam").remove(1);
        assertFalse(toggle(activity, 1).isChecked());
        assertEquals("开启失败,请检查网络", ShadowToast.getTextOfLatestToast());
        server.server.stop(0);
        assertTrue(toggle(activity, 0).isChecked());
        assertEquals("关闭失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipRowStaysAndOffersVip() throws Exception {
        activity = open(SystemSettingActivity2.class);
        assertFalse(toggle(activity, 2).isChecked());
        assertEquals("0", server.value("invisible_visit"));
        assertNull(ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还未开通该VIP特权，无法设置该选项", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("开通VIP", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void pageRowOpensItsSubRows() throws Exception {
        activity = open(SystemSettingActivity2.class);
        row(activity, 4).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        row(activity, 3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemSettingItemActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(SystemSettingItemActivity.class, intent).setup().get();
        assertEquals("返回\n隐私\n隐藏在线状态 off\n接收陌生人消息 on\n", screen(page));
        assertTrue(toggle(page, 0).isChecked());
        assertEquals("1", server.value("hide_online"));
    }

    @Test
    public void fixedRowsOpenTheirScreens() throws Exception {
        activity = open(SystemSettingActivity2.class);
        assertNull(click(activity, R.id.stv_userhelp));
        new PreferenceStore("sys_setting").putString("helps_url", "http://localhost/help");
        Intent help = click(activity, R.id.stv_userhelp);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://localhost/help", help.getDataString());
        assertEquals(SystemSettingMessageActivity.class.getName(), click(activity, R.id.stv_newmsg).getComponent().getClassName());
        assertEquals("拒绝设置", click(activity, R.id.stv_denial).getStringExtra("title"));
        Intent clean = click(activity, R.id.stv_cleanappspace);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, clean.getAction());
        assertEquals("package:com.mm.michat", clean.getDataString());
        Intent about = click(activity, R.id.stv_about);
        assertEquals(PlaceholderActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于", about.getStringExtra("title"));
    }

    @Test
    public void exitAsksFirst() throws Exception {
        activity = open(SystemSettingActivity2.class);
        click(activity, R.id.stv_exit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        click(activity, R.id.stv_exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshEventReloadsALiveScreenWithoutSending() throws Exception {
        ActivityController<SystemSettingActivity2> controller = Robolectric.buildActivity(SystemSettingActivity2.class).setup();
        AppStart.settle();
        server.config.getAsJsonArray("newlistparam").get(0).getAsJsonObject().addProperty("value", "0");
        EventBusManager.getInstance().post(new RefreshSystemSettingEvent());
        AppStart.settle();
        AppStart.settle();
        assertEquals(ROWS.replace("语音通话 on", "语音通话 off") + FIXED, screen(controller.get()));
        assertNull(ShadowToast.getTextOfLatestToast());
        server.config.remove("newlistparam");
        EventBusManager.getInstance().post(new RefreshSystemSettingEvent());
        AppStart.settle();
        assertEquals("返回\n设置\n" + FIXED, screen(controller.get()));
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }

    @Test
    public void backControlClosesTheScreen() throws Exception {
        activity = open(SystemSettingActivity2.class);
        java.util.ArrayList<View> back = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_TEXT);
        back.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherNameIsTheSameScreen() throws Exception {
        activity = open(SystemSettingActivity.class);
        assertEquals(ROWS + FIXED, screen(activity));
        assertEquals("关于", click(activity, R.id.stv_about).getStringExtra("title"));
    }
}
