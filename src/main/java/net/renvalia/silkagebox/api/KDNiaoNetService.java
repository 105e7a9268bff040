package net.renvalia.silkagebox.api;

import net.renvalia.silkagebox.bean.KDNiaoLogisticBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 快递鸟物流网络服务接口
 */

public interface KDNiaoNetService {
    String BASE_URL = "http://api.kdniao.cc/";

    /**
     * 查询物流信息
     *
     * @param shipperCode 快递公司编码
     * @param logisticCode 运单编号
     * @return 物流查询请求
     */
    @FormUrlEncoded
    @POST("Ebusiness/EbusinessOrderHandle.aspx")
    Call<KDNiaoLogisticBean> queryLogistics(@Field("ShipperCode") String shipperCode,
                                   @Field("LogisticCode") String logisticCode);
}
