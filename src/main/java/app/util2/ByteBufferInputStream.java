/*
 * Adapts a ByteBuffer to the InputStream API. Reads and skips advance the buffer's own position,
 * so the stream and the buffer share one cursor.
 */
package app.util2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/** A simple {@link InputStream} that wraps a {@link ByteBuffer}. */
public final class ByteBufferInputStream extends InputStream {

  public final ByteBuffer buffer;
  /**
   * A value of -1 means no mark is set, and reset refuses to run until mark has been called.
   */
  public int markPosition;

  public ByteBufferInputStream(ByteBuffer buffer) {
    this.buffer = buffer;
    markPosition = -1;
  }

  @Override
  public int read() {
    if (!buffer.hasRemaining()) {
      return -1;
    }
    // Masking turns a signed byte such as -1 into 255, which keeps -1 free to mean end of stream.
    return buffer.get() & 0xFF;
  }

  @Override
  public int read(byte[] bytes, int byteOffset, int byteCount) {
    if (!buffer.hasRemaining()) {
      return -1;
    }
    // Clamps the request to the bytes that remain: asking for 100 with 30 left copies 30.
    int currentByteCount = Math.min(byteCount, buffer.remaining());
    buffer.get(bytes, byteOffset, currentByteCount);
    return currentByteCount;
  }

  @Override
  public int available() {
    return buffer.remaining();
  }

  @Override
  public synchronized void mark(int readLimit) {
    // readLimit is ignored because the data stays in the buffer, and the mark lasts until it is
    // overwritten.
    this.markPosition = buffer.position();
  }

  @Override
  public boolean markSupported() {
    return true;
  }

  @Override
  public synchronized void reset() throws IOException {
    if (markPosition == -1) {
      throw new IOException("Cannot reset to unset mark position");
    }
    ((Buffer) buffer).position(markPosition);
  }

  @Override
  public long skip(long byteCount) {
    if (!buffer.hasRemaining()) {
      return -1;
    }
    long currentByteCount = Math.min(byteCount, buffer.remaining());
    ((Buffer) buffer).position((int) (buffer.position() + currentByteCount));
    return currentByteCount;
  }
}
