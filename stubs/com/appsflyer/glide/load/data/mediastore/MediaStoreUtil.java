// Stand-in for Glide's MediaStoreUtil (relocated under com.appsflyer.glide).
package com.appsflyer.glide.load.data.mediastore;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaStoreUtil {
    private static final int MINI_THUMB_WIDTH = 512;
    private static final int MINI_THUMB_HEIGHT = 384;

    private MediaStoreUtil() {
    }

    /** Whether a size is known and no larger than a MediaStore mini thumbnail. */
    public static boolean isThumbnailSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE
                && width <= MINI_THUMB_WIDTH && height <= MINI_THUMB_HEIGHT;
    }

    /** Whether the Uri points into the MediaStore. */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }
}
