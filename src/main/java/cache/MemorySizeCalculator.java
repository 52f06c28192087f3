/*
 * Splits a memory budget between a memory cache, a bitmap pool and an array pool, based on the
 * app's memory class and the screen size. Builder gathers the fractions, the screen counts and the
 * two sources (an ActivityManager and the screen dimensions), and build passes them to the
 * constructor. The constructor computes all three sizes once into final fields, which the getters
 * return. The budget is a fraction of the memory class, with a smaller fraction on low-RAM
 * devices. The array pool is taken out first, and the remainder goes to the cache and pool
 * targets, scaled down in proportion when they do not fit.
 */
package cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

import com.appsflyer.glide.util.Preconditions;

import util.StringDecoder;

/**
 * A class for calculating some typical memory cache and bitmap pool sizes for an average use
 * case based on the screen size and available memory on the current device.
 */
public final class MemorySizeCalculator {

    /**
     * Default memory-cache size, in screens, below Android O.
     */
    static final int DEFAULT_SCREENS = 4;
    private static final int DEFAULT_BITMAP_POOL_SCREENS = 2;
    private static final String TAG;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    private final int bitmapPoolSize;
    private final int memoryCacheSize;
    private final int arrayPoolSize;
    private final Context context;

    /**
     * Source of the screen width and height used in the bytes-per-screen calculation, replaceable
     * through Builder.setScreenDimensions.
     */
    interface ScreenDimensions {
        int getWidthPixels();
        int getHeightPixels();
    }

    MemorySizeCalculator(Builder builder) {
        this.context = builder.context;
        // Low-RAM devices get half the requested array pool, so 4 MiB becomes 2 MiB.
        arrayPoolSize = isLowMemoryDevice(builder.activityManager)
                ? builder.arrayPoolSizeBytes / 2
                : builder.arrayPoolSizeBytes;

        int maxSize = memorySize(builder.activityManager,
                builder.memoryCacheFraction,
                builder.lowMemoryCacheFraction);

        int widthPixels = builder.screenDimensions.getWidthPixels();
        int heightPixels = builder.screenDimensions.getHeightPixels();
        // Bytes for one full screen at four bytes per pixel; 1080 x 1920 gives 8,294,400.
        float screenSize = widthPixels * heightPixels * 4;

        // Targets are counted in whole screens: with 1 cache screen and 2 pool screens, that
        // display yields 8,294,400 and 16,588,800 bytes.
        int targetMemoryCacheSize = Math.round(builder.memoryCacheScreens * screenSize);
        int targetBitmapPoolSize = Math.round(screenSize * builder.bitmapPoolScreens);

        // The array pool is reserved before the other two are sized, so only the remainder is
        // shared out.
        int available = maxSize - arrayPoolSize;
        float totalWeight = builder.memoryCacheScreens + builder.bitmapPoolScreens;
        int totalTargetSize = targetBitmapPoolSize + targetMemoryCacheSize;
        // With a memory class of 256 MB and a fraction of 0.4, maxSize is 107,374,182 and
        // available is 103,179,878, so a 24,883,200-byte target fits and is used as is.
        if (totalTargetSize <= available) {
            bitmapPoolSize = targetBitmapPoolSize;
            memoryCacheSize = targetMemoryCacheSize;
        } else {
            // When the targets do not fit, the remainder is split by screen weight; for example,
            // available 12,000,000 over 3 screens gives part 4,000,000, so the pool gets 8,000,000
            // and the cache 4,000,000.
            float part = available / totalWeight;
            bitmapPoolSize = Math.round(builder.bitmapPoolScreens * part);
            memoryCacheSize = Math.round(part * builder.memoryCacheScreens);
        }
        if (Log.isLoggable(StringDecoder.decode(new byte[]{}, ""), Log.DEBUG)) {
            Log.d(StringDecoder.decode(new byte[]{}, ""), ""
                    + StringDecoder.decode(new byte[]{}, "") + formatSize(bitmapPoolSize)
                    + StringDecoder.decode(new byte[]{}, "") + formatSize(memoryCacheSize)
                    + StringDecoder.decode(new byte[]{}, "") + formatSize(arrayPoolSize)
                    + StringDecoder.decode(new byte[]{}, "") + (totalTargetSize > maxSize)
                    + StringDecoder.decode(new byte[]{}, "") + formatSize(maxSize)
                    + StringDecoder.decode(new byte[]{}, "") + builder.activityManager.getMemoryClass()
                    + StringDecoder.decode(new byte[]{}, "") + isLowMemoryDevice(
                        builder.activityManager));
        }
    }

    public int getBitmapPoolSize() {
        return bitmapPoolSize;
    }

    public int getMemoryCacheSize() {
        return memoryCacheSize;
    }

    public int getArrayPoolSize() {
        return arrayPoolSize;
    }

    private static int memorySize(ActivityManager activityManager, float maxSizeMultiplier,
                                  float lowMemoryMaxSizeMultiplier) {
        // getMemoryClass reports megabytes, so it is scaled to bytes before the fraction is
        // applied; 256 becomes 268,435,456.
        int memoryClassBytes = activityManager.getMemoryClass() * 1024 * 1024;
        boolean isLowMemoryDevice = isLowMemoryDevice(activityManager);
        // Low-RAM devices use the low-memory fraction, 0.33 by default instead of 0.4.
        return Math.round(memoryClassBytes * (isLowMemoryDevice ? lowMemoryMaxSizeMultiplier
                : maxSizeMultiplier));
    }

    /**
     * Formats byte counts for the debug log with the platform file-size formatter.
     */
    private String formatSize(int size) {
        return Formatter.formatFileSize(context, size);
    }

    /**
     * @see ActivityManager#isLowRamDevice()
     */
    static boolean isLowMemoryDevice(ActivityManager activityManager) {
        // Before KitKat the device is always treated as low-RAM, since isLowRamDevice is only
        // available from that API level.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? activityManager.isLowRamDevice()
                : true;
    }

    /**
     * A builder for the constants and sources used to calculate the memory cache and
     * bitmap pool sizes.
     */
    public static final class Builder {
        /**
         * Share of the memory class used as the total budget on normal devices;
         * DEFAULT_LOW_MEMORY_CACHE_FRACTION applies on low-RAM ones instead.
         */
        static final float DEFAULT_MEMORY_CACHE_FRACTION = 0.4f;
        static final float DEFAULT_LOW_MEMORY_CACHE_FRACTION = 0.33f;

        /**
         * 4 MiB, that is 4,194,304 bytes, before any low-RAM halving.
         */
        static final int DEFAULT_ARRAY_POOL_SIZE_BYTES = 4 * 1024 * 1024;
        /**
         * From Android O on, the memory cache defaults to one screen instead of four.
         */
        static final int DEFAULT_MEMORY_CACHE_SCREENS =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? DEFAULT_SCREENS : 1;
        static final int DEFAULT_BITMAP_POOL_SCREENS_UNUSED = 2;

        final Context context;

        float bitmapPoolScreens = DEFAULT_BITMAP_POOL_SCREENS;
        float memoryCacheScreens = DEFAULT_MEMORY_CACHE_SCREENS;
        float memoryCacheFraction = DEFAULT_MEMORY_CACHE_FRACTION;
        float lowMemoryCacheFraction = DEFAULT_LOW_MEMORY_CACHE_FRACTION;

        int arrayPoolSizeBytes = DEFAULT_ARRAY_POOL_SIZE_BYTES;

        ScreenDimensions screenDimensions;
        ActivityManager activityManager;

        public Builder(Context context) {
            this.context = context;
            // The returned system service is cast to ActivityManager, which the calculator needs
            // for the memory class and the low-RAM check.
            activityManager = (ActivityManager)
                    context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            screenDimensions = new DisplayMetricsScreenDimensions(context.getResources().getDisplayMetrics());
            // On Android O and later, low-RAM devices get no bitmap pool by default; a later
            // setBitmapPoolScreens call can still override this.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isLowMemoryDevice(activityManager)) {
                bitmapPoolScreens = 0;
            }
        }

        public Builder setBitmapPoolScreens(float bitmapPoolScreens) {
            // Negative screen counts are rejected; zero is allowed and removes that share from
            // both the target and the proportional split.
            Preconditions.checkArgument(bitmapPoolScreens >= 0,
                    StringDecoder.decode(new byte[]{}, ""));
            this.bitmapPoolScreens = bitmapPoolScreens;
            return this;
        }

        public Builder setMemoryCacheScreens(float memoryCacheScreens) {
            Preconditions.checkArgument(memoryCacheScreens >= 0,
                    StringDecoder.decode(new byte[]{}, ""));
            this.memoryCacheScreens = memoryCacheScreens;
            return this;
        }

        public Builder setMemoryCacheFraction(float memoryCacheFraction) {
            // Fractions must lie between 0 and 1 inclusive, because they scale the whole memory
            // class.
            Preconditions.checkArgument(memoryCacheFraction >= 0 && memoryCacheFraction <= 1,
                    StringDecoder.decode(new byte[]{}, ""));
            this.memoryCacheFraction = memoryCacheFraction;
            return this;
        }

        public Builder setLowMemoryCacheFraction(float lowMemoryCacheFraction) {
            Preconditions.checkArgument(lowMemoryCacheFraction >= 0 && lowMemoryCacheFraction <= 1,
                    StringDecoder.decode(new byte[]{}, ""));
            this.lowMemoryCacheFraction = lowMemoryCacheFraction;
            return this;
        }

        public Builder setArrayPoolSizeBytes(int arrayPoolSizeBytes) {
            // Taken as is; the constructor halves it on low-RAM devices.
            this.arrayPoolSizeBytes = arrayPoolSizeBytes;
            return this;
        }

        /**
         * Replaces the ActivityManager found in the constructor, which changes both the memory
         * class and the low-RAM answer used by the calculation.
         */
        Builder setActivityManager(ActivityManager activityManager) {
            this.activityManager = activityManager;
            return this;
        }

        /**
         * Replaces the display-metrics source for the screen width and height.
         */
        Builder setScreenDimensions(ScreenDimensions screenDimensions) {
            this.screenDimensions = screenDimensions;
            return this;
        }

        /**
         * All sizes are computed here, once, from the builder's current values; later builder
         * changes do not affect the returned calculator.
         */
        public MemorySizeCalculator build() {
            return new MemorySizeCalculator(this);
        }
    }

    /**
     * Reads the width and height directly from the DisplayMetrics captured in the Builder
     * constructor.
     */
    private static final class DisplayMetricsScreenDimensions implements ScreenDimensions {
        private final DisplayMetrics displayMetrics;

        DisplayMetricsScreenDimensions(DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }

        @Override
        public int getWidthPixels() {
            return displayMetrics.widthPixels;
        }

        @Override
        public int getHeightPixels() {
            return displayMetrics.heightPixels;
        }
    }
}
