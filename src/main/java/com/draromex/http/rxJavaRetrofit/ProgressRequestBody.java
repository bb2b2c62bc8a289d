/*
 * Wraps an OkHttp request body so that, while its bytes are written, progress is reported to an
 * optional listener. writeTo routes the wrapped body's output through a forwarding sink that
 * counts bytes. Each write posts a Body snapshot to a Handler, which calls the listener with bytes
 * written, total length and a done flag. Media type and length are passed through from the wrapped
 * body unchanged.
 */
package com.draromex.http.rxJavaRetrofit;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.draromex.help.OnProgressRequestBodyListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    //实际的待包装请求体
    private RequestBody requestBody;
    //进度回调接口
    private OnProgressRequestBodyListener onProgressRequestBodyListener;
    //BufferedSink
    private BufferedSink bufferedSink;

    /**
     * 构造函数，赋值
     *
     * @param requestBody                     待包装的请求体
     * @param onProgressRequestBodyListener 回调接口
     */
    public ProgressRequestBody(@NonNull RequestBody requestBody, @Nullable OnProgressRequestBodyListener onProgressRequestBodyListener) {
        this.requestBody = requestBody;
        this.onProgressRequestBodyListener = onProgressRequestBodyListener;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * listener calls run there and not on the thread writing the body; done is true when written
     * equals total, e.g. 4096 of 4096.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                Body body = (Body) msg.obj;
                if (onProgressRequestBodyListener != null) {
                    onProgressRequestBodyListener.onRequestProgress(body.bytesWritten, body.contentLength, body.bytesWritten == body.contentLength);
                }
            }
        }
    };

    /**
     * A new snapshot is made for every write, so each queued message keeps the counts of its own
     * moment even if later writes have already happened.
     */
    class Body {
        long bytesWritten;
        long contentLength;

        public Body(long bytesWritten, long contentLength) {
            this.bytesWritten = bytesWritten;
            this.contentLength = contentLength;
        }
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    /**
     * The caller's sink is wrapped afresh on each call, and the final flush pushes the last
     * buffered bytes through the counting sink so they are counted and reported.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        //包装
        bufferedSink = Okio.buffer(sink(sink));
        //写入
        requestBody.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            // These counters belong to one sink instance, so every writeTo call starts counting
            // from zero.
            long bytesWritten = 0L;
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are forwarded before being counted, so a write that throws posts no
                // progress.
                super.write(source, byteCount);
                // The length is looked up lazily on the first write; if it comes back as 0 it is
                // looked up again on the next write.
                if (contentLength == 0L) {
                    //获得contentLength的值，后续不再调用
                    contentLength = contentLength();
                }
                //增加当前写入的字节数
                bytesWritten += byteCount;
                Message message = Message.obtain();
                Body body = new Body(bytesWritten, contentLength);
                message.obj = body;
                handler.sendMessage(message);
            }
        };
    }
}
