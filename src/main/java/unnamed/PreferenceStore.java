/*
 * Wraps the private SharedPreferences file of the given name, reached through the static
 * application context, so MiChatApplication.onCreate must have run first. Writes use apply, which
 * saves to disk asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.michat.MiChatApplication;

/** Named preferences. */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(String name) {
        preferences = MiChatApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
