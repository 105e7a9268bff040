/*
 * Shows two tabs in flContent: the activity list, which is added once in onCreate, and the
 * toolbox, which the radio group swaps in. Both fragments are created once per activity instance
 * and reused on every switch, so switching back shows the same fragment object again.
 */
package net.renvalia.silkagebox.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import net.renvalia.silkagebox.R;
import net.renvalia.silkagebox.fragment.ActivityFragment;
import net.renvalia.silkagebox.fragment.BoxFragment;

/**
 * 主界面：活动、工具箱两个标签
 */
public class MainActivity extends FragmentActivity {
    private Fragment activityFragment = new ActivityFragment();
    private Fragment boxFragment = new BoxFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RadioGroup rgTabs = findViewById(R.id.rgTabs);
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rbBox falls back to the activity fragment, so a third
                // button added to rgTabs would also show the activity list.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, checkedId == R.id.rbBox ? boxFragment : activityFragment)
                        .commit();
            }
        });
        // The first tab is added by hand because the listener only reacts to later changes of the
        // checked button.
        getSupportFragmentManager().beginTransaction().add(R.id.flContent, activityFragment).commit();
    }
}
