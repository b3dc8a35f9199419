package com.mm.michat.personal.ui.activity;

import android.os.Bundle;

import com.mm.michat.common.base.PlaceholderActivity;

/** Stand-in for the message settings of the larger app. */
public class SystemSettingMessageActivity extends PlaceholderActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新消息通知");
    }
}
