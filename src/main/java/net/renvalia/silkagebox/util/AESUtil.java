/*
 * Decrypts Base64 text with AES in ECB mode with PKCS5 padding, using the UTF-8 bytes of the key
 * string as the raw key, and returns the plaintext read as UTF-8.
 */
package net.renvalia.silkagebox.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>
 * AES工具类：解密服务端返回的数据
 */
public class AESUtil {

    /**
     * @param key  密钥，其UTF-8字节为AES密钥
     * @param data Base64编码的密文
     * @return 明文
     */
    public static String decrypt(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // AES accepts only 16, 24 or 32 key bytes, and any other UTF-8 length of key makes init
        // throw.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
    }
}
