/*
 * Sends one form-encoded POST per requestConfig call on a new thread and parses the JSON answer
 * into a ConfigResponse. Either the response or the exception is handed to the callback through a
 * Handler on the main looper. The URL is looked up from resources on the calling thread before the
 * thread starts. parse is package-visible and needs no network.
 */
package com.valtevio.ad.ydadlib.network;

import android.content.Context;
import android.os.Handler;

import com.valtevio.ad.ydadlib.poly.utils.AdLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Posts the device params to the config server off the main thread and calls back on the main
 * looper. The server address is the string resource yun_config_url of the host app.
 */
public final class ConfigRequester {
    private static final ConfigRequester instance = new ConfigRequester();
    /**
     * Milliseconds, applied separately to connecting and to each read.
     */
    private static final int TIMEOUT = 10000;

    private ConfigRequester() {
    }

    public static ConfigRequester instance() {
        return instance;
    }

    public void requestConfig(final Context context, final Map<String, String> params, final ConfigCallback callback) {
        // Built on the calling thread but bound to the main looper, so both callbacks run on the
        // main thread whatever thread called.
        final Handler handler = new Handler(context.getMainLooper());
        // A missing resource gives identifier 0, and getString then throws on the calling thread
        // instead of reaching onFailure.
        final String url = context.getString(context.getResources().getIdentifier("yun_config_url", "string", context.getPackageName()));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final ConfigResponse response = parse(post(url, params));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(response);
                        }
                    });
                } catch (final Exception e) {
                    AdLog.error("requestConfig failed", e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static String post(String url, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // A null value is sent as an empty one, as in key=.
            String value = entry.getValue() == null ? "" : entry.getValue();
            // Keys and values are form-encoded in UTF-8, in the map's iteration order, so a = "x
            // y" and b = "1&2" become a=x+y&b=1%262.
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            // The body must be fully written and closed before the response is read.
            out.close();
            // For an HTTP error status getInputStream throws, so the request ends in onFailure.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs on success and failure alike.
            connection.disconnect();
        }
    }

    static ConfigResponse parse(String text) throws Exception {
        JSONObject json = new JSONObject(text);
        AdConfig adConfig = null;
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            List<AdPosition> positions = new ArrayList<>();
            JSONArray array = data.optJSONArray("positions");
            // A missing positions array gives an empty list rather than null.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // positionId is required and throws if absent; every other field defaults to an
                // empty string or 0.
                positions.add(new AdPosition(item.getString("positionId"), item.optString("vendorPositionId"), item.optInt("type"),
                        item.optInt("videoOrientation"), item.optString("rewardName"), item.optInt("interval"),
                        item.optInt("status"), item.optInt("showLimit")));
            }
            adConfig = new AdConfig(data.optString("vendorAppId"), positions);
        }
        // code is required; a missing time is 0, and a missing data object leaves the config null.
        return new ConfigResponse(json.getInt("code"), json.optLong("time"), adConfig);
    }
}
