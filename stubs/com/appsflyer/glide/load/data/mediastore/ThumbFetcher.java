// Stand-in for Glide's ThumbFetcher (relocated under com.appsflyer.glide): opens a MediaStore item's
// stream through the content resolver (the decoder scales it to the thumbnail size asked for).
package com.appsflyer.glide.load.data.mediastore;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import GarraVel.DataFetcher;

/**
 * Opens the item's own stream straight from the content resolver, unlike Glide's ThumbFetcher,
 * which looks up the MediaStore thumbnail first.
 */
public class ThumbFetcher implements DataFetcher<InputStream> {
    private final Context context;
    private final Uri uri;
    private InputStream stream;

    private ThumbFetcher(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static ThumbFetcher buildImageFetcher(Context context, Uri uri) {
        return new ThumbFetcher(context, uri);
    }

    @Override
    public void loadData(com.appsflyer.glide.Priority priority, DataCallback<? super InputStream> callback) {
        try {
            stream = context.getContentResolver().openInputStream(uri);
            if (stream == null) {
                throw new FileNotFoundException(uri.toString());
            }
            callback.onDataReady(stream);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
