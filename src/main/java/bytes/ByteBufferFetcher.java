package bytes;

import rewind.Rewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Hands out a {@link ByteBuffer} rewound to its start.
 */
public class ByteBufferFetcher implements Rewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public ByteBuffer rewindAndGet() throws IOException {
        // Always start from the beginning so the buffer can be read again.
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Nothing to release.
    }

    public static class Factory implements Rewinder.Factory<ByteBuffer> {

        @Override
        public Rewinder<ByteBuffer> build(ByteBuffer model) {
            return create(model);
        }

        public Rewinder<ByteBuffer> create(ByteBuffer buffer) {
            return new ByteBufferFetcher(buffer);
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
