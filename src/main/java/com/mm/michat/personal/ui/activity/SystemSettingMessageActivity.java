package com.mm.michat.personal.ui.activity;

import android.os.Bundle;

import com.mm.michat.common.base.PlaceholderActivity;

/** Stand-in for the larger app's message settings. */
public class SystemSettingMessageActivity extends PlaceholderActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新消息通知");
    }
}
