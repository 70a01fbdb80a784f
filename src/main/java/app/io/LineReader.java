/*
 * Reads CR/LF- or LF-terminated lines from a FileInputStream through an 8192-byte buffer,
 * synchronizing on the stream so that reads and close do not interleave. A line contained in the
 * buffer is decoded in place. A line that crosses a refill is collected in a LineBuffer, whose
 * toString drops a trailing '\r'. Once close has run, the buffer is null and later reads fail.
 */
package app.io;

import errors.ErrorReporter;

import kotlin.text.Charsets;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {

    public final FileInputStream stream;
    public final Charset charset;
    /**
     * Set to null by close, which is how readLine detects a closed reader.
     */
    public byte[] buffer;
    /**
     * readPos is the next unread byte and bufEnd the end of the valid bytes; readPos >= bufEnd
     * means the buffer must be refilled.
     */
    public int readPos;
    public int bufEnd;

    public LineReader(FileInputStream stream, Charset charset) {
        // A null charset ends in a NullPointerException here.
        if (charset == null) {
            throw null;
        }
        // Only Charsets.US_ASCII is accepted; others are rejected.
        if (!charset.equals(Charsets.US_ASCII)) {
            ErrorReporter.rejectArgument("Unsupported encoding");
            throw null;
        }
        this.stream = stream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    /**
     * Returns the next line without its terminator. End of stream before a '\n' throws
     * EOFException, so a last line that has no '\n' is never returned.
     */
    public final String readLine() throws IOException {
        synchronized (stream) {
            byte[] buf = buffer;
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (readPos >= bufEnd) {
                int bytesRead = stream.read(buf, 0, buf.length);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
                readPos = 0;
                bufEnd = bytesRead;
            }

            // Fast path: with "ab\r\ncd" in the buffer, the '\n' at index 3 gives "ab", and
            // readPos becomes 4.
            for (int i = readPos; i != bufEnd; ++i) {
                if (buffer[i] == '\n') {
                    int lineStart = readPos;
                    int lineEnd = i;
                    // The i != lineStart test keeps an empty line at readPos from looking back at
                    // a byte of the previous line.
                    if (i != lineStart && buffer[i - 1] == '\r') {
                        lineEnd = i - 1;
                    }

                    String line = new String(buffer, lineStart, lineEnd - lineStart, charset.name());
                    readPos = i + 1;
                    return line;
                }
            }

            // Leaves 80 bytes of room beyond the partial line already buffered.
            LineBuffer lineBuffer = new LineBuffer(this, bufEnd - readPos + 80);
            while (true) {
                byte[] buf2 = buffer;
                int start = readPos;
                lineBuffer.write(buf2, start, bufEnd - start);
                // If the read below throws, readPos >= bufEnd then holds, so the next call refills
                // instead of copying the same bytes again.
                bufEnd = -1;
                int bytesRead = stream.read(buffer, 0, buffer.length);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
                readPos = 0;
                bufEnd = bytesRead;
                // When no '\n' appears in the new chunk, the loop copies the whole chunk and reads
                // again.
                for (int i = 0; i != bufEnd; ++i) {
                    if (buffer[i] == '\n') {
                        int segmentStart = readPos;
                        if (i != segmentStart) {
                            lineBuffer.write(buffer, segmentStart, i - segmentStart);
                        }
                        readPos = i + 1;
                        // A '\r' left at the end of the previous chunk (for example "ab\r"
                        // followed by "\ncd") is removed by LineBuffer.toString.
                        return lineBuffer.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }
}
