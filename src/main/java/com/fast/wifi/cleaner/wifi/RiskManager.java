/*
 * A one-shot gate. init increments a round counter, clears the result and the listeners, and
 * fetches risk_config_url on a new thread. The answer is posted to the main thread, where it
 * counts only when it passed and no newer init has started. Callbacks added before success wait in
 * the list, and callbacks added after success run at once. Because init clears the list, callbacks
 * added earlier are dropped on every init.
 */
package com.fast.wifi.cleaner.wifi;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ads.LogFacade;
import com.wangda.suixinyong.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the risk-config server (string resource risk_config_url) once per init whether the app may
 * start its SDKs. Success (HTTP 200 and "pass":true) calls the listeners on the main thread; a
 * listener added after success is called at once; a refusal or an error calls nothing.
 * Listeners and the result are touched on the main thread only.
 */
public class RiskManager {
    private static final String TAG = "RiskManager";
    private static final int TIMEOUT_MS = 5000;
    private static final RiskManager INSTANCE = new RiskManager();

    public interface RiskConfigCallback {
        void onSuccess();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<RiskConfigCallback> listeners = new ArrayList<>();
    private boolean passed;
    /** Counts inits, so an answer to an earlier init is dropped. */
    private int round;

    public static RiskManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        // For example, two inits give rounds 1 and 2, and a pass for round 1 that arrives late
        // finds round equal to 2 and is dropped.
        final int myRound = ++round;
        passed = false;
        listeners.clear();
        final String url = app.getString(R.string.risk_config_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean pass = ask(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pass && myRound == round) {
                            passed = true;
                            // The loop iterates over a copy, so a callback that changes the list,
                            // for example by calling init, does not break it. Listeners stay in
                            // the list after success until the next init.
                            for (RiskConfigCallback listener : new ArrayList<>(listeners)) {
                                listener.onSuccess();
                            }
                        }
                    }
                });
            }
        }, "risk-config").start();
    }

    public void listenerToRisk(RiskConfigCallback callback) {
        // Only a success of the current round sets passed, so before any answer the callback is
        // queued.
        if (passed) {
            callback.onSuccess();
        } else {
            listeners.add(callback);
        }
    }

    private static boolean ask(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // With both timeouts at 5000 ms, an unreachable server ends as false instead of
            // blocking the thread indefinitely.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                LogFacade.log(TAG, "risk config refused: HTTP " + code);
                return false;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
            }
            // A missing "pass" key gives false. A body that is not a JSON object throws and is
            // caught below as false.
            boolean pass = new JSONObject(body.toString("UTF-8")).optBoolean("pass", false);
            LogFacade.log(TAG, "risk config: pass=" + pass);
            return pass;
        } catch (Exception e) {
            LogFacade.log(TAG, "risk config failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
