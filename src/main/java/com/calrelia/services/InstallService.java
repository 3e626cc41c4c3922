/*
 * Foreground service that hands out an InstallBinder, whose behaviour all comes from
 * InstallBinderStub. onCreate runs before any bind, so onBind returns the instance made there.
 * START_STICKY asks the system to recreate the service after it is killed.
 */
package com.calrelia.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rendara.utils.MLog;

import java.util.concurrent.Executors;

import ipc.InstallBinderStub;

public class InstallService extends Service {

    public InstallBinder binder;

    @Override
    public final IBinder onBind(Intent intent) {
        MLog.d("InstallService", "onBind");
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        MLog.d("InstallService", "onCreate");
        // Notification id 1 with an empty Notification keeps the service in the foreground.
        startForeground(1, new Notification());
        binder = new InstallBinder();
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() / 2 + 1);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MLog.d("InstallService", "onDestroy");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        MLog.d("InstallService", "onStartCommand");
        return START_STICKY;
    }

    public static final class InstallBinder extends InstallBinderStub {
    }

    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }
}
