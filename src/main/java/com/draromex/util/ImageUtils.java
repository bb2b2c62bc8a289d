/*
 * Loads images with Picasso, either straight into an ImageView with placeholder and error
 * drawables or as a Bitmap fetched on a background thread. The shorter loadImage overloads fill in
 * defaults and delegate to the four-argument one.
 */
package com.draromex.util;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.draromex.R;
import com.draromex.app.App;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

/**
 * 利用Picasso加载图片
 */
public class ImageUtils {
    /**
     * An empty url becomes null, so Picasso never receives an empty path; any exception from the
     * request chain is printed rather than thrown.
     */
    public static void loadImage(ImageView view, String url, int placeHolder, int error) {
        try {
            if (url != null && url.length() == 0) {
                url = null;
            }
            Picasso.with(view.getContext())
                    .load(url)
                    .placeholder(placeHolder)
                    .error(error)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the placeholder as the error drawable too.
     */
    public static void loadImage(ImageView view, String url, int placeHolder) {
        loadImage(view, url, placeHolder, placeHolder);
    }

    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, R.mipmap.blank);
    }
    /**
     * Maximum heap in KB, e.g. 268435456 bytes gives 262144.
     */
    public long getMaxMemoryKb() {
        return Runtime.getRuntime().maxMemory() / 1024;
    }
    public interface BitmapListener {
        void onLoaded(Bitmap bitmap);
    }

    /**
     * Runs Picasso's blocking get() on a new thread and calls the listener on that thread, not the
     * main thread, passing null when loading throws IOException.
     */
    public static void loadBitmap(@NonNull final String url, @NonNull final BitmapListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestCreator creator = Picasso.with(App.getInstance().getApplicationContext())
                        .load(url);
                try {
                    Bitmap bitmap = creator.get();
                    listener.onLoaded(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoaded(null);
                }
            }
        }).start();
    }
}
