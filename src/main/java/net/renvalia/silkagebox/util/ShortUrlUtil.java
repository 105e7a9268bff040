/*
 * Turns a long URL into a short one by sending a blocking HTTP GET to one of three web services,
 * chosen by the type constant, with the long URL encoded into the query. Two services answer in
 * JSON that Gson maps onto a bean, while the third's raw body is returned as is. An unknown type
 * or an empty answer gives an empty string. IOException and Gson parse errors propagate, so
 * callers run this off the main thread, as GetShortUrlTask does.
 */
package net.renvalia.silkagebox.util;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.net.URLEncoder;

import net.renvalia.silkagebox.bean.DWZShortUrlBean;
import net.renvalia.silkagebox.bean.TCNShortUrlBean;

import okhttp3.Response;

/**
 * 短网址生成工具：t.cn  dwz.is  suo.im
 */
public final class ShortUrlUtil {
    /**
     * These are the only values getShortUrl handles; any other falls to the default branch and
     * yields "".
     */
    public static final int SHORT_URL_TYPE_T_CN = 0x01;
    public static final int SHORT_URL_TYPE_DWZ_IS = 0x02;
    public static final int SHORT_URL_TYPE_SUO_IM = 0x03;

    /**
     * @param longUrl 需要生成短网址的原网址
     * @param type    生成的短网址的类型
     */
    public static String getShortUrl(String longUrl, int type) throws IOException {
        String url = "";
        switch (type) {
            case SHORT_URL_TYPE_T_CN:
                url = getTCNShortUrl(longUrl);
                break;
            case SHORT_URL_TYPE_DWZ_IS:
                url = getDWZShortUrl(longUrl);
                break;
            case SHORT_URL_TYPE_SUO_IM:
                url = getSUOShortUrl(longUrl);
                break;
            default:
                break;
        }

        return url;
    }

    private static String getTCNShortUrl(String longUrl) throws IOException {
        // String.valueOf turns a null longUrl into the text "null" rather than throwing, and
        // URLEncoder keeps the URL a single query value, for example "a?b=1" becomes "a%3Fb%3D1".
        String url = "http://www.goo.gd/action/json.php?source=YOUR_SOURCE_KEY&url_long="
                + URLEncoder.encode(String.valueOf(longUrl), "UTF-8");
        Response response = OkGo.<String>get(url).execute();
        // string() reads the whole body at once; an empty answer returns "" before Gson is
        // reached.
        String result = response.body().string();
        if (result.isEmpty()) {
            return "";
        } else {
            Gson gson = new Gson();
            TCNShortUrlBean bean = gson.fromJson(result, TCNShortUrlBean.class);
            // Only the first entry of urls is read; when there is none or its result flag is false,
            // "" is returned.
            return bean == null || bean.getUrls() == null || bean.getUrls().isEmpty() ? ""
                    : !bean.getUrls().get(0).isResult() ? ""
                    : bean.getUrls().get(0).getUrl_short();
        }
    }

    private static String getDWZShortUrl(String longUrl) throws IOException {
        String url = "http://www.goo.gd/action/json-is.php?url_long="
                + URLEncoder.encode(String.valueOf(longUrl), "UTF-8");
        Response response = OkGo.<String>get(url).execute();
        String result = response.body().string();
        if (result.isEmpty()) {
            return "";
        } else {
            Gson gson = new Gson();
            DWZShortUrlBean bean = gson.fromJson(result, DWZShortUrlBean.class);
            // The shorturl field is returned as parsed; only a null bean is mapped to "".
            return bean == null ? "" : bean.getShorturl();
        }
    }

    private static String getSUOShortUrl(String longUrl) throws IOException {
        String url = "http://suo.im/api.php?url="
                + URLEncoder.encode(String.valueOf(longUrl), "UTF-8");
        Response response = OkGo.<String>get(url).execute();
        String result = response.body().string();
        // No parsing happens here: the service's plain-text body, including an empty one, is the
        // result.
        return result;
    }
}
