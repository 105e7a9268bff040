/*
 * Drives each toolbox tool from the toolbox tab against the stub server, which is started before
 * and stopped after every test. It checks the web tools' URLs and titles, and the express query's
 * rows, toast and request body. It also checks the express callback's three failure messages,
 * short URLs for every service and input, ShortUrlUtil's empty-string rules, and that QR images
 * decode back to the typed text.
 */
package net.renvalia.silkagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import net.renvalia.silkagebox.activity.KDNiaoActivity;
import net.renvalia.silkagebox.activity.QrCodeActivity;
import net.renvalia.silkagebox.activity.ShortUrlActivity;
import net.renvalia.silkagebox.activity.WebActivity;
import net.renvalia.silkagebox.api.net.KDNiaoNetHelper;
import net.renvalia.silkagebox.bean.KDNiaoLogisticBean;
import net.renvalia.silkagebox.task.GetShortUrlTask;
import net.renvalia.silkagebox.util.ShortUrlUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import stub.StubServer;

/**
 * 工具箱中的各个工具，均从MainActivity的工具箱标签打开
 */
@RunWith(RobolectricTestRunner.class)
public class BoxFragmentTest {
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(AppRunner.DATA);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void webToolsOpenTheirUrlWithTheirTittle() {
        // The video URL carries a percent-encoded auth value and is compared as the exact string
        // the WebView loaded.
        WebActivity video = AppRunner.openTool(R.id.imgbtnVideo, WebActivity.class);
        assertEquals("视频解析下载", video.getTitle().toString());
        assertEquals("http://www.appserver.example:8080/Auth/DownloadVideo/?auth=%E6%B5%8B%E8%AF%95%E7%94%A8%E6%88%B7",
                shadowOf((WebView) video.findViewById(R.id.webView)).getLastLoadedUrl());

        WebActivity king = AppRunner.openTool(R.id.imgbtnKingCard, WebActivity.class);
        assertEquals("王卡合集", king.getTitle().toString());
        assertEquals("http://www.51zhentao.com/activity/2017051201.html",
                shadowOf((WebView) king.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void expressQueryListsTracesOrSaysThereAreNone() throws Exception {
        KDNiaoActivity kdniao = AppRunner.openTool(R.id.imgKDNiao, KDNiaoActivity.class);
        ((EditText) kdniao.findViewById(R.id.etShipperCode)).setText("SF");
        ((EditText) kdniao.findViewById(R.id.etLogisticCode)).setText("118650888018");
        kdniao.findViewById(R.id.btnQuery).performClick();
        ListView lv = kdniao.findViewById(R.id.lvTraces);
        // The wait reads the adapter because rows are added from a runnable posted to the UI
        // thread.
        AppRunner.waitFor(() -> lv.getAdapter().getCount() == 3);
        assertEquals("2024-05-01 09:12:00\n深圳南山营业点已揽收", lv.getAdapter().getItem(0));
        assertEquals("2024-05-02 15:05:00\n已签收", lv.getAdapter().getItem(2));
        // The last recorded request must be the form-encoded POST carrying both typed codes in its
        // body.
        assertTrue(stub.requests.get(stub.requests.size() - 1).startsWith("POST http://api.kdniao.cc/Ebusiness/EbusinessOrderHandle.aspx"
                + " application/x-www-form-urlencoded;charset=UTF-8 ShipperCode=SF&LogisticCode=118650888018"));

        ((EditText) kdniao.findViewById(R.id.etLogisticCode)).setText("000000");
        // The stub data holds no traces for this code, so the failure path must show its toast and
        // leave the list empty.
        kdniao.findViewById(R.id.btnQuery).performClick();
        AppRunner.waitFor(() -> "没有物流信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, lv.getAdapter().getCount());
    }

    @Test
    public void expressCallbackReportsInvalidServerAndNetworkFailures() {
        final List<String> failures = new ArrayList<>();
        KDNiaoNetHelper.KDNiaoCallback callback = new KDNiaoNetHelper.KDNiaoCallback() {
            @Override
            protected void onSuccess(List<KDNiaoLogisticBean.TraceBean> traceBeans) {
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                failures.add(errorCode + " " + msg);
            }
        };
        // Callback methods are called directly with a null call. A successful response with a null
        // body, a 500 error and an IOException must map to codes 1, 2 and 3, and the 500 message
        // must include the status.
        callback.onResponse(null, Response.success((KDNiaoLogisticBean) null));
        callback.onResponse(null, Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "")));
        callback.onFailure(null, new java.io.IOException());
        assertEquals("[1 无效的返回值, 2 服务端异常：500, 3 网络异常，请稍后重试！]", failures.toString());
    }

    @Test
    public void shortUrlOfEachServiceForEachLongUrl() throws Exception {
        ShortUrlActivity shortUrl = AppRunner.openTool(R.id.imgbtnShortUrl, ShortUrlActivity.class);
        TextView tvShortUrl = shortUrl.findViewById(R.id.tvShortUrl);
        // types and hosts are index-aligned: types[i] must produce a URL that starts with
        // hosts[i].
        int[] types = {R.id.rbTCN, R.id.rbDWZ, R.id.rbSUO};
        String[] hosts = {"http://t.cn/", "http://dwz.is/", "http://suo.im/"};
        List<String> shown = new ArrayList<>();
        for (String longUrl : new String[]{"http://example.org/a", "http://example.org/b", ""}) {
            for (int i = 0; i < 3; i++) {
                ((EditText) shortUrl.findViewById(R.id.etLongUrl)).setText(longUrl);
                ((RadioButton) shortUrl.findViewById(types[i])).setChecked(true);
                // A placeholder set first lets the wait notice the task's answer even when that
                // answer is empty, as it is for the empty long URL.
                tvShortUrl.setText("…");
                shortUrl.findViewById(R.id.btnShortUrl).performClick();
                AppRunner.waitFor(() -> !"…".equals(tvShortUrl.getText().toString()));
                String url = tvShortUrl.getText().toString();
                // A non-empty input must give a URL on the chosen host that has not been shown
                // before. So neither two long URLs on one service nor one URL on two services
                // share a short URL. An empty input must give "".
                assertTrue(url, longUrl.isEmpty() ? url.isEmpty() : url.startsWith(hosts[i]) && !shown.contains(url));
                shown.add(url);
            }
        }
    }

    @Test
    public void shortUrlRulesForAFailedAnswerAndAnUnknownType() throws Exception {
        // An empty URL gives "", and an unknown type such as 9 gives "" without any request
        // reaching the stub, as the unchanged request count shows.
        assertEquals("", ShortUrlUtil.getShortUrl("", ShortUrlUtil.SHORT_URL_TYPE_T_CN));
        int calls = stub.requests.size();
        assertEquals("", ShortUrlUtil.getShortUrl("http://example.org/a", 9));
        assertEquals(calls, stub.requests.size());

        stub.stop();
        // Both an error JSON and a non-JSON page must end with the task handing "" to its
        // callback.
        for (String answer : new String[]{"{\"error\":\"bad key\"}", "<html>502 Bad Gateway</html>"}) {
            HttpServer server = AppRunner.answering(answer);
            try {
                GetShortUrlTask task = new GetShortUrlTask("http://example.org/a", ShortUrlUtil.SHORT_URL_TYPE_T_CN);
                // A one-element array lets the lambda store the value the callback receives.
                final String[] shown = {null};
                task.setCallBack(url -> shown[0] = url);
                task.execute();
                AppRunner.waitFor(() -> "".equals(shown[0]));
            } finally {
                server.stop(0);
            }
        }
        // Restarted so tearDown has a running stub to stop.
        stub = StubServer.start(AppRunner.DATA);
    }

    @Test
    public void qrCodeDecodesToTheTypedText() throws Exception {
        QrCodeActivity qrCode = AppRunner.openTool(R.id.imgbtnQrcode, QrCodeActivity.class);
        ImageView ivQrCode = qrCode.findViewById(R.id.ivQrCode);
        for (String text : new String[]{"http://example.org/", "你好，二维码"}) {
            ((EditText) qrCode.findViewById(R.id.etQrText)).setText(text);
            qrCode.findViewById(R.id.btnQrCode).performClick();
            // The click is handled synchronously, so the drawable is already set here; its pixels
            // go to a ZXing reader that must return the typed text, non-ASCII text included.
            Bitmap bitmap = ((BitmapDrawable) ivQrCode.getDrawable()).getBitmap();
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
            assertEquals(text, new QRCodeReader().decode(binary).getText());
        }

        ((EditText) qrCode.findViewById(R.id.etQrText)).setText("");
        // Empty text must clear the previous code image and show the qr_empty toast.
        qrCode.findViewById(R.id.btnQrCode).performClick();
        assertNull(ivQrCode.getDrawable());
        assertEquals(qrCode.getString(R.string.qr_empty), ShadowToast.getTextOfLatestToast());
    }
}
