/*
 * Launcher: starts the stub server, opens MainActivity in Robolectric and waits until the activity
 * list and its images have loaded. It then prints the text of every shown TextView and saves a PNG
 * of the whole window. Native graphics mode is what makes decor.draw produce real pixels in the
 * bitmap.
 */
package net.renvalia.silkagebox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import net.renvalia.silkagebox.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.StubServer;

/**
 * 启动器（不在普通测试中运行）：启动服务端替身，在Robolectric中启动MainActivity，
 * 打印界面上的文字，并把界面截图保存到target/screenshot.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        StubServer stub = StubServer.start(AppRunner.DATA);
        MainActivity main = AppRunner.startMain();
        AppRunner.loadedList(main);
        View decor = main.getWindow().getDecorView();
        print(decor);
        // The bitmap takes the decor view's laid-out size, so the picture covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist, and try-with-resources
        // closes the file even when compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("截图：target/screenshot.png");
        stub.stop();
    }

    /**
     * Walks the view tree depth first and prints every shown TextView, which includes buttons and
     * edit texts because they extend TextView.
     */
    private void print(View view) {
        if (view instanceof TextView && view.isShown())
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
