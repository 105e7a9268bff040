/*
 * Renders text as a square QR code bitmap. ZXing encodes the UTF-8 text into a size-by-size bit
 * matrix, and each set module becomes a black pixel and each clear one a white pixel.
 */
package net.renvalia.silkagebox.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

/**
 * <p>
 * 二维码工具类
 */
public class QrCodeUtil {

    /**
     * 生成二维码图片
     *
     * @param text 二维码内容
     * @param size 图片宽高
     * @return 二维码图片
     */
    public static Bitmap createQrCode(String text, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // Pixels are row-major: with size 3, the point x=2, y=1 goes to index 1*3+2=5, matching
        // createBitmap's layout.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
