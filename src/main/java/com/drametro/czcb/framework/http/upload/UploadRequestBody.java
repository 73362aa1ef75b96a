/*
 * Streams a local file into an OkHttp request body chunk by chunk and, after each chunk, posts the
 * percentage written so far to the callback's onProgress on the main thread.
 */
package com.drametro.czcb.framework.http.upload;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file body that reports the percentage written on the main thread.
 */
public class UploadRequestBody extends RequestBody {
    private final File file;
    private final UploadCallback<?> callback;
    /**
     * Progress runs on the main looper so the callback may touch views, whatever thread writes the
     * body.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UploadRequestBody(File file, UploadCallback<?> callback) {
        this.file = file;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                written += read;
                // Long arithmetic keeps written * 100 from overflowing on large files; e.g. a
                // 20000-byte file reports 40, 81, then 100. A zero total would divide by zero, so
                // it maps to 100.
                final int progress = total == 0 ? 100 : (int) (written * 100 / total);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(progress);
                    }
                });
            }
        }
    }
}
