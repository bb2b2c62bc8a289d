/*
 * Finds the app's cache and APK folders, under ".android/<package>" on external storage when it is
 * mounted and in the internal files directory otherwise. The getters create the folders and the
 * clear methods delete their files, each resolving the path the same way. It also copies content
 * Uris and bitmaps into the cache folder and reports free external space.
 */
package com.draromex.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import com.draromex.app.App;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    public static final String CACHE_DIR_NAME = "CacheDir";
    public static final String APK_DIR_NAME = "APK";

    //cache path 使用外部存储
    public static File getCacheDir() {
        File path;
        if (isExternalStorageMounted()) {//如果无外部存储，使用内部存储
            path = new File(Environment.getExternalStorageDirectory(), ".android/" + App.getInstance().getPackageName() + "/" + CACHE_DIR_NAME);
        } else {
            path = new File(App.getInstance().getFilesDir(), CACHE_DIR_NAME);
        }

        if (!path.exists()) {
            if (!path.mkdirs()) {
                return null;
            }
        }
        return path;
    }

    /**
     * Same resolution and null-on-failure rule as getCacheDir, for the "APK" folder.
     */
    public static File getApkDir() {
        File path;
        if (isExternalStorageMounted()) {//如果无外部存储，使用内部存储
            path = new File(Environment.getExternalStorageDirectory(), ".android/" + App.getInstance().getPackageName() + "/" + APK_DIR_NAME);
        } else {
            path = new File(App.getInstance().getFilesDir(), APK_DIR_NAME);
        }

        if (!path.exists()) {
            if (!path.mkdirs()) {
                return null;
            }
        }
        return path;
    }

    /**
     * Deletes only the folder's direct children without creating the folder; File.delete removes a
     * subdirectory only when it is empty, and each result is logged rather than acted on.
     */
    public static void clearApkDir() {
        File path;
        if (isExternalStorageMounted()) {//如果无外部存储，使用内部存储
            path = new File(Environment.getExternalStorageDirectory(), ".android/" + App.getInstance().getPackageName() + "/" + APK_DIR_NAME);
        } else {
            path = new File(App.getInstance().getFilesDir(), APK_DIR_NAME);
        }

        // listFiles returns null when the path is not a directory or cannot be read, which also
        // ends the method.
        if ((!path.exists()) || path.listFiles() == null) {
            return;
        }
        File[] files = path.listFiles();
        for (File file : files) {
            LogUtils.logDebug("delete:" + file.delete() + " " + file.getAbsolutePath());
        }
    }

    public static void clearCacheDir() {
        File path;
        if (isExternalStorageMounted()) {//如果无外部存储，使用内部存储
            path = new File(Environment.getExternalStorageDirectory(), ".android/" + App.getInstance().getPackageName() + "/" + CACHE_DIR_NAME);
        } else {
            path = new File(App.getInstance().getFilesDir(), CACHE_DIR_NAME);
        }
        if ((!path.exists()) || path.listFiles() == null) {
            return;
        }
        File[] files = path.listFiles();
        for (File file : files) {
            LogUtils.logDebug("delete:" + file.delete() + " " + file.getAbsolutePath());
        }
    }

    /**
     * Only MEDIA_MOUNTED counts, so read-only or removed storage falls back to internal storage.
     */
    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Copies in 1024-byte chunks; try-with-resources closes both streams, and any IOException,
     * including a Uri the resolver cannot open, yields null.
     */
    public static File copyUriToCache(Uri uri, String targetName) {
        File file = new File(getCacheDir(), targetName);
        try (BufferedInputStream bis = new BufferedInputStream(App.getInstance().getContentResolver().openInputStream(uri));
             BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            int bytesRead = 0;
            byte[] buffer = new byte[1024];
            while ((bytesRead = bis.read(buffer)) != -1) {
                // Writes only bytesRead bytes, because the final chunk is usually shorter than the
                // buffer.
                bos.write(buffer, 0, bytesRead);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Writes the bitmap as PNG into the cache folder; exceptions are only printed, so the returned
     * File may point to a missing or partial file. The stream is closed in finally.
     */
    public static File saveBitmap(Bitmap bm, String name) {
        File file = null;
        FileOutputStream fos = null;
        try {
            //bm为要保存的图片，name要保存的文件名
            File cacheDir = getCacheDir();
            if (null == cacheDir) {
                ToastUtil.showLongToast("图片无法保存");
            }
            file = new File(cacheDir, name);


            fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        LogUtils.logDebug("path:" + file.getAbsolutePath());
        return file;
    }

    /**
     * 获取外部存储的可用容量
     */
    public static long getAvailableExternalSize() {

        if (!isExternalStorageMounted()) {
            return 0;
        }
        File path = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(path.getAbsolutePath());
        long blocSize = statFs.getBlockSize(); //获取SDCard上每个block的SIZE
        long availaBlock = statFs.getAvailableBlocks(); //获取可供程序使用的Block的数量

        // Both factors are longs, so e.g. 1,000,000 blocks of 4096 bytes gives 4,096,000,000
        // without int overflow.
        return availaBlock * blocSize;   //计算外部可用存储空间


    }
}
