/*
 * Test helpers that drive the app the way a user does. startMain builds MainActivity and runs
 * pending main-thread work, and openTool goes through the toolbox tab to start a tool. waitFor and
 * loadedList poll until the UI reaches a state, and answering puts a server with one fixed reply
 * in the stub's place. Every wait idles the main looper before checking, because results from
 * background threads arrive as work posted there.
 */
package net.renvalia.silkagebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import net.renvalia.silkagebox.activity.MainActivity;

import org.robolectric.Robolectric;

/**
 * 测试助手：像用户一样从MainActivity启动app、点按并等待结果
 */
public class AppRunner {
    /** 服务端替身的数据目录 */
    public static final File DATA = new File("stubs/server/data");

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper before each check so posted
     * callbacks have run. It throws an AssertionError once the deadline has passed without the
     * condition holding.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("等待超时");
            Thread.sleep(20);
        }
    }

    /**
     * 在替身的端口上启动一个出错的服务端：对每个请求都以给定的内容作答
     */
    public static HttpServer answering(String body) throws IOException {
        // Binds to the stub's port, read from the http.proxyPort system property, so the stub must
        // be stopped before this is called or the bind fails.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        server.createContext("/", exchange -> {
            byte[] answer = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, which is how an empty answer
            // is sent: "" gives 0 bytes and so -1, while a 12-byte page sends 12.
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static MainActivity startMain() {
        // setup runs create, start and resume; the idle afterwards runs what those steps posted to
        // the main looper.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * 等活动列表加载完成，每行的图片都已显示
     */
    public static ListView loadedList(MainActivity main) throws InterruptedException {
        final ListView lv = main.findViewById(R.id.lvActivity);
        waitFor(() -> {
            // The counts must match so that every row has a view before its image is checked; an
            // empty list keeps the wait going.
            if (lv.getCount() == 0 || lv.getChildCount() != lv.getCount())
                return false;
            for (int i = 0; i < lv.getChildCount(); i++)
                if (((ImageView) lv.getChildAt(i).findViewById(R.id.ivActImg)).getDrawable() == null)
                    return false;
            return true;
        });
        return lv;
    }

    /**
     * 打开工具箱标签，点按其中的按钮，启动它打开的界面
     */
    public static <T extends Activity> T openTool(int buttonId, Class<T> activityClass) {
        MainActivity main = startMain();
        // The toolbox buttons exist only after the tab's fragment transaction has run, hence the
        // idle before clicking.
        main.findViewById(R.id.rbBox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(buttonId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails at once if the button opened a different screen than expected.
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }
}
