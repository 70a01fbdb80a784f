package app.io;

import errors.ErrorReporter;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineBuffer extends ByteArrayOutputStream {

    public final LineReader owner;

    public LineBuffer(LineReader owner, int capacity) {
        super(capacity);
        this.owner = owner;
    }

    /**
     * Drops one trailing '\r', so "ab\r" decodes to "ab". An unsupported charset name is an
     * assertion error.
     */
    public final String toString() {
        int byteCount = count;
        if (byteCount > 0) {
            byte lastByte = buf[byteCount - 1];
            if (lastByte == '\r') {
                byteCount--;
            }
        }
        try {
            return new String(buf, 0, byteCount, owner.charset.name());
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.reportException(e);
            return null;
        }
    }
}
