/*
 * Checks AppInfoUtil against the test app's own package and a package that is not installed. For
 * its own package it reads the name, the version, the single INTERNET permission, the signature
 * and an icon. For an unknown package the string getters return empty strings, while the
 * permission and icon getters return null, so callers must handle both kinds of empty result.
 */
package net.renvalia.silkagebox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import net.renvalia.silkagebox.util.AppInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInfoUtilTest {

    @Test
    public void readsTheAppsOwnPackageAndStartingValuesForAnUnknownOne() {
        Context context = RuntimeEnvironment.getApplication();
        String pkg = context.getPackageName();
        // 设备上安装的包都有签名，Robolectric没有，这里像设备一样给它一个
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(pkg).signatures =
                new Signature[]{new Signature(new byte[]{0x30, (byte) 0x82, 0x01})};
        AppInfoUtil util = new AppInfoUtil(context);

        assertEquals("SilkageBox", util.getAppName(pkg));
        assertEquals("1.0", util.getAppVersion(pkg));
        assertArrayEquals(new String[]{"android.permission.INTERNET"}, util.getAppPremission(pkg));
        // The signature comes back as the given bytes in hex, two digits per byte: 0x30, 0x82,
        // 0x01 give 308201.
        assertEquals("308201", util.getAppSignature(pkg));
        assertNotNull(util.getAppIcon(pkg));

        String unknown = "net.renvalia.unknown";
        assertEquals("", util.getAppName(unknown));
        assertEquals("", util.getAppVersion(unknown));
        assertNull(util.getAppPremission(unknown));
        assertEquals("", util.getAppSignature(unknown));
        assertNull(util.getAppIcon(unknown));
    }
}
