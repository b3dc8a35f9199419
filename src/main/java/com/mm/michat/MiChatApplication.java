/*
 * Saves itself in a static field in onCreate, so code with no Context, such as PreferenceStore,
 * can reach one; the field is null before that.
 */
package com.mm.michat;

import android.app.Application;
import android.content.Context;

/** The application; keeps its context. */
public class MiChatApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
