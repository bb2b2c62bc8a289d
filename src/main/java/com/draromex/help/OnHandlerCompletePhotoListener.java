/*
 * Single-method callback through which a finished Bitmap is handed to a listener.
 */
package com.draromex.help;

import android.graphics.Bitmap;

/**
 * 处理完成图片的监听
 */
public interface OnHandlerCompletePhotoListener {
    void onPhotoComplete(Bitmap bitmap);
}
