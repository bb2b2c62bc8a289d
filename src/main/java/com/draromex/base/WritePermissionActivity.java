/*
 * Abstract activity base that adds storage and camera runtime-permission checks and an app version
 * check on top of BaseActivity. Each check method returns true when the permission is already
 * held. Otherwise it starts a system request and returns false, so the caller must continue from
 * the result callback. Only request code 110, used by the no-argument write check, is handled
 * here, and a grant there calls the onWritePermissionGranted hook. checkAppVersion fetches version
 * info, stores it in appVersion, and for a new version offers an upgrade dialog that runs the same
 * write check.
 */
package com.draromex.base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.draromex.domain.Version;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.ToastUtil;

/**
 * 带写SD卡/相机权限检查和版本检查的Activity
 */
public abstract class WritePermissionActivity extends BaseActivity {
    /**
     * Overwritten on every version response, null included, so subclasses read the latest result
     * inside onWritePermissionGranted.
     */
    public Version appVersion;

    /**
     * Subclass hook, reached either directly from the upgrade dialog when permission is already
     * held or later from the code-110 permission result.
     */
    public void onWritePermissionGranted(){}

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    /**
     * 检查是否有写SD卡的权限
     */
    public  boolean checkWritePermission() {
        int result = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
            return false;
        }else {
            return true;
        }
    }

    /**
     * Results for any code other than 110 are passed to the superclass and never reach
     * onWritePermissionGranted, so callers of this overload must handle them themselves.
     */
    public boolean checkWritePermission(int requestCode) {
        int result = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            return false;
        }else {
            return true;
        }
    }

    public boolean checkCameraPermission(int requestCode) {
        int result = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, requestCode);
            return false;
        }else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 110) {
            // An empty result array is treated like a refusal and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onWritePermissionGranted();
            } else {
                ToastUtil.showLongToast("文件下载权限被拒绝,可以在手机设置中设置");
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void checkAppVersion() {
        HttpMethods.getHttpMethods().getVersionInfo(new SimpleProgressSubscriber(this){
            @Override
            public void onNext(Object value) {
                Version version = (Version)value;
                appVersion = version;
                if(version == null) {
                    ToastUtil.showLongToast("未获取到版本信息");
                }else if(version.getType() == 0){
                    ToastUtil.showLongToast("已经是最新版本了");
                }else if(version.getType() == 1) {//新版本
                    showAlertDialog(version.getContent(), "发现新版本", "下载升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 没有权限时先申请权限,对话框保持显示
                            if(checkWritePermission()) {
                                // Here permission is already held, so the hook runs immediately
                                // and the dialog is closed.
                                onWritePermissionGranted();
                                dialog.cancel();
                            }
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }, null);
                }else if(version.getType() == 2){
                    // 类型2不做处理
                } else {
                    showToast("版本信息错误");
                }
            }
        });
    }
}
