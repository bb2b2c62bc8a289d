/*
 * Binds one image view to one upload. The constructor registers the subscriber on the view, and
 * progress callbacks become a 0–100 percentage. Success and failure both call restoreBitmap, and
 * success first stores the returned url as the view's mark.
 */
package com.draromex.http.rxJavaRetrofit;

import com.draromex.help.OnProgressRequestBodyListener;
import com.draromex.view.ImageViewCanMark;

/**
 * 上传一张图片的订阅者: 在图片上显示上传进度, 上传成功后把返回的图片地址记在图片的 mark 上
 */
public class SimpleUploadSubscriber extends SimpleSubscriber<String> implements OnProgressRequestBodyListener {
    private ImageViewCanMark imageView;

    public SimpleUploadSubscriber(ImageViewCanMark imageView) {
        this.imageView = imageView;
        imageView.setSimpleUploadSubscriber(this);
    }

    @Override
    public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
        if (contentLength > 0) {
            // Multiplying before dividing keeps long precision: 512 of 2048 bytes gives 51200 /
            // 2048 = 25. The guard skips unknown or zero lengths and so avoids division by zero.
            imageView.setProgress((int) (bytesWritten * 100 / contentLength));
        }
    }

    @Override
    public void onNext(String url) {
        imageView.setMark(url);
        imageView.restoreBitmap();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        imageView.restoreBitmap();
    }
}
