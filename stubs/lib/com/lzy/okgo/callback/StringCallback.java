package com.lzy.okgo.callback;

import okhttp3.Response;

/**
 * 替身(stub)：OkGo 2.x 的字符串回调
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
