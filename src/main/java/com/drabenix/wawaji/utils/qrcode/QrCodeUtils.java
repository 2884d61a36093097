/*
 * Decodes the bitmap with the ZXing helper and reports true when any QR text is found; an empty
 * decode counts as none.
 */
package com.drabenix.wawaji.utils.qrcode;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class QrCodeUtils {
    /**
     * 判断图片是否包含二维码
     * @param bitmap 要验证的图片
     * @return 是否包含二维码
     */
    static public boolean hasQrCode(Bitmap bitmap){
        String qrCode = com.king.zxing.util.CodeUtils.parseQRCode(bitmap);
        return !TextUtils.isEmpty(qrCode);
    }
}
