// Stand-in for Tencent's ThreadManager: a background pool for network work and a handler on the main thread.
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool();
    private static Handler sMainHandler;

    public static void executeOnNetWorkThread(Runnable runnable) {
        NETWORK.execute(runnable);
    }

    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null) sMainHandler = new Handler(Looper.getMainLooper());
        return sMainHandler;
    }
}
