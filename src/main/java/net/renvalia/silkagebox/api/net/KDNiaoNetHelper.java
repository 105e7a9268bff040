package net.renvalia.silkagebox.api.net;

import com.orhanobut.logger.Logger;

import java.util.List;

import net.renvalia.silkagebox.api.KDNiaoNetService;
import net.renvalia.silkagebox.bean.KDNiaoLogisticBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 物流网络助手
 */

public class KDNiaoNetHelper {
    public static KDNiaoNetService service = RetrofitFactory.createNetService(KDNiaoNetService.class,KDNiaoNetService.BASE_URL);

    public static void queryLogistics(String shipperCode, String logisticCode, KDNiaoCallback callback) {
        Call<KDNiaoLogisticBean> call = service.queryLogistics(shipperCode,logisticCode);
        call.enqueue(callback);
    }


    public static abstract class KDNiaoCallback implements Callback<KDNiaoLogisticBean> {
        public static final int error_code_no_data=0;
        public static final int error_code_json_invalid=1;
        public static final int error_code_server_exception=2;
        public static final int error_code_network_exception=3;

        @Override
        public void onResponse(Call<KDNiaoLogisticBean> call, Response<KDNiaoLogisticBean> response) {
            if (response.isSuccessful()) {
                KDNiaoLogisticBean bean = response.body();
                if (bean != null) {
                    if (bean.isSuccess()) {
                        onSuccess(bean.getTraces());
                    } else {
                        onFailure(error_code_no_data,"没有物流信息");
                    }
                } else {
                    onFailure(error_code_json_invalid,"无效的返回值");
                }
            } else {
                onFailure(error_code_server_exception,"服务端异常："+response.code());
                Logger.e("服务端异常：" + response.raw().toString());
            }
        }

        @Override
        public void onFailure(Call<KDNiaoLogisticBean> call, Throwable t) {
            onFailure(error_code_network_exception,"网络异常，请稍后重试！");
            Logger.e(t, "网络异常：");
        }

        /**
         * 成功回调
         * @param traceBeans 物流跟踪信息
         */
        protected abstract void onSuccess(List<KDNiaoLogisticBean.TraceBean> traceBeans);

        /**
         * 失败回调（已处理异常）
         * @param errorCode 失败错误码
         * @param msg 失败错误消息
         */
        protected abstract void onFailure(int errorCode, String msg);
    }

}
