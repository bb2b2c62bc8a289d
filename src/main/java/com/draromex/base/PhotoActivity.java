/*
 * Base activity that gets a Bitmap from the camera or the gallery for a subclass.
 * showSelectPhotoDialog offers both choices. The camera path checks camera permission first and,
 * if permission must be asked for, continues in onRequestPermissionsResult. Both paths end in
 * onActivityResult, which turns the result into a Bitmap and passes it to the registered listener.
 * A subclass can record which group the photo is for with the index overload and read it back with
 * getPhotoIndex in the callback; actionCode is only stored here for subclasses.
 */
package com.draromex.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.draromex.R;
import com.draromex.help.OnHandlerCompletePhotoListener;
import com.draromex.util.ShowAnimationDialogUtil;
import com.draromex.view.SelectDialog;

import java.io.IOException;
import java.io.InputStream;

/**
 * 可以拍照或从相册选择图片的Activity, 得到的图片交给OnHandlerCompletePhotoListener
 */
public abstract class PhotoActivity extends WritePermissionActivity {
    /**
     * onActivityResult and onRequestPermissionsResult dispatch on these codes, and other
     * permission codes go to the superclass, so they must not clash with codes used there or in
     * subclasses.
     */
    private static final int REQUEST_TAKE_PHOTO = 1001;
    private static final int REQUEST_PICK_PHOTO = 1002;
    private static final int REQUEST_CAMERA_PERMISSION = 1003;
    /**
     * 相册图片解码后的最大边长
     */
    private static final int MAX_PHOTO_SIZE = 1280;

    /**
     * Null until set; a photo that arrives while it is null is dropped.
     */
    private OnHandlerCompletePhotoListener photoListener;
    /**
     * 正在添加图片的那一组的序号
     */
    private int photoIndex;
    /**
     * 页面动作码, 为10001(默认, 上传失败后也设回10001)时每次回到页面都刷新
     */
    private int actionCode = 10001;

    public void setOnHandlerCompletePhotoListener(OnHandlerCompletePhotoListener photoListener) {
        this.photoListener = photoListener;
    }

    public int getPhotoIndex() {
        return photoIndex;
    }

    public int getActionCode() {
        return actionCode;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * 为第index组选择图片
     */
    public void showSelectPhotoDialog(int index) {
        // Stored before the dialog opens so getPhotoIndex returns it when the bitmap arrives; the
        // no-argument overload keeps the previous index.
        photoIndex = index;
        showSelectPhotoDialog();
    }

    /**
     * 选择拍照或从相册选择
     */
    public void showSelectPhotoDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_photograph, null);
        final SelectDialog dialog = ShowAnimationDialogUtil.showCustomDialog(this, contentView);
        TextView photograph = (TextView) contentView.findViewById(R.id.photograph);
        TextView chooseLocalImage = (TextView) contentView.findViewById(R.id.choose_local_image);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The photo is taken at once only if the check passes; otherwise the same request
                // code comes back through onRequestPermissionsResult, which takes the photo when
                // permission is granted.
                if (checkCameraPermission(REQUEST_CAMERA_PERMISSION)) {
                    takePhoto();
                }
            }
        });
        chooseLocalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICK_PHOTO);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    private void takePhoto() {
        // No output Uri is given, so the camera returns only a small bitmap in the "data" extra
        // that onActivityResult reads.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults, as for an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                showToast("相机权限被拒绝,可以在手机设置中设置");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result returns without calling the listener.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // 相机未指定输出位置时返回的图片
            bitmap = (Bitmap) data.getParcelableExtra("data");
        } else if (requestCode == REQUEST_PICK_PHOTO && data.getData() != null) {
            bitmap = decodePhoto(data.getData());
        }
        if (bitmap != null && photoListener != null) {
            photoListener.onPhotoComplete(bitmap);
        }
    }

    /**
     * 按最大边长缩小解码相册图片
     */
    private Bitmap decodePhoto(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size; that stream is used up, so the image is
            // opened again for the real decode.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side divided by it is at most 1280.
            // Example: 4000x3000 goes 1, then 2 (2000), then 4 (1000), so the bitmap decodes at
            // about 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_PHOTO_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
