package net.renvalia.silkagebox.bean;

/**
 * Web公共数据
 * with AuthUser、COOKIES、GTK、UIN
 */

public final class PublicData {
    public static final String QQLoginUrl = "http://ui.ptlogin2.qq.com/cgi-bin/login?style=9&pt_ttype=1&appid=YOUR_APP_ID&pt_no_auth=1&pt_wxtest=1&daid=5&s_url=http%3a%2f%2fqun.qq.com%2f";
    public static final String KingCardUrl = "http://www.51zhentao.com/activity/2017051201.html";
    public static final String Host = "http://www.app-host.example:8080";
    public static final String VipVideo = "http://www.app-host.example:8080/?auth=";
    public static final String DownloadVideo = "http://www.app-host.example:8080/Auth/DownloadVideo/?auth=";
    public static final String GetAuthUserUrl = "http://www.app-host.example:8080/Renvalia/GetAuthUser";
    public static final String GetActivity = "http://www.app-host.example:8080/Activity/GetAllActivitys";
    public static final String AesKey = "AES_KEY_PLACEHOLDER_0123456789AB";

    public static AuthUserBean AuthUser=new AuthUserBean("123456789","测试用户");
    public static String Cookies;
    public static String Gtk;
    public static String Uin;
}
