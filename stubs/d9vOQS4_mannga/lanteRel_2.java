// Stand-in for Glide's ThumbFetcher (relocated under com.appsflyer.glide): opens a MediaStore item's
// stream through the content resolver (the decoder scales it to the thumbnail size asked for).
package d9vOQS4_mannga;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.glide.load.eir7jgU_mannga_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import GarraVel.DataFetcher;

public class lanteRel_2 implements DataFetcher<InputStream> {
    private final Context context;
    private final Uri uri;
    private InputStream stream;

    private lanteRel_2(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static lanteRel_2 eir7jgU_mannga(Context context, Uri uri) {
        return new lanteRel_2(context, uri);
    }

    @Override
    public void loadData(com.appsflyer.glide.XoO967B_mannga_2 priority, DataCallback<? super InputStream> callback) {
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
    public eir7jgU_mannga_2 getDataSource() {
        return eir7jgU_mannga_2.KW6cEZC_mannga;
    }
}
