package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.mm.michat.personal.entity.UserConfigInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** The user config on the api_host server. */
public class UserApi {

    public void getUserConfig(ApiCallback callback) {
        request(AppConstants.Method.Methed_usersetting, null, callback);
    }

    public void setUserConfig(String key, String value, ApiCallback<String> callback) {
        request("setusersetting", "key=" + Uri.encode(key) + "&value=" + Uri.encode(value), callback);
    }

    private void request(final String method, final String form, final ApiCallback callback) {
        new AsyncTask<Void, Void, Object>() {
            int code = -1;
            String text;

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    String host = new PreferenceStore("sys_setting").getString("api_host", AppConstants.HOST);
                    HttpURLConnection connection = (HttpURLConnection) new URL(host + method).openConnection();
                    if (form != null) {
                        connection.setDoOutput(true);
                        connection.getOutputStream().write(form.getBytes("UTF-8"));
                    }
                    code = connection.getResponseCode();
                    text = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                    return form != null ? text : UserConfigInfo.PaseJsonData(text);
                } catch (Exception e) {
                    text = e.toString();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result == null) {
                    callback.onFail(code, text);
                    return;
                }
                if (form == null)
                    new PreferenceStore("michat_systemsetting").putString(AppConstants.Method.Methed_usersetting, text);
                callback.onSuccess(result);
            }
        }.execute();
    }
}
