/*
 * Sends GET requests built from a base URL and a query map through a shared OkHttp client. It
 * delivers the response body, or an error, to a WeatherDataCallback through ThreadDispatcher.
 * getInstance must run first, because it fills the static httpClient, gson and dispatcher fields
 * that fetchWeather and the nested classes read. fetchWeather only enqueues the call, and
 * WeatherCallback later reads the body and posts the outcome. Errors thrown while building or
 * enqueuing the request go to ErrorNotifier instead.
 */
package app.location;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;

import app.weather.auth.WeatherDataCallback;
import core.PayHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class WeatherClient {

    /**
     * The outer null check skips the lock once an instance exists. Inside the lock each shared
     * field is created only if it is still null, so later calls reuse one OkHttpClient, Gson and
     * dispatcher.
     */
    public static WeatherClient getInstance() {
        if (instance == null) {
            synchronized (WeatherClient.class) {
                if (gson == null) {
                    gson = new Gson();
                }
                if (httpClient == null) {
                    httpClient = new OkHttpClient.Builder().build();
                }
                if (dispatcher == null) {
                    dispatcher = app.location.ThreadDispatcher.dispatcher;
                }
                if (instance == null) {
                    instance = new WeatherClient();
                }
            }
        }
        return instance;
    }


    /**
     * param must be non-null, and an empty map leaves baseUrl unchanged.
     */
    public final <T> void fetchWeather(String baseUrl, Map<String, String> param, final WeatherDataCallback<T> callback) {
        try {
            // Concat param
            StringBuilder urlBuilder = new StringBuilder(baseUrl);
            boolean first = true;
            // Keys and values are appended as given, without URL encoding, in the map's iteration
            // order. For example, a LinkedHashMap {city=x, days=3} on "base" gives
            // "base?city=x&days=3".
            for (String key : param.keySet()) {
                if (first) {
                    urlBuilder.append("?").append(key).append("=").append(param.get(key));
                    first = false;
                } else {
                    urlBuilder.append("&").append(key).append("=").append(param.get(key));
                }
            }
            String url = urlBuilder.toString();

            Request.Builder builder = new Request.Builder();
            builder.method("GET", null);
            builder.url(url);
            builder.addHeader("client", "android");
            builder.addHeader("SdkVersion", "4.5");
            builder.addHeader("version", Build.VERSION.RELEASE);
            // When appContext is null, the bid header is left out.
            Context context = PayHelper.appContext;
            if (context != null) {

                builder.addHeader("bid", context.getPackageName());
                final String keyId = null;
                // OkHttp refuses a null header value, so an unset keyId is not sent.
                if (keyId != null) {
                    builder.addHeader("keyId", keyId);
                }
            }
            Request request = builder.build();
            // enqueue returns at once, and the result arrives later through WeatherCallback on an
            // OkHttp background thread.
            Call call = this.httpClient.newCall(request);
            call.enqueue(new WeatherCallback(callback));
        } catch (Exception e) {
            // If dispatcher is null, the error is dropped and the callback is never told.
            if (this.dispatcher != null) {
                this.dispatcher.post(new ErrorNotifier(callback, e));
            }
        }
    }

    public static volatile WeatherClient instance;
    public static volatile OkHttpClient httpClient;
    public static volatile Gson gson;

    public static volatile ThreadDispatcher dispatcher;

    public static final class WeatherCallback implements Callback {
        @Override
        public final void onFailure(Call call, final IOException e) {
            // A failure is reported only when both callback and dispatcher exist, and is otherwise
            // dropped.
            if (this.callback != null && dispatcher != null) {
                dispatcher.post(new Runnable() {
                    @Override
                    public final void run() {
                        callback.onError(new RuntimeException(" Request weather data occurred IOException ", e));
                    }
                });
            }
        }

        @Override
        public final void onResponse(Call call, final Response response) {
            try {
                String jsonString = null;
                if (response.body() != null) {
                    // A null body leaves jsonString null, so onSuccess still receives a
                    // one-element list holding null.
                    jsonString = response.body().string();
                }
                List<String> list = new ArrayList<>();
                list.add(jsonString);
                final List<String> result = list;
                if (this.callback != null && dispatcher != null) {
                    dispatcher.post(new Runnable() {
                        @Override
                        public final void run() {
                            callback.onSuccess(result);
                        }
                    });
                }
            } catch (final Exception e) {
                // Any exception while reading the body goes to onError instead of onSuccess.
                if (this.callback != null && dispatcher != null) {
                    dispatcher.post(new Runnable() {
                        @Override
                        public final void run() {
                            callback.onError(new RuntimeException(" Parse weather data (json format) occurred JSONException ", e));
                        }
                    });
                }
            } finally {
                // The response is closed on every path, and exceptions from close are swallowed so
                // they do not replace the outcome already posted.
                try {
                    if (response != null) {
                        response.close();
                    }
                } catch (Exception e) {
                }
            }
        }

        /**
         * The field is declared without a type argument, so the List<String> result reaches
         * onSuccess unchecked, whatever T the caller chose.
         */
        public final WeatherDataCallback callback;

        public WeatherCallback(WeatherDataCallback callback) {
            this.callback = callback;
        }
    }

    public static final class ErrorNotifier implements Runnable {
        public final WeatherDataCallback callback;
        public final Exception exception;

        public ErrorNotifier(WeatherDataCallback callback, Exception exception) {
            this.callback = callback;
            this.exception = exception;
        }

        @Override
        public final void run() {
            // Runs on the dispatcher's thread and keeps the original exception as the cause.
            this.callback.onError(new RuntimeException(" Request weather data occurred unexpected exception ", exception));
        }
    }
}
