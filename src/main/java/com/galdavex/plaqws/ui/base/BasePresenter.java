/*
 * incentiveCallback posts an empty body to the backend on a new thread and reads the msg field of
 * the JSON answer. It hands that message to the activity's giftMembership on the UI thread. Any
 * failure is only logged, and the activity gets nothing.
 */
package com.galdavex.plaqws.ui.base;

import android.util.Log;

import com.galdavex.plaqws.R;
import com.galdavex.plaqws.bean.ResultBean;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** Talks to the app's backend for its activity, off the main thread. */
public class BasePresenter {
    private final BaseActivity view;

    public BasePresenter(BaseActivity view) {
        this.view = view;
    }

    /** Reports a watched reward ad; the answer goes to the activity's giftMembership. */
    public void incentiveCallback() {
        // The path is appended as is, with no separator added.
        final String url = view.getString(R.string.base_url) + "incentiveCallback";
        // Android forbids network calls on the main thread.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // Opens and closes the body stream, so the POST goes out with an empty body.
                connection.getOutputStream().close();
                // The \A delimiter makes next() return the whole body. An empty body or a missing
                // msg throws and ends in the log below.
                JSONObject json = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                ResultBean resultBean = new ResultBean(json.getString("msg"));
                view.runOnUiThread(() -> view.giftMembership(resultBean));
            } catch (Exception e) {
                Log.e("BasePresenter", "incentiveCallback failed", e);
            }
        }).start();
    }
}
