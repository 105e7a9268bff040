package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 替身(stub)：OkGo 2.x 的回调基类
 */
public abstract class AbsCallback<T> {

    /**
     * 在子线程把响应转换为结果
     */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void onCacheError(Call call, Exception e) {
    }
}
