// Stand-in for Glide's entry point (relocated under com.appsflyer.glide; Glide is served only as an AAR):
// with(Context).load(String).into(ImageView) loads an image from an http(s) URL, a content Uri, an
// android_asset file or a local file on a worker thread through the repo's own loaders and fetchers
// (JaldaTix, GarraVel, ObneLin, bytes, filesystem), decodes it scaled to the view and sets it on the
// main thread.
package com.appsflyer.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.appsflyer.glide.load.model.MultiModelLoaderFactory;
import com.appsflyer.glide.load.model.ModelLoader;
import com.appsflyer.glide.load.model.GlideUrl;
import GarraVel.ArrayPoolOutputStream;
import GarraVel.AssetFileDescriptorFetcher;
import GarraVel.DataFetcher;
import JaldaTix.GlideUrlLoader;
import JaldaTix.LegacyUrlLoader;
import JaldaTix.UriLoader;
import ObneLin.FileLoader;
import bytes.ByteArrayResource;
import bytes.ByteBufferFetcher;
import filesystem.FileSystem;
import com.appsflyer.glide.load.engine.bitmap_recycle.ArrayPool;
import okio.Okio;
import rewind.Rewinder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {
    private static final String ASSET_PREFIX = "/android_asset/";
    private static Glide glide;

    private final Context context;
    private final MultiModelLoaderFactory loaders = new MultiModelLoaderFactory();
    private final ArrayPool arrayPool = new ArrayPool(4 * 1024 * 1024);
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Glide(Context context) {
        this.context = context;
        loaders.append(Uri.class, InputStream.class, new LegacyUrlLoader.Factory())
                .append(Uri.class, InputStream.class, new UriLoader.Factory(context))
                .append(GlideUrl.class, InputStream.class, new GlideUrlLoader.Factory());
    }

    /**
     * Returns the one Glide itself, where the library's Glide.with(Context) returns a
     * RequestManager tied to the context's lifecycle.
     */
    public static synchronized Glide with(Context context) {
        if (glide == null) {
            glide = new Glide(context.getApplicationContext());
        }
        return glide;
    }

    public Request load(String model) {
        return new Request(model);
    }

    /** One image load of a model. */
    public final class Request {
        private final String model;

        Request(String model) {
            this.model = model;
        }

        public void into(final ImageView view) {
            // A view not yet laid out gets Integer.MIN_VALUE, so decode skips sampling and keeps
            // the full size; Glide instead waits for the view's layout to learn its size.
            final int width = view.getWidth() > 0 ? view.getWidth() : Integer.MIN_VALUE;
            final int height = view.getHeight() > 0 ? view.getHeight() : Integer.MIN_VALUE;
            // There is no cache and no cancelling: each call fetches and decodes again, and an
            // earlier load that finishes last overwrites the view, whereas Glide caches results
            // and clears a view's previous request.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitmap = decode(fetch(model, width, height), width, height);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception e) {
                        // A failure is only logged; Glide also passes it to request listeners and
                        // shows the error drawable when one is set.
                        Log.w("Glide", "load failed: " + model, e);
                    }
                }
            });
        }
    }

    /** The model's bytes, read through the loader or fetcher for its kind. */
    private byte[] fetch(String model, int width, int height) throws Exception {
        Uri uri = Uri.parse(model);
        com.appsflyer.glide.load.Options options = new com.appsflyer.glide.load.Options();
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            String path = uri.getPath();
            if (path.startsWith(ASSET_PREFIX)) {
                return read(new AssetFileDescriptorFetcher(context.getAssets(), path.substring(ASSET_PREFIX.length())));
            }
            File file = new FileLoader().buildLoadData(new File(path), width, height, options).get();
            return copy(Okio.buffer(FileSystem.DEFAULT.source(file)).inputStream());
        }
        for (ModelLoader<Uri, InputStream> loader : loaders.build(Uri.class, InputStream.class)) {
            if (loader.handles(uri)) {
                ModelLoader.LoadData<InputStream> loadData = loader.buildLoadData(uri, width, height, options);
                if (loadData != null) {
                    return read(loadData.fetcher);
                }
            }
        }
        throw new IOException("no loader for " + model);
    }

    private <T> byte[] read(DataFetcher<T> fetcher) throws Exception {
        final Object[] result = new Object[1];
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<T>() {
            @Override
            public void onDataReady(T data) {
                result[0] = data;
            }

            @Override
            public void onLoadFailed(Exception e) {
                result[0] = e;
            }
        });
        try {
            if (result[0] instanceof Exception) {
                throw (Exception) result[0];
            }
            if (result[0] instanceof android.content.res.AssetFileDescriptor) {
                return copy(((android.content.res.AssetFileDescriptor) result[0]).createInputStream());
            }
            return copy((InputStream) result[0]);
        } finally {
            fetcher.cleanup();
        }
    }

    /** Copies a stream through a pooled buffer. */
    private byte[] copy(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = arrayPool.get(8192, byte[].class);
        try (InputStream input = in; ArrayPoolOutputStream out = new ArrayPoolOutputStream(bytes, arrayPool)) {
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            arrayPool.put(buffer);
        }
        return new ByteArrayResource(bytes.toByteArray()).get();
    }

    /** Reads the bounds, rewinds, then decodes sampled down to the view's size. */
    private static Bitmap decode(byte[] data, int width, int height) throws IOException {
        Rewinder<ByteBuffer> rewinder = new ByteBufferFetcher.Factory().build(ByteBuffer.wrap(data));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream(rewinder.rewindAndGet()), null, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(stream(rewinder.rewindAndGet()), null, options);
        rewinder.cleanup();
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        return bitmap;
    }

    /** A stream that reads the buffer from its position on, moving it. */
    private static InputStream stream(final ByteBuffer buffer) {
        return new InputStream() {
            @Override
            public int read() {
                return buffer.hasRemaining() ? buffer.get() & 0xff : -1;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (!buffer.hasRemaining()) {
                    return -1;
                }
                len = Math.min(len, buffer.remaining());
                buffer.get(b, off, len);
                return len;
            }
        };
    }
}
