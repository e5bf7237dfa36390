package cn.brimetec.chat.app.update;

import android.os.Handler;
import android.os.Looper;

import cn.brimetec.chat.app.inter.DownLoadListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports the progress of a download to its listener, on the main thread: onStart(content
 * length, -1 if unknown) first, then onProgress(percent) whenever the percentage grows. 100 is
 * reported only once the whole body has been read. An error answer (not 2xx) is no download and
 * reports nothing. cancel() stops the download under way: its body then fails to read.
 */
public class DownloadInterceptor implements Interceptor {
    private static volatile Call sCall;
    private static volatile boolean sCanceled;

    private final DownLoadListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public DownloadInterceptor(DownLoadListener listener) {
        this.mListener = listener;
    }

    /**
     * Stops the download under way, if any.
     */
    public static void cancel() {
        sCanceled = true;
        Call call = sCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        sCanceled = false;
        sCall = chain.call();
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            return response;
        }
        return response.newBuilder().body(new ProgressBody(response.body())).build();
    }

    private class ProgressBody extends ResponseBody {
        private final ResponseBody mBody;
        private BufferedSource mSource;

        ProgressBody(ResponseBody body) {
            this.mBody = body;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (mSource == null) {
                final long length = mBody.contentLength();
                mHandler.post(() -> mListener.onStart(length));
                mSource = Okio.buffer(new ForwardingSource(mBody.source()) {
                    long read;
                    int percent = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        if (sCanceled) {
                            throw new IOException("Canceled");
                        }
                        long count = super.read(sink, byteCount);
                        int now;
                        if (count == -1) {
                            now = 100;
                        } else {
                            read += count;
                            now = length > 0 ? (int) Math.min(99, read * 100 / length) : 0;
                        }
                        if (now > percent) {
                            percent = now;
                            mHandler.post(() -> mListener.onProgress(now));
                        }
                        return count;
                    }
                });
            }
            return mSource;
        }
    }
}
