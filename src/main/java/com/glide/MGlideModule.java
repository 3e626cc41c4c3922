package com.glide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.rendara.interfaces.OnActListener;
import com.rendara.listeners.OnSimpleActListener;
import com.rendara.loader.LinkManager;
import com.rendara.utils.MLog;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Loads every Glide image through one OkHttp client that adds the act client's auth headers (user
 * id, token, api key) to each request. The headers (authHeaders) are refreshed on every token;
 * reset registers the loader with Glide again and refreshes them.
 */
public final class MGlideModule extends AppGlideModule {
    public static final class ActivityListener extends OnSimpleActListener {

        public ActivityListener(Object owner) {
            listener = this;
        }

        @Override
        public final void onToken() {
            MLog.d(TAG, "onToken");
            // A token callback refreshes the shared headers.
            refreshHeaders();
        }

    }
    public static boolean debug = false;
    public static LinkManager actClient;
    public static Context appContext;
    public static OnActListener listener;
    public static Map<String, String> authHeaders;
    public static boolean ready;
    private static final String TAG = "MGlideModule";
    public static OkHttpClient client;

    static {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    Map<String, String> headers;
                    synchronized (MGlideModule.class) {
                        headers = authHeaders == null ? null : new HashMap<>(authHeaders);
                    }
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            builder.header(header.getKey(), header.getValue());
                        }
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        authHeaders = new ArrayMap<>();
    }

    @Override
    public void registerComponents(@NonNull Context ctx, @NonNull Glide glide, @NonNull Registry registry) {
        //OkHttp
        MLog.d(TAG, "registerComponents");
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    /**
     * Registers the loader with Glide unless ready, and refreshes the headers.
     */
    public synchronized static void reset() {
        if (authHeaders == null) authHeaders = new ArrayMap<>();
        if (!ready && appContext != null) {
            Glide glide = Glide.get(appContext);
            new MGlideModule().registerComponents(appContext, glide, glide.getRegistry());
            ready = true;
        }
        refreshHeaders();
    }

    /**
     * Static and synchronized, so concurrent token callbacks merge into the shared headers one at
     * a time. Does nothing until appContext, actClient and authHeaders are all set.
     */
    public synchronized static void refreshHeaders() {
        if (appContext == null || actClient == null || authHeaders == null) return;
        Map<String, String> innerHeaders = actClient.reqInnerHeaders(appContext, debug);
        // A null result leaves the existing headers as they are.
        if (innerHeaders != null) authHeaders.putAll(innerHeaders);
    }

}
