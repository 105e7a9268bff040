/*
 * Looks up details of an installed app by package name through the PackageManager taken once in
 * the constructor: its icon, version name, label, requested permissions and first signature as
 * text. Each lookup catches NameNotFoundException, prints it and returns a default instead: null
 * for the icon and the permission array, and an empty string for the text values. Callers must
 * therefore handle those defaults, since no exception reaches them.
 */
package net.renvalia.silkagebox.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;

/**
 * <p>
 * 应用信息工具类：获取app签名 权限等信息
 */
public class AppInfoUtil {
//    上下文
    Context context;
//    包管理器
    PackageManager pm;

    /**
     * The PackageManager is fetched here once and shared by every lookup, so the context must be
     * non-null when the object is built.
     */
    public AppInfoUtil(Context context) {
        this.context=context;
        this.pm=context.getPackageManager();
    }

    /**
     * 获取被列出应用的icon drawable
     *
     * @param packname 被列出应用的包名
     * @return 应用图标 drawable类
     */
    public Drawable getAppIcon(String packname) {
        Drawable icon = null;
        try {
            // Flags 0 ask only for the base ApplicationInfo; loadIcon then resolves the drawable
            // through the same manager.
            ApplicationInfo info = pm.getApplicationInfo(packname, 0);
            icon = info.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * 获取应用的版本名
     *
     * @param packname 应用的包名
     * @return 应用的版本名
     */
    public String getAppVersion(String packname) {
        String version = "";
        try {
            PackageInfo packinfo = pm.getPackageInfo(packname, 0);
            version=packinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取应用名
     *
     * @param packname 被查询应用的包名
     * @return 应用名
     */
    public String getAppName(String packname) {
        String appname = "";
        try {
            ApplicationInfo info = pm.getApplicationInfo(packname, 0);
            // loadLabel returns a CharSequence, so it is turned into a String for the caller.
            appname = info.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appname;
    }

    /**
     * 获取被列出应用的权限列表
     *
     * @param packname 被列出应用的包名
     * @return premissions 字符串数组
     */
    public String[] getAppPremission(String packname) {
        String premissions[] = null;
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in; with flags 0
            // that field stays null.
            PackageInfo packinfo = pm.getPackageInfo(packname,
                    PackageManager.GET_PERMISSIONS);
            premissions = packinfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return premissions;
    }

    /**
     * 获取被列出应用签名的字符串
     *
     * @param packname 被列出应用的包名
     * @return 签名字符串
     */
    public String getAppSignature(String packname) {
        String str = "";
        try {
            // GET_SIGNATURES makes packinfo.signatures available; only the first entry is read,
            // and toCharsString gives its hex text.
            PackageInfo packinfo = pm
                    .getPackageInfo(packname, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packinfo.signatures;
            str = signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str;
    }
}
