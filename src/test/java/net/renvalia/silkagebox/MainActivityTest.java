/*
 * Starts MainActivity and checks that the activity tab is checked and that its fragment fills
 * flContent. It then checks that clicking the toolbox button swaps in BoxFragment with its QR
 * button visible, and that clicking back shows the activity list again. Each click is followed by
 * idling the main looper, because a committed fragment transaction runs only when the looper
 * processes it.
 */
package net.renvalia.silkagebox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import net.renvalia.silkagebox.activity.MainActivity;
import net.renvalia.silkagebox.fragment.ActivityFragment;
import net.renvalia.silkagebox.fragment.BoxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithBothTabsAndSwitches() {
        MainActivity main = AppRunner.startMain();
        RadioButton rbActivity = main.findViewById(R.id.rbActivity);
        RadioButton rbBox = main.findViewById(R.id.rbBox);
        assertTrue(rbActivity.isChecked() && "工具箱".equals(rbBox.getText().toString()));
        // This fragment comes from the add in onCreate, which the idle in startMain has already
        // run.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof ActivityFragment);

        rbBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof BoxFragment);
        assertTrue(main.findViewById(R.id.imgbtnQrcode).isShown());

        rbActivity.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.lvActivity).isShown());
    }
}
