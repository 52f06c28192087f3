package GarraVel;

/**
 * An interface for lazily retrieving data.
 *
 * @param <T> The type of data returned.
 */
public interface DataFetcher<T> {

  /**
   * Callback that is notified when a load finishes.
   */
  interface DataCallback<T> {

    /** Called with the loaded data if the load succeeded. */
    void onDataReady(T data);

    /**
     * Called when the load fails.
     *
     * @param e an {@link Exception} indicating why the load failed.
     */
    void onLoadFailed(Exception e);
  }

  /**
   * Fetch data from which a resource can be decoded.
   *
   * @param priority The priority with which the request should be completed.
   * @param callback The callback to use when the request is complete.
   */
  void loadData(com.appsflyer.glide.Priority priority, DataCallback<? super T> callback);

  /**
   * Cleanup or recycle any resources used by this data fetcher.
   */
  void cleanup();

  /**
   * Attempt to cancel this fetcher.
   */
  void cancel();

  /**
   * Returns the {@link Class} of the data this fetcher will attempt to obtain.
   */
  Class<T> getDataClass();

  /**
   * Returns the source that this fetcher will attempt to load from.
   */
  com.appsflyer.glide.load.DataSource getDataSource();
}
