package com.mm.michat.personal.ui.activity;

import android.app.Activity;

/** Stand-in for the larger app's message settings. */
public class SystemSettingMessageActivity extends Activity {
}
