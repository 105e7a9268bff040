package net.renvalia.silkagebox.util;

/**
 * <p>
 * 二维码工具类
 */
public class QrCodeUtil {
}
