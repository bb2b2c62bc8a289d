/*
 * OkHttp callback that streams a successful response body into a file named fileName under
 * FileUtils.getApkDir() and reports state through a Handler. The network-thread methods onFailure
 * and onResponse only post messages tagged with the WHAT_ codes. The Handler turns these into
 * calls of the abstract onStart, onProgress, onFailure and onComplete, plus a toast on failure, on
 * its Looper's thread. A successful download posts START, then one PROGRESS per chunk read, then
 * COMPLETE carrying the File.
 */
package com.draromex.http.rxJavaRetrofit;

import android.os.Handler;
import android.os.Message;

import com.draromex.util.FileUtils;
import com.draromex.util.LogUtils;
import com.draromex.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class SimpleFileLoadCallback implements Callback {
    private String fileName;
    public static final int WHAT_PROGRESS = 1;
    public static final int WHAT_LOAD_FAILURE = 2;
    public static final int WHAT_NOT_FOUND = 3;
    public static final int WHAT_COMPLETE = 4;

    public static final int WHAT_START = 5;

    public SimpleFileLoadCallback(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Bound to the Looper of the thread that constructs the callback, so the abstract hooks run on
     * that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_START:
                    onStart();
                    break;

                case WHAT_PROGRESS:
                    // arg1 carries the whole percentage from 0 to 100 computed in onResponse.
                    int progress = msg.arg1;
                    onProgress(progress);
                    break;

                case WHAT_LOAD_FAILURE:
                    ToastUtil.showLongToast("下载失败");
                    onFailure();
                    break;

                case WHAT_NOT_FOUND:
                    ToastUtil.showLongToast("未找到下载文件");
                    onFailure();
                    break;

                case WHAT_COMPLETE:
                    File file = (File) msg.obj;
                    onComplete(file);
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        mHandler.sendEmptyMessage(WHAT_LOAD_FAILURE);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            // OkHttp reports -1 for an unknown length, so both an unknown length and an empty body
            // fall into the not-found branch below.
            long total = response.body().contentLength();  //总的文件大小

            // The stream is opened before this check, which is why the finally block closes it on
            // every branch, including the two that write nothing.
            if (!response.isSuccessful()) {
                //服务器返回错误状态, 其内容不是安装包
                mHandler.sendEmptyMessage(WHAT_LOAD_FAILURE);
            } else if (total < 1) {
                //没有找到下载文件
                mHandler.sendEmptyMessage(WHAT_NOT_FOUND);

            } else {
                long current = 0;
                mHandler.sendEmptyMessage(WHAT_START);//开始下载了，更新Ui
                // FileOutputStream truncates an existing file with this name, so a repeated
                // download overwrites it.
                File file = new File(FileUtils.getApkDir(), fileName);
                fos = new FileOutputStream(file);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    current += len;
                    //发送进度
                    Message msg = mHandler.obtainMessage();
                    msg.what = WHAT_PROGRESS;
                    // Example: 1024 bytes of 4096 gives 0.25 * 100 = 25; one message goes out per
                    // read of up to 2048 bytes, so the same percent can repeat.
                    int progress = (int) (current * 1.0F / total * 100.0F);
                    msg.arg1 = progress;
                    mHandler.sendMessage(msg);
                }

                // Flushed before COMPLETE is posted so the file is fully written when onComplete
                // receives it.
                fos.flush();
                //下载完毕，发送下载完成信息以及下载文件
                Message msg = mHandler.obtainMessage();
                msg.what = WHAT_COMPLETE;
                msg.obj = file;
                mHandler.sendMessage(msg);
                LogUtils.logDebug("文件下载成功");
            }
        } catch (Exception e) {
            // Any exception, including one from opening the file or reading the stream, ends as a
            // failure message and is not rethrown to OkHttp.
            e.printStackTrace();
            LogUtils.logDebug("文件下载失败");
            mHandler.sendEmptyMessage(WHAT_LOAD_FAILURE);
        } finally {
            // Each close has its own try, so an error closing the input stream still lets the file
            // stream be closed.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {

            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }


    public abstract void onComplete(File apk);

    /**
     * Reached for both failure codes, after the matching toast has been shown.
     */
    public abstract void onFailure();

    public abstract void onProgress(int progress);

    public abstract void onStart();
}
