/*
 * Runs each settings request on an AsyncTask. The URL is the stored api_host preference plus the
 * method name, a form makes it a posted body, and the whole reply is read as one string.
 * onPostExecute, on the main thread, parses the config for reads and caches its raw JSON under the
 * usersetting key; writes pass the reply text through unchanged.
 */
package unnamed;

import android.os.AsyncTask;

import com.mm.michat.personal.entity.UserConfigInfo;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

/** The user config on the api_host server. */
public class UserApi {

    public void getUserConfig(ApiCallback callback) {
        request(AppConstants.Method.Methed_usersetting, null, callback);
    }

    public void setUserConfig(String key, String value, ApiCallback<String> callback) {
        request("setusersetting", "key=" + key + "&value=" + value, callback);
    }

    private void request(final String method, final String form, final ApiCallback callback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    URLConnection connection = new URL(new PreferenceStore("sys_setting").getString("api_host", "") + method).openConnection();
                    if (form != null) {
                        connection.setDoOutput(true);
                        connection.getOutputStream().write(form.getBytes("UTF-8"));
                    }
                    // \\A matches only at the start of input, so next() returns the whole body; an
                    // empty body throws, which is caught and counted as failure.
                    return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String body) {
                // A null result covers both a failed request and config JSON that Gson could not
                // parse.
                Object result = form == null && body != null ? UserConfigInfo.PaseJsonData(body) : body;
                if (result == null) {
                    // String.valueOf gives "null" when the request itself failed.
                    callback.onFail(-1, String.valueOf(body));
                    return;
                }
                if (form == null)
                    new PreferenceStore("michat_systemsetting").putString(AppConstants.Method.Methed_usersetting, body);
                callback.onSuccess(result);
            }
        }.execute();
    }
}
