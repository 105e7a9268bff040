package net.renvalia.silkagebox.api.net;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.renvalia.silkagebox.api.Api;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit工厂，框架为Retrofit+OkHttp
 *
 */
public final class RetrofitFactory {
    private static MediaType MT_DEFAULT = MediaType.parse("application/x-www-form-urlencoded");
    private static MediaType MT_REQUIRED = MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8");

    /**
     * 日志拦截器
     */
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            Logger.e(message);
        }
    });

    public static <S> S createNetService(Class<S> netServiceClass, Interceptor... interceptors) {
        return createNetService(netServiceClass, Api.DEFAULT_BASE_URL, interceptors);
    }

    public static <S> S createNetService(Class<S> netServiceClass, String baseUrl, Interceptor... interceptors) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient(interceptors))
                .build();
        return retrofit.create(netServiceClass);
    }

    public static OkHttpClient okHttpClient(Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);//失败重试
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if ("POST".equalsIgnoreCase(request.method())) {//如果是POST请求方法
                    RequestBody requestBody = request.body();
                    if (MT_DEFAULT.equals(requestBody.contentType())) {//如果ContentType为默认值
                        Request.Builder reqBuilder = request.newBuilder();
                        reqBuilder.post(RequestBody.create(MT_REQUIRED, content(requestBody)));//重写request请求
                        request = reqBuilder.build();
                    }
                }
                return chain.proceed(request);
            }
        });

        if (interceptors != null) {
            List<Interceptor> networkInterceptors = builder.networkInterceptors();
            networkInterceptors.addAll(Arrays.asList(interceptors));
        }
        return builder.build();
    }

    private static String content(RequestBody requestBody) {
        String content = "";
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            try {
                requestBody.writeTo(buffer);
                content = buffer.readUtf8();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content;
    }
}
