/*
 * A plain LinearLayoutManager with the default vertical, top-to-bottom layout and no added
 * behavior.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** Vertical list layout. */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {
    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }
}
