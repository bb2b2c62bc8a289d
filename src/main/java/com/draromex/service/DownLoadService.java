/*
 * Downloads an APK for the Version passed in the start intent, shows a progress notification, and
 * opens the package installer only when the downloaded archive matches this app's package name and
 * signatures. onStartCommand hands the URL to HttpFileLoadUtils.loadFile with a callback whose
 * onStart, onProgress, onComplete and onFailure share the downloading flag, the notification
 * builder and the last progress time. The service stops itself after completion or failure. Bound
 * clients can poll the binder's isIdle to learn whether a download is running.
 */
package com.draromex.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.draromex.R;
import com.draromex.domain.Version;
import com.draromex.http.rxJavaRetrofit.HttpFileLoadUtils;
import com.draromex.http.rxJavaRetrofit.SimpleFileLoadCallback;
import com.draromex.util.LogUtils;
import com.draromex.util.NotificationFactory;
import com.draromex.util.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;

public class DownLoadService extends Service {

    /**
     * Set in the callback's onStart, not when loadFile is called, and cleared on completion,
     * failure or destroy; onStartCommand reads it to refuse a second download and the binder
     * reports it.
     */
    private boolean downloading = false;
    private DownLoadBinder binder = new DownLoadBinder();
    /**
     * Built in onStart and set to null after completion or failure; onProgress checks for null so
     * progress arriving outside that window posts nothing.
     */
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    /**
     * Starts at 0, so the first progress report after onStart is posted at once.
     */
    private long lastProgressTime;//上次进度更新时间

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service; without a "version" extra
        // nothing is downloaded and START_NOT_STICKY is returned.
        Serializable extra = intent == null ? null : intent.getSerializableExtra("version");
        if (extra == null) {
            LogUtils.logDebug("未传递正确的参数");
            return START_NOT_STICKY;
        }
        final Version version = (Version) extra;
        // A start request during a running download only shows a toast and begins nothing new.
        if (downloading) {
            ToastUtil.showLongToast("安装包已在下载...");
            return 0;
        }
        // The app name from resources plus the version string, e.g. "Foo" and "1.2" give
        // "Foo1.2.apk".
        final String fileName = getResources().getString(R.string.app_name) + version.getVersion() + ".apk";
        HttpFileLoadUtils.loadFile(version.getAppurl(), new SimpleFileLoadCallback(fileName) {
            @Override
            public void onStart() {
                downloading = true;

                notificationBuilder = NotificationFactory.createDownloadNotification(DownLoadService.this, fileName);
                // Every update uses notification ID 0, so each post replaces the previous one.
                notificationManager.notify(0, notificationBuilder.build());
                //显示notifaction
            }

            @Override
            public void onProgress(int progress) {
                // Throttles updates to at most one per second: a report 1500 ms after the last
                // posted one is shown, one after 800 ms is dropped.
                if (notificationBuilder != null && System.currentTimeMillis() - lastProgressTime > 1000) {
                    notificationBuilder.setProgress(100, progress, false);
                    notificationManager.notify(0, notificationBuilder.build());
                    lastProgressTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onComplete(File file) {
                downloading = false;
                if (file != null) {
                    notificationBuilder.setContentText("下载完成");
                    // cancelAll removes every notification this app has posted, including the
                    // download one.
                    notificationManager.cancelAll();
                    notificationBuilder = null;
                    // The installer opens only when isSignedLikeThisApp accepts the archive;
                    // otherwise the file is deleted and a failure toast shown.
                    if (isSignedLikeThisApp(file)) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // A Service is not an Activity, so launching an activity from it needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        startActivity(install);
                    } else {
                        LogUtils.logDebug("delete:" + file.delete() + " " + file.getAbsolutePath());
                        ToastUtil.showLongToast("安装包校验失败");
                    }
                }
                // Runs whether or not a file was delivered, ending the service after each download
                // attempt.
                DownLoadService.this.stopSelf();
            }


            @Override
            public void onFailure() {
                downloading = false;
                if (notificationBuilder != null) {
                    notificationBuilder.setContentText("下载失败");
                }
                notificationManager.cancelAll();
                notificationBuilder = null;
                DownLoadService.this.stopSelf();
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        downloading = false;
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name, and its signature array equals the installed one element by element in the
     * same order; any other case, including the installed package not being found, gives false.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    class DownLoadBinder extends Binder{
        /**
         * True when no download is in progress.
         */
        public boolean isIdle() {
            return !downloading;
        }
    }

}
