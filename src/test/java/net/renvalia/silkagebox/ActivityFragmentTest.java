/*
 * Tests the activity tab against a stub server, which is started from AppRunner.DATA before each
 * test and stopped after it. The tests cover the loading dialog and list rows, opening a tapped
 * entry in ArticleActivity, and repeated pull-down and pull-up reloads, counted as list POSTs seen
 * by the stub. They also cover the toasts for empty data, for a missing server and for unusable
 * answers. Every test that stops the stub starts a new one at its end, so tearDown always has one
 * to stop.
 */
package net.renvalia.silkagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import net.renvalia.silkagebox.activity.ArticleActivity;
import net.renvalia.silkagebox.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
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
    public void listsEveryActivityAndOpensATappedOne() throws Exception {
        MainActivity main = AppRunner.startMain();
        // The dialog is read right after start, before the list loads, while it is still the
        // latest dialog and still shows the loading message.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("数据加载中...", shadowOf(dialog).getMessage().toString());

        // loadedList waits until every row shows its image, which is why the image request can be
        // asserted right afterwards.
        ListView lv = AppRunner.loadedList(main);
        assertEquals(2, lv.getCount());
        assertTrue(!dialog.isShowing());
        View row = lv.getChildAt(0);
        assertEquals("春季摄影大赛", ((TextView) row.findViewById(R.id.tvActTittle)).getText().toString());
        assertEquals("2024-05-01 10:30:00 比赛", ((TextView) row.findViewById(R.id.tvActInfo)).getText().toString());
        assertEquals("读书分享会", ((TextView) lv.getChildAt(1).findViewById(R.id.tvActTittle)).getText().toString());
        // Recorded request lines hold the method, the URL, the content type and the body; the
        // image GET carries neither type nor body, hence "null" and a trailing space.
        assertTrue(stub.requests.contains("GET http://www.appserver.example:8080/img/act2.png null "));

        // Position 1 is the second entry. The started intent is then used to build
        // ArticleActivity, so the test can check the page URL its WebView loaded.
        shadowOf(lv).performItemClick(1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        WebView webView = article.findViewById(R.id.webView);
        assertEquals("http://www.appserver.example:8080/Activity/2", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Sends a down, a move and an up at x 100 within 100 ms, the gesture refreshLayout takes as a
     * pull. A fromY above toY pulls down and one below pulls up.
     */
    private void drag(View layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * Drags, lets two seconds of main-looper time pass so work the drag posted can run, then waits
     * until the stub has seen exactly the given number of list loads.
     */
    private void pull(View layout, float fromY, float toY, long loads) throws InterruptedException {
        drag(layout, fromY, toY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRunner.waitFor(() -> loads() == loads);
    }

    /**
     * Counts only list requests, by their request-line prefix, so image GETs are left out.
     */
    private long loads() {
        return stub.requests.stream().filter(r -> r.startsWith("POST http://www.appserver.example:8080/Activity/GetAllActivitys")).count();
    }

    @Test
    public void pullingDownOrUpLoadsAgainAndEndsTheState() throws Exception {
        MainActivity main = AppRunner.startMain();
        AppRunner.loadedList(main);
        View layout = main.findViewById(R.id.refreshLayout);
        assertEquals(1, loads());
        // A start at a tenth of the height pulls down and a start at nine tenths pulls up. Each
        // pull must add exactly one load, for example 2 to 3 on the second pull-down, which
        // requires the previous refresh to have ended.
        float h = layout.getHeight();
        pull(layout, h / 10, h / 2, 2);
        pull(layout, h / 10, h / 2, 3);
        pull(layout, h - h / 10, h / 2, 4);
        pull(layout, h - h / 10, h / 2, 5);

        // 下拉后、回答到来前换到工具箱标签：迟到的回答不再用已离开的界面
        stub.stop();
        drag(layout, h / 10, h / 2);
        main.findViewById(R.id.rbBox).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Waits up to 250 × 20 ms = 5 s for the unanswered load to post its result to the main
        // looper, then runs it. The test fails only if that late work throws.
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
            Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        // Restarted so tearDown has a running stub to stop.
        stub = StubServer.start(AppRunner.DATA);
    }

    @Test
    public void emptyOrMissingDataShowsItsToast() throws Exception {
        // An empty JSON array as the activities file gives an empty list, which the fragment
        // reports as a failed fetch rather than a timeout.
        Files.write(folder.newFile("activities.json").toPath(), "[]".getBytes());
        stub.dir = folder.getRoot();
        AppRunner.startMain();
        AppRunner.waitFor(() -> "活动数据获取失败".equals(ShadowToast.getTextOfLatestToast()));

        // With nothing listening on the stub's port, the fragment must report a timeout instead.
        stub.stop();
        AppRunner.startMain();
        AppRunner.waitFor(() -> "活动数据获取超时".equals(ShadowToast.getTextOfLatestToast()));

        // An empty body and an HTML error page must both count as failed data and close the
        // dialog. The toast reset keeps the toast of the previous round from satisfying the wait
        // too early.
        for (String page : new String[]{"", "<html>502 Bad Gateway</html>"}) {
            HttpServer server = AppRunner.answering(page);
            try {
                ShadowToast.reset();
                AppRunner.startMain();
                AppRunner.waitFor(() -> "活动数据获取失败".equals(ShadowToast.getTextOfLatestToast()));
                assertTrue(!ShadowDialog.getLatestDialog().isShowing());
            } finally {
                server.stop(0);
            }
        }
        stub = StubServer.start(AppRunner.DATA);
    }
}
