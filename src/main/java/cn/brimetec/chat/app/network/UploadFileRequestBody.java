/*
 * Streams a file as an octet-stream request body, 8192 bytes at most per read. After each chunk it
 * calls the optional listener with the bytes written so far and the file length.
 */
package cn.brimetec.chat.app.network;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The bytes of a file as a request body, reporting to its listener how much has been written.
 */
public class UploadFileRequestBody extends RequestBody {
    private final File mFile;
    private final ProgressListener mListener;

    public interface ProgressListener {
        void onProgress(long totalBytesCount, long total, boolean done);
    }

    public UploadFileRequestBody(File file, ProgressListener listener) {
        this.mFile = file;
        this.mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        // The length is read from the file on each call, so it can differ from the bytes written
        // if the file changes in between.
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        Buffer buffer = new Buffer();
        try (Source source = Okio.source(mFile)) {
            long count;
            while ((count = source.read(buffer, 8192)) != -1) {
                sink.write(buffer, count);
                written += count;
                if (mListener != null) {
                    // done is true only when the running count reaches the length. A 20000-byte
                    // file read in full chunks reports 8192, then 16384, then 20000 with done set.
                    mListener.onProgress(written, total, written == total);
                }
            }
        }
    }
}
