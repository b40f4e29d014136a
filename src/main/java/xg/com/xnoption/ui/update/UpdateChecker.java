/*
 * Posts the app's signed parameters as a form to an update-check URL and returns the outcome on
 * the main thread. The request runs on OkHttp's threads. Both callbacks go through post, which
 * gives the agent either the raw body through setInfo or an UpdateError through setError.
 */
package xg.com.xnoption.ui.update;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import xg.com.xnoption.ui.SweepcatApi;

/**
 * @Description: 以签名参数请求更新地址，结果在主线程交给 agent
 */
public class UpdateChecker implements IUpdateChecker {

    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Bound to the main looper, so the agent can touch the UI in its callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void check(final ICheckAgent agent, String url) {
        FormBody.Builder body = new FormBody.Builder();
        // Every sign parameter becomes a form field; an empty map sends an empty POST body.
        for (Map.Entry<String, String> entry : SweepcatApi.getSignParams().entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        mClient.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(agent, null, new UpdateError("检查更新失败：网络错误"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body whatever the status. For a non-2xx status the
                // body is discarded and the message ends with the code, e.g. 500.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    post(agent, body, null);
                } else {
                    post(agent, null, new UpdateError("检查更新失败：" + response.code()));
                }
            }
        });
    }

    private void post(final ICheckAgent agent, final String info, final UpdateError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A non-null error takes precedence, and info is then ignored.
                if (error != null) {
                    agent.setError(error);
                } else {
                    agent.setInfo(info);
                }
            }
        });
    }
}
