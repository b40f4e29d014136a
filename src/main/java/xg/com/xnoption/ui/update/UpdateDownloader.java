/*
 * Streams an APK from a URL into a file and reports start, progress, finish or failure to a
 * download agent. onStart runs synchronously on the caller's thread before the request is
 * enqueued. The copy loop runs on an OkHttp thread, and every later callback is posted to the main
 * looper in order, so onFinish follows all progress calls. A non-2xx status or an I/O error while
 * copying deletes the file and reports one UpdateError through fail.
 */
package xg.com.xnoption.ui.update;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 下载 apk 到 saveFile，进度与结果在主线程交给 agent
 */
public class UpdateDownloader implements IUpdateDownloader {

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void download(final IDownloadAgent agent, String url, final File saveFile) {
        // Called on the calling thread first, so the agent can build its notification before any
        // progress arrives.
        agent.onStart();
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(agent);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // If the directory still cannot be created, FileOutputStream throws an
                    // IOException, which the catch below handles.
                    saveFile.getParentFile().mkdirs();
                    // -1 when the server sends no length; progress then stays at 0 for the whole
                    // download.
                    long total = response.body().contentLength();
                    long done = 0;
                    int last = -1;
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(saveFile);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Whole percent of bytes received, e.g. 3,000,000 of 12,000,000 gives
                            // 25. Multiplying in long before dividing keeps precision without
                            // overflow.
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posts only when the percent changes, so a file of known length
                            // produces at most 101 progress posts (0 to 100), and one of unknown
                            // length produces a single post of 0.
                            if (progress != last) {
                                last = progress;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        agent.onProgress(progress);
                                    }
                                });
                            }
                        }
                    } finally {
                        // Closing in finally releases the file and the connection even when a read
                        // or write throws.
                        out.close();
                        response.close();
                    }
                    // Posted through the same handler after every progress message, so the agent
                    // sees onFinish last.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            agent.onFinish();
                        }
                    });
                } catch (IOException e) {
                    // Removes the partial file so no truncated APK is left at saveFile.
                    saveFile.delete();
                    fail(agent);
                }
            }
        });
    }

    private void fail(final IDownloadAgent agent) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Network and write failures give the same message; the underlying exception is
                // not passed on.
                agent.setError(new UpdateError("下载更新失败"));
            }
        });
    }
}
