/*
 * Wraps another OkHttp request body and gzip-compresses its bytes while they are written. Content
 * type and one-shot behaviour come from the wrapped body.
 */
package app.core2;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;
import kotlin.io.CloseableKt;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class GzipRequestBody extends RequestBody {
    public final RequestBody delegate;

    public GzipRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public final MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public final boolean isOneShot() {
        return this.delegate.isOneShot();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        sink.getClass();
        // The delegate writes into a buffer layered over the gzip sink; closing the buffer at the
        // end flushes it and finishes the gzip stream.
        GzipSink gzipOutput = new GzipSink(sink);
        BufferedSink bufferedOutput = Okio.buffer(gzipOutput);
        try {
            this.delegate.writeTo(bufferedOutput);
        } catch (Throwable e) {
            // On failure, closeFinally closes the buffer, attaching any close error as suppressed,
            // and the original throwable propagates.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(bufferedOutput, e);
            }
        }
        bufferedOutput.close();
    }

    @Override
    public final long contentLength() {
        // Returning -1 tells OkHttp the length is unknown, since the compressed size exists only
        // after writing.
        return -1;
    }
}
