/*
 * Horizontal strip of square photo cells followed by a "+" cell. Photos arrive through addPhoto,
 * which saves the bitmap to a file and starts an upload, or through setShowUrls, which shows known
 * URLs. Both go through createPhotoView, which wires delete and preview, inserts the cell before
 * "+", and records it in photoViews. Each cell's mark holds its URL. getUrls and preview read only
 * non-empty marks, so a photo whose mark is still empty is neither returned nor previewable.
 * updateAddView re-checks after every add, delete or setting change whether "+" should be shown.
 */
package com.draromex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draromex.activity.PreviewPhotoActivity;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleUploadSubscriber;
import com.draromex.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 一组可添加的图片: 横向排列已添加的图片和一个"+"格子;添加的图片立即上传,上传后的地址由 getUrls() 取得。
 * 点"+"格子触发 setOnClickListener 设置的监听(格子的tag为本组序号);点图片预览,点图片角上的删除按钮移除。
 */
public class CanAddPhoto extends HorizontalScrollView {

    private LinearLayout row;
    private TextView addButton;
    /**
     * Kept in the same order as the photo cells in row; row additionally ends with addButton.
     */
    private List<ImageViewCanMark> photoViews = new ArrayList<>();
    /**
     * Unlimited by default, so "+" stays visible until setMaxSize lowers the limit.
     */
    private int maxSize = Integer.MAX_VALUE;
    private boolean editable = true;
    private int requestCode;
    private String uploadType;
    private Activity activity;
    private int cellSize;
    private int cellMargin;

    public CanAddPhoto(Context context) {
        this(context, null);
    }

    public CanAddPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Cells are 80dp square with an 8dp gap on their right.
        cellSize = (int) (80 * density);
        cellMargin = (int) (8 * density);
        setHorizontalScrollBarEnabled(false);

        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);

        addButton = new TextView(context);
        addButton.setText("+");
        addButton.setGravity(Gravity.CENTER);
        addButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        addButton.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        addButton.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        // The "+" cell is added first and stays the last child, because photo cells are always
        // inserted before it.
        row.addView(addButton, createCellParams());
    }

    /**
     * @param requestCode 从本页打开图片预览时用的请求码
     * @param uploadType  上传图片的分类(如"user"),为null时用普通上传接口
     * @param activity    所在页面
     */
    public void init(int requestCode, String uploadType, Activity activity) {
        this.requestCode = requestCode;
        this.uploadType = uploadType;
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 最多可添加的图片数,达到后隐藏"+"格子
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        // Applies immediately: lowering the limit to or below the current count hides "+" at once.
        updateAddView();
    }

    /**
     * 本组在页面中的序号,点"+"格子时作为被点击View的tag
     */
    public void setIndex(int index) {
        // The tag is boxed as an Integer, which the add listener reads to tell several groups on
        // one page apart.
        addButton.setTag(index);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener goes to the "+" cell only, not to this scroll view, so taps on photos never
        // reach it.
        addButton.setOnClickListener(listener);
    }

    /**
     * 添加一张图片并上传
     */
    public void addPhoto(Bitmap bitmap) {
        // The cell is created and shown before the upload starts, with an empty mark until the
        // upload sets one.
        ImageViewCanMark photoView = createPhotoView();
        photoView.setImageBitmap(bitmap);
        // A random UUID name keeps each saved file distinct from the others.
        File file = FileUtils.saveBitmap(bitmap, UUID.randomUUID() + ".jpg");
        SimpleUploadSubscriber subscriber = new SimpleUploadSubscriber(photoView);
        // A null uploadType chooses the plain upload call; any other value is passed to the typed
        // upload as the category.
        if (uploadType == null) {
            HttpMethods.getHttpMethods().uploadFileBy7(subscriber, file, subscriber);
        } else {
            HttpMethods.getHttpMethods().uploadFileByAli(subscriber, file, uploadType, subscriber);
        }
    }

    /**
     * 显示已上传过的图片
     */
    public void setShowUrls(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            ImageViewCanMark photoView = createPhotoView();
            // The mark is set at once, so these photos count in getUrls and can be previewed
            // without any upload.
            photoView.setMark(url);
            photoView.loadImage(url);
        }
    }

    /**
     * 已上传成功的图片地址
     */
    public List<String> getUrls() {
        List<String> urls = new ArrayList<>();
        // Cells with an empty mark are skipped, so the returned list can be shorter than the
        // number of visible photos.
        for (ImageViewCanMark photoView : photoViews) {
            if (!TextUtils.isEmpty(photoView.getMark())) {
                urls.add(photoView.getMark());
            }
        }
        return urls;
    }

    /**
     * 只能查看: 隐藏"+"格子和删除按钮
     */
    public void disableEdit() {
        editable = false;
        for (ImageViewCanMark photoView : photoViews) {
            // Existing cells lose their delete button here; createPhotoView hides it on cells
            // added later, because editable is now false.
            photoView.deleteButton.setVisibility(GONE);
        }
        updateAddView();
    }

    private ImageViewCanMark createPhotoView() {
        final ImageViewCanMark photoView = new ImageViewCanMark(getContext());
        photoView.deleteButton.setVisibility(editable ? VISIBLE : GONE);
        photoView.setOnDeleteListener(new ImageViewCanMark.OnDeleteListener() {
            @Override
            public void onDelete(View view) {
                // A still-running upload is unsubscribed before the cell is removed, so its result
                // no longer reaches the discarded cell.
                if (photoView.getSimpleUploadSubscriber() != null) {
                    photoView.getSimpleUploadSubscriber().unsubscribe();
                }
                photoViews.remove(photoView);
                row.removeView(photoView);
                updateAddView();
            }
        });
        photoView.image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                preview(photoView);
            }
        });
        photoViews.add(photoView);
        // Inserting at childCount-1 places the cell just before "+": with two photos the row has
        // three children, and the new cell goes to index 2.
        row.addView(photoView, row.getChildCount() - 1, createCellParams());
        updateAddView();
        return photoView;
    }

    /**
     * 打开图片预览,从点击的那张开始
     */
    private void preview(ImageViewCanMark photoView) {
        List<String> urls = getUrls();
        // For URLs [a, b, c], tapping b opens at position 1; a cell with an empty mark gives -1
        // and nothing opens.
        int position = urls.indexOf(photoView.getMark());
        if (activity == null || position < 0) {
            return;
        }
        Intent intent = new Intent(activity, PreviewPhotoActivity.class);
        intent.putExtra("urls", urls.toArray(new String[urls.size()]));
        intent.putExtra(PreviewPhotoActivity.POSITION_KEY, position);
        activity.startActivityForResult(intent, requestCode);
    }

    private void updateAddView() {
        // With maxSize 3 and three photos "+" is hidden; deleting one shows it again unless
        // editing was disabled.
        addButton.setVisibility(editable && photoViews.size() < maxSize ? VISIBLE : GONE);
    }

    private LinearLayout.LayoutParams createCellParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellSize, cellSize);
        params.rightMargin = cellMargin;
        return params;
    }
}
