/*
 * Holds a shared client and a mutable header map as statics and hands both to the registry when
 * the module registers its InputStream loader. Whenever TokenListener receives onToken, the header
 * map is refreshed. refreshHeaders merges the map returned by actCls.reqInnerHeaders into that
 * same header instance, so context and actCls must be assigned before a refresh has any effect.
 */
package com.calrelia.views;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.k_2;
import com.rendara.cls.ActCls;
import com.rendara.listeners.OnSimpleActListener;
import com.rendara.utils.MLog;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import x3.v_2;

public final class MGlideModule extends w1.a_2 {
    public static final class TokenListener extends OnSimpleActListener{

        @Override
        public final void onToken() {
            MLog.d(TAG,"onToken");
            refreshHeaders();
        }

    }
    public static boolean debug = false;
    public static ActCls actCls;
    public static TokenListener tokenListener;
    private static final String TAG = "MGlideModule";
    public static Context context;
    public static v_2 client;
    public static k.a_2<String,String> headers;

    static {
        v_2.b_2 builder = new v_2.b_2();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.a(10000L);
        builder.b(10000L);
        builder.d(10000L);
        builder.t = false;
        client = new v_2(builder);
        headers = new k.a_2<>();
    }

    @Override
    public final void b(Context ctx, c_2 builder, k_2 registry) {
        //OkHttp
        MLog.d(TAG,"registerComponents");
        registry.i(InputStream.class, new a_2.a_3(client,headers));

    }

    public synchronized static void refreshHeaders(){
        // If any of the three is null the refresh silently does nothing, for example when a token
        // event arrives before context is set.
        if(context == null || actCls == null || headers == null) return;
        Map<String, String> innerHeaders = actCls.reqInnerHeaders(context,debug);
        // putAll overwrites matching keys and leaves keys missing from the new map in place, so
        // stale headers are never dropped here.
        if(innerHeaders != null)headers.putAll(innerHeaders);

    }

}
