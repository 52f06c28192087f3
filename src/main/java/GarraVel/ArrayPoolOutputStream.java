package GarraVel;

import java.io.IOException;
import java.io.OutputStream;

import com.appsflyer.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * A {@link OutputStream} that internally buffers input data using a {@link ArrayPool} to avoid
 * garbage collector thrashing.
 */
public final class ArrayPoolOutputStream extends OutputStream {
  private final OutputStream out;
  private ArrayPool pool;
  private byte[] buffer;
  private int index;

  public ArrayPoolOutputStream(OutputStream other, ArrayPool byteArrayPool) {
    this(other, byteArrayPool, 65536);
  }

  ArrayPoolOutputStream(OutputStream other, ArrayPool byteArrayPool, int bufferSize) {
    this.out = other;
    this.pool = byteArrayPool;
    buffer = pool.get(bufferSize, byte[].class);
  }

  @Override
  public void write(int i) throws IOException {
    buffer[index++] = (byte) i;
    flushIfFull();
  }

  @Override
  public void write(byte[] buffer) throws IOException {
    write(buffer, 0, buffer.length);
  }

  @Override
  public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int i = 0;
    do {
      int byteOffsetInt = byteOffset + i;
      int byteCountInt = byteCount - i;
      if (index == 0 && byteCountInt >= this.buffer.length) {
        // The buffer is empty and the data is at least as large as the buffer, so write it directly.
        out.write(buffer, byteOffsetInt, byteCountInt);
        return;
      } else {
        // Copy as many bytes as fit into this.buffer starting at index.
        int length = Math.min(byteCountInt, this.buffer.length - index);
        System.arraycopy(buffer, byteOffsetInt, this.buffer, index, length);
        index += length;
        i += length;
        flushIfFull();
      }
    } while (i < byteCount);
  }

  @Override
  public void flush() throws IOException {
    flushBuffer();
    out.flush();
  }

  private void flushBuffer() throws IOException {
    if (index > 0) {
      out.write(buffer, 0, index);
      index = 0;
    }
  }

  private void flushIfFull() throws IOException {
    if (index == buffer.length) {
      flushBuffer();
    }
  }

  @Override
  public void close() throws IOException {
    try {
      flush();
    } finally {
      out.close();
    }

    release();
  }

  private void release() {
    if (buffer != null) {
      pool.put(buffer);
      buffer = null;
    }
  }
}
