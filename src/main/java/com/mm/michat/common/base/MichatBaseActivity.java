/*
 * Base activity that inflates the subclass layout and looks up R.id.titlebar in onCreate, then in
 * onPostCreate calls initTopTitleBar, initView and initData in that order, so subclasses set up
 * their views only after the content exists. Its title-bar callback finishes the activity.
 */
package com.mm.michat.common.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mm.framework.widget.TitleBarView;
import com.mm.michat.R;

/** Base screen of the app. */
public abstract class MichatBaseActivity extends FragmentActivity implements TitleBarView.TitleBarCall {
    protected TitleBarView titleBar;

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initTopTitleBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // titleBar is null if the layout has no view with this id.
        titleBar = findViewById(R.id.titlebar);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initTopTitleBar();
        initView();
        initData();
    }

    @Override
    public void left_1_click(boolean disposy) {
        finish();
    }
}
