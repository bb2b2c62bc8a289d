/*
 * Draws a QR code onto a copy of a poster image and writes the result to a JPEG file. saveQrPoster
 * is the only entry point: it copies the background, has createQrCode turn poster.getLink() into a
 * square black-and-white bitmap of poster.getSize() pixels, draws it at (getX(), getY()), and
 * compresses the copy to the given path. Encoding and file errors are printed and swallowed, so
 * callers get no signal of failure.
 */
package com.draromex.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.draromex.domain.Share;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码海报
 */
public class QrCodeUtils {

    /**
     * 在海报图片上 (x, y) 处画出内容为 poster.link、边长为 poster.size 的二维码, 保存为 JPEG 文件
     *
     * @param poster     海报信息
     * @param path       保存的文件路径
     * @param background 海报图片, 为 null (没有加载成功) 时不保存
     */
    public static void saveQrPoster(Share.Poster poster, String path, Bitmap background) {
        if (background == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            // The copy is mutable ARGB_8888 because a Canvas can only draw into a mutable bitmap,
            // and it leaves the caller's background untouched.
            Bitmap posterBitmap = background.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(posterBitmap);
            canvas.drawBitmap(createQrCode(poster.getLink(), poster.getSize()), poster.getX(), poster.getY(), null);
            out = new FileOutputStream(path);
            // Quality 100 is the highest JPEG setting; the output is written only after the QR
            // code has been drawn onto the copy.
            posterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not compression failed, so a partial file
            // may remain at path after an error.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The matrix dimensions are read back from the encoder rather than taken from size, and the
     * pixels are built row by row from them.
     */
    private static Bitmap createQrCode(String content, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 1 keeps a one-module quiet zone around the code instead of the encoder's
        // default border.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row-major, so with width 200 the module at x=3, y=2 goes to
                // index 2*200+3 = 403.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
