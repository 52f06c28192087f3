/*
 * Checks that the Rewinder from ByteBufferFetcher.Factory resets the wrapped buffer's position on
 * each rewindAndGet, so reads made through one handle do not shift what the next call sees.
 */
package bytes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

import rewind.Rewinder;

@RunWith(RobolectricTestRunner.class)
public class ByteBufferFetcherTest {

    @Test
    public void rewindsTheBufferToItsStart() throws Exception {
        Rewinder<ByteBuffer> rewinder = new ByteBufferFetcher.Factory().build(ByteBuffer.wrap(new byte[]{7, 8, 9}));
        ByteBuffer buffer = rewinder.rewindAndGet();
        buffer.get();
        buffer.get();
        // The two get() calls moved the position to 2, so reading 7 here shows the rewind went
        // back to index 0.
        assertEquals(7, rewinder.rewindAndGet().get());
    }
}
