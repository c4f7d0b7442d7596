/*
 * Turns a string into a black-and-white QR code bitmap with ZXing and can stamp a logo at its
 * centre. createQRCode encodes the content as UTF-8 at the highest error correction level into a
 * bit matrix of the requested size and copies it into an ARGB pixel array. When a logo is given,
 * addLogo draws the code and the logo, scaled to a fifth of the code's width, onto a new bitmap.
 * createQRCode returns null for empty content or a WriterException, and addLogo returns null if
 * drawing throws.
 */
package com.lorbedex.ddb.plugin.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class EncodingUtils {
    /**
     * 创建含有logo的QRCode二维码图片
     *
     * @param content
     * @return Bitmap
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logoBm) {
        try {
            // Null or empty content returns null before any encoding work is done.
            if (content == null || "".equals(content)) {
                return null;
            }
            // logo大小为二维码1/5
            Map<EncodeHintType, Object> hst = new HashMap<EncodeHintType, Object>();
            // 设置编码
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // H = 30%; 可损坏; 可通过H恢复
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 生成二维矩阵,参数顺序为(文本内容,编码格式,生成图片宽度，生成图片高度，设置参数)
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            // 设置图片数组的长度 = 生成图片宽度*生成图片高度
            int[] pixels = new int[width * height];
            // 逐行扫描
            for (int y = 0; y < height; y++) {    //行
                for (int x = 0; x < width; x++) {    //列
                    // Pixels are stored row by row, so with width 200 the module at x=3, y=2 lands
                    // at index 2*200+3 = 403; set modules become opaque black and unset ones
                    // opaque white.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        // 二维矩阵转为一维像素数组，也就是一直横着排了
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A stride equal to width matches the row-major layout used to fill the array.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }
            return bitmap;
        } catch (WriterException e) {
            // The stack trace is printed and control falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    //在二维码正中间添加logo图片
    private static Bitmap addLogo(Bitmap qrCode, Bitmap logo) {
        // 判断二维码和logo是否不是null
        if (qrCode == null) {
            return null;
        }
        //如果没有logo图片
        if (logo == null) {
            return qrCode;
        }
        //获取二维码矩阵宽高
        int qrCodeWidth = qrCode.getWidth();
        int qrCodeHeight = qrCode.getHeight();
        //logo宽高
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        //如果二维码或者logo宽高有误，不符合标准
        if (qrCodeWidth == 0 || qrCodeHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrCode;
        }
        // 2.1 计算缩放比例，使logo宽度为二维码宽度的1/5
        float scaleSize = qrCodeWidth * 1.0f / 5.0f / logoWidth;
        // 3.创建新的Bitmap用于存放二维码和logo
        Bitmap bmp = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
        try {
            //  创建画布
            Canvas canvas = new Canvas(bmp);
            // 3.1 使用Canvas绘制好原始的qrCode
            canvas.drawBitmap(qrCode, 0, 0, null);
            //  如果要实现logo不要overlap二维码，zxing
            //  要设置好容错率errorCorrection
            canvas.save();
            // Scaling about the centre keeps the centred logo centred: with the 500px code and
            // 250px logo, the logo spans 125 to 375 before scaling and 200 to 300 after it.
            canvas.scale(scaleSize, scaleSize, qrCodeWidth / 2, qrCodeHeight / 2);
            canvas.drawBitmap(logo, (qrCodeWidth  - logoWidth) / 2, (qrCodeHeight - logoHeight) / 2, null);
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure discards the partly drawn bitmap.
            bmp = null;
            e.getStackTrace();
        }
        return bmp;
    }
}
