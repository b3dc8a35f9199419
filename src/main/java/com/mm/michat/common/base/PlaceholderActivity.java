/*
 * Shows only a window title taken from the intent's "title" extra, which PageRouter.toPlaceholder
 * fills in.
 */
package com.mm.michat.common.base;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for a screen of the larger app. */
public class PlaceholderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }
}
