/*
 * Runs the system settings screen, which has two parts: fixed rows handled by view id in
 * onViewClicked, and a recycler of server-defined NewListparamBean entries. initView builds the
 * adapter over settingItems. initData uses that adapter, so it needs initView to have run first;
 * it fills the list from JSON cached under the "michat_systemsetting" preferences, then replaces
 * it with the UserApi.getUserConfig result. Switch rows post changes with setUserConfig and undo
 * the switch on failure, while page rows open SystemSettingItemActivity. The activity is on the
 * event bus from onCreate to onDestroy, and a RefreshSystemSettingEvent reruns initData.
 */
package com.mm.michat.personal.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.personal.entity.UserConfigInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonDialog;
import unnamed.ItemViewHolder;
import unnamed.ItemArrayAdapter;
import unnamed.ListDividerDecoration;
import unnamed.LogUtil;
import unnamed.AppConstants;
import unnamed.JsonLog;
import unnamed.ChatLauncher;
import unnamed.ApiCallback;
import unnamed.NavigationHelper;
import unnamed.PageRouter;
import unnamed.RefreshSystemSettingEvent;
import unnamed.UserApi;
import unnamed.DimenUtil;
import unnamed.PreferenceStore;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.EventBusManager;
import org.greenrobot.eventbus.Subscribe;

public class SystemSettingActivity2 extends MichatBaseActivity {


    @BindView(R.id.stv_newmsg)
    public SuperTextView stvNewmsg;
    @BindView(R.id.stv_cleanappspace)
    public SuperTextView stvCleanappspace;
    @BindView(R.id.stv_about)
    public SuperTextView stvAbout;
    /**
     * Shared by the config fetch in initData and by each switch row's setUserConfig call.
     */
    UserApi presenter = new UserApi();
    @BindView(R.id.stv_exit)
    public SuperTextView stvExit;
    @BindView(R.id.stv_denial)
    public SuperTextView stvDenial;
    @BindView(R.id.stv_userhelp)
    public SuperTextView stvUserhelp;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;


    /**
     * Built in initView, then cleared and refilled by both paths of initData; its view type picks
     * the holder class for each row.
     */
    private ItemArrayAdapter<UserConfigInfo.NewListparamBean> adapter;

    /**
     * Holds the last parsed settings; the cached parse may set it to null, and a server response
     * replaces it only when it carries a list.
     */
    UserConfigInfo configInfo = new UserConfigInfo();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemsetting2;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("设置", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);

        // Maps each entry to a row type: getViewType yields 0 for switch rows and 1 for page rows,
        // and onCreateItemViewHolder turns 0 into a SettingButtonViewHolder and any other value
        // into a SettingPageViewHolder.
        adapter = new ItemArrayAdapter<UserConfigInfo.NewListparamBean>(this, settingItems) {

            @Override
            public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                if (viewType == 0)
                    return new SettingButtonViewHolder(parent);
                else
                    return new SettingPageViewHolder(parent);
            }

            // 0: switch item ("button"), 1: sub page item ("page")
            @Override
            public int getViewType(int position) {
                UserConfigInfo.NewListparamBean newListparamBean = getItem(position);
                // A null, empty or unknown type falls through to 0 and is drawn as a switch; for
                // example type "page" gives 1 and type "link" gives 0.
                if (!StringUtil.isEmpty(newListparamBean.type) && newListparamBean.type.equals("button"))
                    return 0;
                else if (!StringUtil.isEmpty(newListparamBean.type) && newListparamBean.type.equals("page"))
                    return 1;
                else
                    return 0;

            }
        };

        easyrectclerview.setAdapter(adapter);
        /***
         *  5.0以上recyclerview嵌套滑动问题
         ********/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            easyrectclerview.setNestedScrollingEnabled(false);
        }
        easyrectclerview.setLayoutManager(new LinearLayoutManagerWrapper(this));
        // The divider sizes are given in dp and converted to pixels for this device's density.
        ListDividerDecoration divider = new ListDividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(this, 0.5f), DimenUtil.dp2px(this, 12f), DimenUtil.dp2px(SystemSettingActivity2.this, 12f));
        divider.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(divider);


    }

    @Override
    public void left_1_click(boolean disposy) {
        super.left_1_click(disposy);
    }

    /**
     * Has no body; the title bar is configured in initView instead.
     */
    @Override
    protected void initTopTitleBar() {
    }



    /**
     * Entries currently shown. Switch rows read their setting key from this list by adapter
     * position, so it must hold the same items in the same order as the adapter; both fill paths
     * keep this by adding settingItems right after assigning it.
     */
    List<UserConfigInfo.NewListparamBean> settingItems = new ArrayList<>();

    @Override
    protected void initData() {

        // show the cached settings first, then refresh them from the server
        String jsonData = new PreferenceStore("michat_systemsetting").getString(AppConstants.Method.Methed_usersetting, "");
        // With no cached JSON, the list stays as it is until the server answers.
        if (!StringUtil.isEmpty(jsonData)) {
            JsonLog.print(jsonData);
            configInfo = UserConfigInfo.PaseJsonData(jsonData);
            // If the parse returns null, the current rows are left untouched.
            if (configInfo != null) {
                adapter.clear();
                if (configInfo.newlistparam != null) {
                    settingItems = configInfo.newlistparam;
                    adapter.addAll(settingItems);
                    adapter.setNotifyOnChange(true);
                }
            }
        }

        presenter.getUserConfig(new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The result object is cast to UserConfigInfo, so the API must deliver that type
                // for this call.
                updateSettings((UserConfigInfo) obj);
            }

            @Override
            public void onFail(int errCode, String msg) {
                // On failure, only the message is logged and any cached rows stay on screen.
                LogUtil.d(msg);
            }


            void updateSettings(UserConfigInfo userconfigInfo) {
                // The adapter is cleared before the null check, while configInfo and settingItems
                // are replaced only when the response carries a list.
                adapter.clear();
                if (userconfigInfo.newlistparam != null) {
                    configInfo = userconfigInfo;
                    settingItems = userconfigInfo.newlistparam;
                    adapter.addAll(settingItems);
                    adapter.setNotifyOnChange(true);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This registration is matched by the unregister in onDestroy; without it, onEventBus
        // would never be called.
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }


    public class SettingPageViewHolder extends ItemViewHolder<UserConfigInfo.NewListparamBean> {
        @BindView(R.id.stv_page)
        public SuperTextView stvPage = (SuperTextView) findView(R.id.stv_page);

        public SettingPageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systempagesetting);
        }


        @Override
        public void setData(final UserConfigInfo.NewListparamBean item) {
            super.setData(item);
            stvPage.setLeftString(item.name);
            stvPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Entries with no sub items ignore the click; otherwise the whole bean is
                    // passed as a Parcelable under "lists" and its name under "title".
                    if (item.lists != null && item.lists.size() > 0) {
                        Intent intent = new Intent(SystemSettingActivity2.this, SystemSettingItemActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("lists", item);
                        bundle.putString("title", item.name);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

        }


    }

    public class SettingButtonViewHolder extends ItemViewHolder<UserConfigInfo.NewListparamBean> {
        @BindView(R.id.tv_buttoname)
        public TextView tvButtoname = (TextView) findView(R.id.tv_buttoname);
        @BindView(R.id.tv_hint)
        public TextView tvHint = (TextView) findView(R.id.tv_hint);
        @BindView(R.id.sb_switchbutton)
        public SwitchButton sbSwitchbutton = (SwitchButton) findView(R.id.sb_switchbutton);

        public SettingButtonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systembuttonsetting);
        }


        @Override
        public void setData(UserConfigInfo.NewListparamBean data) {
            bindItem(data);
        }

        public void bindItem(final UserConfigInfo.NewListparamBean item) {
            super.setData(item);
            tvButtoname.setText(item.name);
            if (!StringUtil.isEmpty(item.desc)) {
                tvHint.setText(item.desc);
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
            }
            // Only the exact string "1" shows the switch on; any other value shows it off.
            if (item.value.equals("1")) {
                sbSwitchbutton.setCheckedNoEvent(true);
            } else {
                sbSwitchbutton.setCheckedNoEvent(false);
            }
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    // A non-empty viplevle that parses to a non-zero number marks the option as
                    // VIP-gated. For example, viplevle "2" shows the dialog, while "0" or an empty
                    // string sends the change to the server.
                    if (!StringUtil.isEmpty(item.viplevle) && Integer.valueOf(item.viplevle) != 0) {

                        // VIP-only option: restore the switch and offer to open VIP
                        if (item.value.equals("1")) {
                            // item.value is never changed in this handler, so the switch always
                            // returns to the value the row was bound with.
                            sbSwitchbutton.setCheckedNoEvent(true);
                        } else {
                            sbSwitchbutton.setCheckedNoEvent(false);
                        }


                        final CommonDialog dialog = new CommonDialog(getContext()).builder();
                        dialog.setMsg("您还未开通该VIP特权，无法设置该选项");
                        dialog.setPositiveButton("开通VIP", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                PageRouter.toOpenVip(getContext());
                            }
                        });
                        dialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();




                    } else {
                        // The new switch state is encoded as "1" or "0" for the server.
                        final String isOn = isChecked ? "1" : "0";

                        // The key is read from settingItems at this holder's position, not from
                        // item.
                        presenter.setUserConfig(settingItems.get(getPosition()).key, isOn, new ApiCallback<String>() {

                            @Override
                            public void onSuccess(String response) {
                                if (isOn.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.show(SystemSettingActivity2.this, "开启成功");
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.show(SystemSettingActivity2.this, "已关闭");
                                }
                                LogUtil.d(response);
                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                LogUtil.d(msg);
                                // On failure the switch goes to the opposite of what was
                                // requested: a failed attempt to turn on leaves it off, and a
                                // failed attempt to turn off leaves it on.
                                if (isOn.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.show(SystemSettingActivity2.this, "开启失败,请检查网络");
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.show(SystemSettingActivity2.this, "关闭失败，请检查网络");
                                }
                            }
                        });
                    }
                }
            });

        }
    }


    /**
     * stv_cleancache is bound for clicks here even though no field holds that view.
     */
    @OnClick({R.id.stv_userhelp, R.id.stv_denial, R.id.stv_newmsg, R.id.stv_cleanappspace, R.id.stv_about, R.id.stv_exit, R.id.stv_cleancache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_userhelp:
                // The help address comes from the "sys_setting" preferences; when none is stored,
                // the tap does nothing.
                String helps_url = new PreferenceStore("sys_setting").getString("helps_url", "");
                if (!StringUtil.isEmpty(helps_url)) {
                    ChatLauncher.openUrl(helps_url, this);
                }
                break;
            case R.id.stv_denial:
                PageRouter.toDenialSetting(this);
                break;
            case R.id.stv_newmsg:
                startActivity(new Intent(this, SystemSettingMessageActivity.class));
                break;
            case R.id.stv_cleanappspace:
                NavigationHelper.toCleanAppSpace(this);
                break;
            case R.id.stv_about:
                NavigationHelper.toAbout(this);

                break;
            case R.id.stv_exit:

                new LockSelfAccountDialog().showDialog(getSupportFragmentManager());

                break;
            case R.id.stv_cleancache:
                // Removes everything inside the app's cache directory on the click's thread; the
                // directory itself stays.
                deleteFiles(getCacheDir());
                break;
        }
    }

    /**
     * Works depth first, so each subdirectory is emptied before its own delete call, because
     * File.delete only removes an empty directory. Only the contents of folder are removed, not
     * folder itself.
     */
    static void deleteFiles(File folder) {
        for (File file : folder.listFiles()) {
            if (file.isDirectory()) deleteFiles(file);
            file.delete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshSystemSettingEvent event) {

        // Events arriving once the activity is finishing or destroyed are dropped, and this check
        // runs only on API 18 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event == null) {
            return;
        }

        // Reloads the cached settings and requests a fresh copy from the server.
        initData();

    }
}
