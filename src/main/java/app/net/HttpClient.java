/*
 * Singleton OkHttp wrapper that sends GET and JSON POST requests asynchronously; each request gets
 * a CallbackAdapter, and results come back through postSuccess or postFailure, which post tasks to
 * a main-looper Handler so BaseCallback methods run on the UI thread.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import app.log.Logger;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpClient {
    private Handler handler;
    private OkHttpClient client;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile HttpClient instance;

    private final BaseCallback<String> defaultCallback = new BaseCallback() {
        @Override
        public void onSuccess(Object response) {
        }

        @Override
        public void onFailure(Call call, Exception e) {
        }
    };

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) instance = new HttpClient();
            }
        }
        return instance;
    }

    private HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Reads may wait 20 s, connects 6 s and writes 60 s before the call fails through
        // onFailure.
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.connectTimeout(6, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        // The TLS socket factory, trust manager and hostname check all come from SslUtils.
        builder.sslSocketFactory(SslUtils.getSocketFactory(), SslUtils.getTrustManager());
        builder.hostnameVerifier(SslUtils.getHostnameVerifier());
        client = builder.build();
        handler = new Handler(Looper.getMainLooper());
    }

    static void postSuccess(HttpClient instance, Object data, BaseCallback callback) {
        instance.handler.post(new SuccessTask(instance, callback, data));
    }


    static void postFailure(HttpClient instance, Call call, Exception e, BaseCallback callback) {
        instance.handler.post(new FailureTask(instance, callback, call, e));
    }

    public void get(String url, BaseCallback callback, Object params) {
        Request request = (new Request.Builder()).url(url).get().build();
        client.newCall(request).enqueue(new CallbackAdapter(this, callback));
    }

    public void postJson(String url, String json, BaseCallback callback, Map<String, Object> params) {
        Logger.debug("buildPostStringRequest:" + json);
        // The body is sent as-is with content type application/json, after the full json string
        // has been logged.
        Request request = (new Request.Builder())
                .url(url)
                .post(RequestBody.Companion.create(json, MediaType.parse("application/json")))
                .build();
        client.newCall(request).enqueue(new CallbackAdapter(this, callback));
    }
}
