/*
 * Checks the cache sizes MemorySizeCalculator derives from screen size and device memory class,
 * once for a normal device and once for a low-RAM device, in a single test.
 */
package cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class MemorySizeCalculatorTest {

    // The device answers the (hidden) service name the calculator asks for with its ActivityManager.
    private MemorySizeCalculator onDevice(boolean lowRam) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The memory class is set to 64 on both devices, so only the low-RAM flag differs between
        // the two calculators.
        shadowOf(am).setMemoryClass(64);
        shadowOf(am).setIsLowRamDevice(lowRam);
        // The calculator looks its ActivityManager up under the name StringDecoder returns, so the
        // shadowed manager is registered under that same name.
        shadowOf(app).setSystemService(StringDecoder.decode(new byte[]{}, ""), am);
        return new MemorySizeCalculator.Builder(app).build();
    }

    @Test
    public void memorySizesOnALowRamAndANormalDevice() {
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // One screen's worth of bytes, at 4 bytes per ARGB pixel; each expected size below is a
        // multiple of it.
        int screen = metrics.widthPixels * metrics.heightPixels * 4;

        MemorySizeCalculator normal = onDevice(false);
        assertEquals(screen, normal.getMemoryCacheSize());
        assertEquals(2 * screen, normal.getBitmapPoolSize());
        assertEquals(4 * 1024 * 1024, normal.getArrayPoolSize());

        // On the low-RAM device the memory cache stays at one screen, the bitmap pool drops to 0
        // and the array pool halves from 4 MiB to 2 MiB.
        MemorySizeCalculator lowRam = onDevice(true);
        assertEquals(screen, lowRam.getMemoryCacheSize());
        assertEquals(0, lowRam.getBitmapPoolSize());
        assertEquals(2 * 1024 * 1024, lowRam.getArrayPoolSize());
    }
}
