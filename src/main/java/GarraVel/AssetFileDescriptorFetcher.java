/*
 * Specializes the asset fetcher for file descriptors: loading opens the asset with
 * AssetManager.openFd, and cleanup closes the descriptor. The abstract hooks delegate to
 * openResource and close, which are protected so a subclass can change how descriptors are
 * obtained or released without touching the load and cleanup flow.
 */
package GarraVel;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

/** Loads {@link android.content.res.AssetFileDescriptor}s for a local asset. */
public class AssetFileDescriptorFetcher extends AssetDataFetcher<AssetFileDescriptor> {

  public AssetFileDescriptorFetcher(AssetManager assetManager, String assetPath) {
    super(assetManager, assetPath);
  }

  @Override
  protected AssetFileDescriptor loadResource(AssetManager assetManager, String path)
      throws IOException {
    return openResource(assetManager, path);
  }

  @Override
  protected void closeData(AssetFileDescriptor data) throws IOException {
    close(data);
  }

  protected AssetFileDescriptor openResource(AssetManager assetManager, String path)
      throws IOException {
    return assetManager.openFd(path);
  }

  protected void close(AssetFileDescriptor assetFileDescriptor) throws IOException {
    assetFileDescriptor.close();
  }

  /**
   * Reports the same type that loadResource returns.
   */
  @Override
  public Class<AssetFileDescriptor> getDataClass() {
    return AssetFileDescriptor.class;
  }
}
