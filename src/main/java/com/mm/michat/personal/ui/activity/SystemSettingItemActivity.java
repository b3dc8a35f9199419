/*
 * Shows the sub-rows of the page row passed as the "lists" parcelable, under the "title" extra;
 * the empty initData skips any loading.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;
import com.mm.michat.personal.entity.UserConfigInfo;

/** A page row's sub-rows, under its name. */
public class SystemSettingItemActivity extends SystemSettingActivity2 {
    @Override
    protected void initView() {
        settingItems = ((UserConfigInfo.NewListparamBean) getIntent().getParcelableExtra("lists")).lists;
        super.initView();
        titleBar.setCenterText(getIntent().getStringExtra("title"), R.color.TitleBarTextColorPrimary);
        ViewGroup rows = (ViewGroup) easyrectclerview.getParent();
        // Index 0 is kept, so the list must be the first child of its parent; every fixed row
        // after it is hidden.
        for (int i = 1; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }
}
