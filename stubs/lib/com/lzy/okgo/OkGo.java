/*
 * Unlike OkGo 2.x, which returns GetRequest and PostRequest, this stub returns a plain BaseRequest
 * for both.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.BaseRequest;

/**
 * 替身(stub)：OkGo 2.x 网络框架中本项目调用的部分，按调用方写成，实际请求交给OkHttp
 */
public class OkGo {

    public static <T> BaseRequest<T> get(String url) {
        return new BaseRequest<>("GET", url);
    }

    public static <T> BaseRequest<T> post(String url) {
        return new BaseRequest<>("POST", url);
    }
}
