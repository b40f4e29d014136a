// Stand-in for LitePal's FindExecutor: runs a find on a background thread and hands its result to the listener on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FindExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private FindCallback mCallback;
    private Object mResult;
    private boolean mDone;

    /**
     * Starts the task at once on one shared background thread, while LitePal's own executor starts
     * it only when listen is called.
     */
    public FindExecutor(final Callable<Object> task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                try {
                    result = task.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish(result);
            }
        });
    }

    private synchronized void finish(Object result) {
        mResult = result;
        mDone = true;
        deliver();
    }

    public synchronized void listen(FindCallback callback) {
        mCallback = callback;
        deliver();
    }

    private void deliver() {
        if (!mDone || mCallback == null) return;
        final FindCallback callback = mCallback;
        final Object result = mResult;
        mCallback = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(result);
            }
        });
    }
}
