package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.mm.michat.personal.entity.UserConfigInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** Reads and sets the user config on the server named by the sys_setting store's api_host. */
public class UserApi {

    public void getUserConfig(ApiCallback callback) {
        request(AppConstants.Method.Methed_usersetting, null, null, callback);
    }

    public void setUserConfig(String key, String value, ApiCallback<String> callback) {
        request("setusersetting", key, value, callback);
    }

    /** GETs the config, which is cached and answered parsed, or POSTs key and value; answers on the main thread. */
    private void request(final String method, final String key, final String value, final ApiCallback callback) {
        final String host = new PreferenceStore("sys_setting").getString("api_host", AppConstants.HOST);
        new Thread() {
            @Override
            public void run() {
                int code = -1;
                String body = null;
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(host + method).openConnection();
                    if (key != null) {
                        connection.setDoOutput(true);
                        connection.getOutputStream().write(("key=" + URLEncoder.encode(key, "UTF-8")
                                + "&value=" + URLEncoder.encode(value, "UTF-8")).getBytes("UTF-8"));
                    }
                    code = connection.getResponseCode();
                    body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                } catch (Exception e) {
                    error = e.toString();
                }
                final int status = code;
                final String answer = body;
                final String message = body == null ? error : body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Object result = key != null ? answer : UserConfigInfo.PaseJsonData(answer);
                        if (result == null) {
                            callback.onFail(status, message);
                            return;
                        }
                        if (key == null) {
                            new PreferenceStore("michat_systemsetting").putString(AppConstants.Method.Methed_usersetting, answer);
                        }
                        callback.onSuccess(result);
                    }
                });
            }
        }.start();
    }
}
