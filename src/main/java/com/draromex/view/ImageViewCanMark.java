/*
 * A thumbnail widget that inflates the image layout, wires a delete button to an optional
 * listener, and overlays a progress frame while an upload reports progress. setImageBitmap keeps
 * the bitmap so that restoreBitmap can redraw it and hide the frame. loadImage hides the frame and
 * hands a URL to ImageUtils, and setProgress shows the frame and updates the bar. The mark string
 * and upload subscriber are only stored for callers; the widget never reads them itself.
 */
package com.draromex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.draromex.R;
import com.draromex.http.rxJavaRetrofit.SimpleUploadSubscriber;
import com.draromex.util.ImageUtils;
import com.draromex.util.LogUtils;

public class ImageViewCanMark extends LinearLayout {
    public ImageView image;
    public ImageView deleteButton;
    public OnDeleteListener onDeleteListener;
    private Bitmap bitmap;
    private ProgressBar progressBar;
    /**
     * Starts as the empty string, so getMark returns non-null until a caller passes null to
     * setMark.
     */
    private String mark = "";
    private View frame;
    private SimpleUploadSubscriber uploadSubscriber;

    public ImageViewCanMark(Context context) {
        super(context);
        initView(context);
    }

    public ImageViewCanMark(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageViewCanMark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SimpleUploadSubscriber getSimpleUploadSubscriber() {
        return uploadSubscriber;
    }

    public void setSimpleUploadSubscriber(SimpleUploadSubscriber uploadSubscriber) {
        this.uploadSubscriber = uploadSubscriber;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMark() {
        return mark;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public static interface OnDeleteListener {
        public void onDelete(View imageView);
    }

    /**
     * All three constructors call this, so the child references exist before any public method
     * runs.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.image, this);
        image = (ImageView) view.findViewById(R.id.img);
        deleteButton = (ImageView) view.findViewById(R.id.delete);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        frame = view.findViewById(R.id.frame);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing. The listener receives this whole
                // widget, not the delete button, so callers can identify or remove the item.
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(ImageViewCanMark.this);
                }
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        image.setImageBitmap(bitmap);
    }

    /**
     * Does nothing if no bitmap was ever set, which leaves the frame visible if setProgress had
     * shown it.
     */
    public void restoreBitmap() {
        if (this.bitmap != null ) {
            image.setImageBitmap(bitmap);
            frame.setVisibility(GONE);
        }
    }

    public void loadImage(String url) {
        frame.setVisibility(GONE);
        ImageUtils.loadImage(image, url);
    }

    /**
     * Every call forces the frame visible again, even after restoreBitmap or loadImage hid it. The
     * value is passed unchanged to the ProgressBar, which clamps it to its own range.
     */
    public void setProgress(int progress) {
        LogUtils.logDebug("progress:" + progress + "%");
        frame.setVisibility(VISIBLE);
        progressBar.setProgress(progress);
    }
}
