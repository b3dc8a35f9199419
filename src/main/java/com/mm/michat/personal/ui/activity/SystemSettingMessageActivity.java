package com.mm.michat.personal.ui.activity;

import android.app.Activity;

/** Stand-in for the message settings of the larger app: it shows only its label. */
public class SystemSettingMessageActivity extends Activity {
}
