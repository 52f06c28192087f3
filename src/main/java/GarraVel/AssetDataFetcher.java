/*
 * Opens one asset when a load is requested and passes it to a callback, while subclasses decide
 * how the concrete type is opened and closed. The opened value is kept in a field so that cleanup,
 * run after loadData, can close it. An IOException is logged at debug level and reported through
 * onLoadFailed instead of being thrown.
 */
package GarraVel;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

public abstract class AssetDataFetcher<T> implements DataFetcher<T> {
  private static String TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");

  private final String assetPath;
  private final AssetManager assetManager;

  private T data;

  public AssetDataFetcher(AssetManager assetManager, String assetPath) {
    this.assetManager = assetManager;
    this.assetPath = assetPath;
  }

  @Override
  public void loadData(com.appsflyer.glide.Priority priority,
                       DataCallback<? super T> callback) {
    try {
      data = loadResource(assetManager, assetPath);
      callback.onDataReady(data);
    } catch (IOException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), e);
      }
      callback.onLoadFailed(e);
    }
  }

  @Override
  public void cleanup() {
    // This is null when loadData never ran or the open failed, so there is nothing to close.
    if (data == null) {
      return;
    }
    try {
      closeData(data);
    } catch (IOException e) {
      // Ignored.
    }
  }

  @Override
  public void cancel() {
    // do nothing.
  }

  @Override
  public com.appsflyer.glide.load.DataSource getDataSource() {
    return com.appsflyer.glide.load.DataSource.LOCAL;
  }

  protected abstract T loadResource(AssetManager assetManager, String assetPath) throws IOException;

  protected abstract void closeData(T data) throws IOException;
}
