/*
 * Fetches a remote resource over HTTP as an InputStream: loadData opens a connection to the
 * model's URL, checks the status and hands the stream to the callback, or hands the IOException to
 * onLoadFailed. cancel only sets a flag, and cleanup closes what the fetch opened.
 */
package GarraVel;

import android.util.Log;

import com.appsflyer.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** Loads an {@link InputStream} for a URL model over HTTP. */
public class HttpUrlFetcher implements DataFetcher<InputStream> {
  private static String TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");

  private final GlideUrl url;
  /**
   * Used as both the connect and the read timeout, in milliseconds.
   */
  private final int timeout;

  /**
   * Kept in fields so cleanup can close what loadData opened.
   */
  private HttpURLConnection urlConnection;
  private InputStream stream;
  /**
   * Volatile because cancel may run on a different thread from loadData.
   */
  private volatile boolean isCancelled;

  public HttpUrlFetcher(GlideUrl url, int timeout) {
    this.url = url;
    this.timeout = timeout;
  }

  @Override
  public void loadData(com.appsflyer.glide.Priority priority,
                       DataCallback<? super InputStream> callback) {
    try {
      // onDataReady gets whatever loadData returns, including null after a cancel.
      callback.onDataReady(loadData());
    } catch (IOException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), e);
      }
      callback.onLoadFailed(e);
    }
  }

  private InputStream loadData() throws IOException {
    urlConnection = (HttpURLConnection) url.toURL().openConnection();
    urlConnection.setConnectTimeout(timeout);
    urlConnection.setReadTimeout(timeout);
    // Each request goes to the network, not the HTTP cache.
    urlConnection.setUseCaches(false);
    urlConnection.setDoInput(true);
    urlConnection.setInstanceFollowRedirects(true);
    urlConnection.connect();
    // The flag is read only once connect returns, so a cancel skips reading the status and body.
    if (isCancelled) {
      return null;
    }
    int statusCode = urlConnection.getResponseCode();
    // Integer division keeps the status class: 200 and 204 give 2 and pass, while 404 gives 4 and
    // throws.
    if (statusCode / 100 != 2) {
      throw new IOException(urlConnection.getResponseMessage() + " " + statusCode);
    }
    stream = urlConnection.getInputStream();
    return stream;
  }

  @Override
  public void cleanup() {
    if (stream != null) {
      // A failed close is ignored so disconnect still runs.
      try {
        stream.close();
      } catch (IOException e) {
        // Ignored.
      }
    }
    if (urlConnection != null) {
      urlConnection.disconnect();
    }
    urlConnection = null;
  }

  @Override
  public void cancel() {
    isCancelled = true;
  }

  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  @Override
  public com.appsflyer.glide.load.DataSource getDataSource() {
    return com.appsflyer.glide.load.DataSource.REMOTE;
  }
}
