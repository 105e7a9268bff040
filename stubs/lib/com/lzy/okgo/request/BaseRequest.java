package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 替身(stub)：OkGo 2.x 的GET/POST请求，交给OkHttp执行
 */
public class BaseRequest<T> {
    private static OkHttpClient client = new OkHttpClient();

    private String method;
    private String url;
    private Object tag;
    private long connTimeOut = 10L * 1000L;

    public BaseRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public BaseRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseRequest<T> connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    /**
     * Unlike OkGo, whose requests carry the common and per-request headers and params set on them,
     * this stub sends only the URL and tag, with an empty form body for every POST.
     */
    private Call call() {
        Request request = new Request.Builder().url(url).tag(tag)
                .method(method, "POST".equals(method) ? new FormBody.Builder().build() : null)
                .build();
        return client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS)
                .build().newCall(request);
    }

    /**
     * 同步请求
     */
    public Response execute() throws IOException {
        return call().execute();
    }

    /**
     * 异步请求，回调在主线程
     */
    public void execute(final AbsCallback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        call().enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                T result = null;
                Exception error = null;
                try {
                    if (!response.isSuccessful())
                        throw new IOException("服务端异常：" + response.code());
                    result = callback.convertSuccess(response);
                } catch (Exception e) {
                    error = e;
                }
                final T t = result;
                final Exception e = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e == null)
                            callback.onSuccess(t, call, response);
                        else
                            callback.onError(call, response, e);
                    }
                });
            }
        });
    }
}
