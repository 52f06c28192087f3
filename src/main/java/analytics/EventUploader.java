/*
 * Queues analytics events in memory and uploads them in batches as JSON POSTs from a dedicated
 * background thread. addEvent appends to a locked list and posts message 1 to the worker handler,
 * which runs processQueue. The same message is posted after ten adds, on an instant flush, by a
 * repeating one-minute task on the app handler, and by the flush and lifecycle hooks. No upload
 * happens until requestConfig has fetched the server's highest sequence number and set mReady.
 * Each batch numbers its events above the highest sequence seen, and events from a failed batch,
 * or rejected on their first try, go back to the head of the queue.
 */
package analytics;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.DebugLog;
import billing.AppUtils;
import payload.JsonPayload;
import report.AppContext;
import report.AppInfo;
import report.NetworkUtils;

public class EventUploader implements EventSender {

  private static String TAG = strings.StringDecoder.decode(new byte[] {}, "");

  /**
   * Guarded by its own monitor; addEvent appends at the tail, while failed and retried events are
   * inserted at index 0 so they keep their place ahead of newer events.
   */
  private final List<PendingEvent> mPendingList = new LinkedList<PendingEvent>();

  private boolean mEnabled = true;

  private final Map<String, List<PendingEvent>> mPendingMap =
      new HashMap<String, List<PendingEvent>>();
  /**
   * Counts adds since the last triggered send, not the list size; processQueue drains the list
   * without touching it.
   */
  private int mPendingCount = 0;

  /**
   * Held for the whole drain-and-send in processQueue, so two batches are never built or posted at
   * the same time.
   */
  private final Object mSendLock = new Object();

  /**
   * Set only by a config response with code 0 and never cleared here; until then processQueue asks
   * for config instead of sending.
   */
  private boolean mReady = false;

  /**
   * Bound to mHandlerThread's looper, so the blocking postSync in sendBatch never runs on the
   * thread that calls addEvent.
   */
  private Handler mHandler;
  private HandlerThread mHandlerThread;

  /**
   * Stops requestConfig from starting a second request while one is in flight; both callbacks
   * clear it.
   */
  private boolean mRequesting = false;

  /**
   * Re-posts itself after each run, which forms a send attempt every 60 seconds until
   * cancelPeriodic removes it.
   */
  private final Runnable mPeriodicTask =
      new Runnable() {
        @Override
        public void run() {
          scheduleSend();
          schedulePeriodic();
        }
      };

  private boolean mDebuggable = false;

  long mLastRequestTime = 0;
  int mRetryCount = 0;

  /**
   * Batch identifier, seeded with the construction time in milliseconds and moved forward on each
   * batch in sendBatch.
   */
  private long id = System.currentTimeMillis();

  /**
   * Highest sequence number known from either local numbering or the server; updateSequence only
   * ever raises it.
   */
  private long mSequence = 0;
  private final Context mContext = AppContext.getContext();

  /**
   * The worker thread is started before schedulePeriodic, because the periodic task calls
   * scheduleSend, which needs mHandler.
   */
  EventUploader() {
    mDebuggable = AppInfo.isDebuggable(mContext);
    startHandlerThread();
    schedulePeriodic();

    long appId = SdkConfig.getAppId();
    String configuredKey = SdkConfig.getAppKey();
    // Config is fetched early only when an app id of zero or more and a non-empty key are
    // configured; otherwise the first processQueue run that passes its checks asks for it.
    if (appId >= 0 && !TextUtils.isEmpty(configuredKey)) {
      requestConfig();
    }
  }

  @Override
  public void addEvent(String event, JsonPayload eventPayload, boolean instantFlush) {

    mPendingCount++;

    synchronized (mPendingList) {
      mPendingList.add(new PendingEvent(event, eventPayload));
    }
    DebugLog.v(TAG, strings.StringDecoder.decode(new byte[] {}, "") + event);
    // With instantFlush false, the tenth add since the last trigger schedules a send and resets
    // the count, and the eleventh starts counting from one again.
    if (mPendingCount >= 10 || instantFlush) {
      mPendingCount = 0;
      scheduleSend();
    }
  }

  public void sendMessage(int what) {
    // Removing any queued message with the same code first collapses a burst of requests into one
    // pending processQueue run.
    mHandler.removeMessages(what);
    mHandler.sendEmptyMessage(what);
  }

  public void scheduleSend() {
    sendMessage(1);
  }

  /**
   * Removing before posting keeps at most one pending copy of the task; failures from the app
   * handler are ignored.
   */
  private void schedulePeriodic() {
    try {
      AppContext.getHandler().removeCallbacks(mPeriodicTask);
    } catch (Exception exp) {
    }
    try {
      AppContext.getHandler().postDelayed(mPeriodicTask, 1000 * 60);
    } catch (Exception exp) {
    }
  }

  private void cancelPeriodic() {
    try {
      AppContext.getHandler().removeCallbacks(mPeriodicTask);
    } catch (Exception exp) {
    }
  }

  private void startHandlerThread() {
    mHandlerThread = new HandlerThread(strings.StringDecoder.decode(new byte[] {}, ""));
    mHandlerThread.start();

    mHandler =
        new Handler(mHandlerThread.getLooper()) {
          @Override
          public void handleMessage(Message handlerMessage) {
            super.handleMessage(handlerMessage);
            int msg = handlerMessage.what;
            switch (msg) {
              case 1:
                processQueue();
                break;
              default:
                break;
            }
          }
        };
  }

  private void processQueue() {

    // Without a network or a valid app key and a positive id, events stay queued for a later
    // attempt.
    if (!NetworkUtils.isConnected(mContext)
        || TextUtils.isEmpty(SdkConfig.getAppKey())
        || SdkConfig.getAppId() <= 0) {
      DebugLog.v(TAG, strings.StringDecoder.decode(new byte[] {}, ""));
      return;
    }

    // The config success callback calls scheduleSend, so the events queued now go out once mReady
    // is set.
    if (!mReady) {
      requestConfig();
      return;
    }

    synchronized (mSendLock) {

      // While disabled the queue is not drained, so events keep accumulating until
      // setEnabled(true).
      if (!mEnabled) {
        Log.v(TAG, strings.StringDecoder.decode(new byte[] {}, ""));
        return;
      }

      final List<PendingEvent> sendList;
      // The whole queue is moved to a local list under the lock, which is then released, so
      // addEvent is not blocked during the network call.
      synchronized (mPendingList) {
        if (mPendingList.size() == 0) {
          return;
        }

        sendList = new LinkedList<PendingEvent>();
        final Iterator<PendingEvent> iterator = mPendingList.iterator();
        while (iterator.hasNext()) {
          sendList.add(iterator.next());
          iterator.remove();
        }
      }

      if (!sendList.isEmpty()) {
        // On failure every event gets its sequence and send count reset, so the next attempt
        // numbers it again from mSequence.
        final List<PendingEvent> backup = new LinkedList<PendingEvent>(sendList);
        if (!sendBatch(sendList)) {
          // put the whole batch back at the head of the queue with fresh sequence numbers
          for (PendingEvent item : backup) {
            item.setSequence(0);
            item.setSendCount(0);
          }
          synchronized (mPendingList) {
            // Inserted at index 0 so the failed batch goes ahead of events added while it was
            // being sent.
            mPendingList.addAll(0, backup);
          }
          sendList.clear();
        }
      }
    }
  }

  /**
   * Returns true only when a response arrives, parses, and carries code 0; any other outcome makes
   * processQueue re-queue the whole list.
   */
  private boolean sendBatch(List<PendingEvent> list) {
    final long appId = SdkConfig.getAppId();
    final String verName = AppInfo.getVerName(AppContext.getContext());
    final int verCode = AppInfo.getVerCode(AppContext.getContext());
    final int clientTime = AppUtils.getCurrentTime();

    final JSONArray eventArray = new JSONArray();
    final JSONObject body = new JSONObject();
    try {

      // Example: with mSequence at 100 and three unnumbered events, they get 101, 102 and 103,
      // mSequence becomes 103, and localMax ends as 103.
      long nextSequence = getSequence();
      long localMax = nextSequence;
      for (final Iterator<PendingEvent> iterator = list.iterator(); iterator.hasNext(); ) {
        final PendingEvent item = iterator.next();

        // The send count lets handleResponse tell a first attempt (count 1) from a later one.
        item.setSendCount(item.getSendCount() + 1);
        if (item.getSequence() == 0) {
          ++nextSequence;
          updateSequence(nextSequence);
          item.setSequence(nextSequence);
        }
        // Holds the sequence of the last event in the list, which is sent as the batch's highest
        // number.
        localMax = item.getSequence();

        JSONObject event = new JSONObject();
        event.put(strings.StringDecoder.decode(new byte[] {}, ""), item.getSequence());
        event.put(strings.StringDecoder.decode(new byte[] {}, ""), item.getName());
        event.put(strings.StringDecoder.decode(new byte[] {}, ""), item.getTime());
        event.put(strings.StringDecoder.decode(new byte[] {}, ""), item.getPayload().toJSONObject());
        eventArray.put(event);
      }

      body.put(strings.StringDecoder.decode(new byte[] {}, ""), appId);
      body.put(strings.StringDecoder.decode(new byte[] {}, ""), SdkConfig.getAppKey());
      body.put(strings.StringDecoder.decode(new byte[] {}, ""), localMax);
      body.put(strings.StringDecoder.decode(new byte[] {}, ""), clientTime);
      body.put(strings.StringDecoder.decode(new byte[] {}, ""), verName);
      body.put(strings.StringDecoder.decode(new byte[] {}, ""), verCode);
      // The event array is added as a JSON string, not as a nested array.
      body.put(strings.StringDecoder.decode(new byte[] {}, ""), eventArray.toString());
      // Example: an id of 5000 with the clock at 4990 becomes 5001, and with the clock at 6000 it
      // jumps to 6000, so ids rise with every batch and never lag the clock.
      id += 1;
      long cur = System.currentTimeMillis();
      if (id < cur) {
        id = cur;
      }
      body.put(strings.StringDecoder.decode(new byte[] {}, ""), id);
      Log.d(TAG, strings.StringDecoder.decode(new byte[] {}, "") + localMax + strings.StringDecoder.decode(new byte[] {}, "") + id);

      String batchData = body.toString();
      if (DebugLog.getDebug()) {
        DebugLog.v(TAG, strings.StringDecoder.decode(new byte[] {}, "") + batchData);
      }
      String url = buildUrlForSend("");
      // A blocking call on the worker thread; a null result is treated as a transport failure
      // below.
      String response = calviNex.HttpHelper.postSync(
          url, batchData);
      if (DebugLog.getDebug()) {
        DebugLog.v(TAG, strings.StringDecoder.decode(new byte[] {}, "") + response);
      }
      if (response != null) {
        try {
          JSONObject jsonResponse = new JSONObject(response);
          long errorCode = jsonResponse.getLong(strings.StringDecoder.decode(new byte[] {}, ""));
          if (errorCode == 0) {
            // Code 0 means the batch was accepted; handleResponse may still re-queue single
            // events, but the batch counts as sent.
            handleResponse(jsonResponse.getJSONObject(strings.StringDecoder.decode(new byte[] {}, "")), list);
          } else {
            return false;
          }
        } catch (Exception e) {
          e.printStackTrace();
          return false;
        }
      } else {
        try {
          calviNex.Reporter.report(
              AppContext.getContext(), strings.StringDecoder.decode(new byte[] {}, "") + url);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return false;
      }
    } catch (JSONException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * Reads the server's highest id, a required string field, and the list of per-event results; a
   * missing field throws, and the catch below then skips both the sequence update and any
   * re-queue.
   */
  private void handleResponse(JSONObject response, List<PendingEvent> sendList) {

    try {
      long maxId = response.getLong(strings.StringDecoder.decode(new byte[] {}, ""));
      response.getString(strings.StringDecoder.decode(new byte[] {}, ""));
      JSONArray failedIdArray =
          response.getJSONArray(strings.StringDecoder.decode(new byte[] {}, ""));

      List<PendingEvent> retryList = new LinkedList<>();

      if (failedIdArray != null && failedIdArray.length() > 0 && sendList != null && sendList.size() > 0) {
        for (int i = 0; i < failedIdArray.length(); ++i) {
          JSONObject obj = failedIdArray.getJSONObject(i);
          long id = obj.getLong(strings.StringDecoder.decode(new byte[] {}, ""));
          int eventStatus = obj.getInt(strings.StringDecoder.decode(new byte[] {}, ""));
          // Status -1 marks a rejected event, which is matched against the sent list by sequence
          // number.
          if (eventStatus == -1) {
            Log.d(TAG, strings.StringDecoder.decode(new byte[] {}, "") + id);
            for (PendingEvent item : sendList) {
              if (item.getSequence() == id) {
                Log.d(
                    TAG,
                    strings.StringDecoder.decode(new byte[] {}, "")
                        + id
                        + strings.StringDecoder.decode(new byte[] {}, "")
                        + item.getSendCount());
                // only events that failed on their first attempt are retried
                if (item.getSendCount() == 1) {
                  item.setSequence(0);
                  item.setSendCount(0);
                  retryList.add(item);
                }
              }
            }
          }
        }
      }
      // updateSequence ignores values at or below mSequence, so numbering never goes backwards.
      updateSequence(maxId);
      if (!retryList.isEmpty()) {
        synchronized (mPendingList) {
          mPendingList.addAll(0, retryList);
        }
      }
    } catch (Exception exp) {
      exp.printStackTrace();
    }
  }

  private void removeExpired(List<PendingEvent> list, int maxId) {
    for (Iterator<PendingEvent> iterator = list.iterator(); iterator.hasNext(); ) {
      PendingEvent item = iterator.next();
      // Example: with maxId 50, events numbered 12 and 50 are removed, while 51 and unnumbered
      // events (sequence 0) stay.
      if (item.getSequence() != 0 && maxId >= item.getSequence()) {
        Log.d(TAG, strings.StringDecoder.decode(new byte[] {}, "") + item.getSequence());
        iterator.remove();
      }
    }
  }

  private void removeExpired(Map<Long, List<PendingEvent>> map, int maxId) {
    if (map == null) {
      return;
    }
    for (final Iterator<Map.Entry<Long, List<PendingEvent>>> mapIt = map.entrySet().iterator();
        mapIt.hasNext(); ) {
      final Map.Entry<Long, List<PendingEvent>> entry = mapIt.next();
      final List<PendingEvent> list = entry.getValue();
      removeExpired(list, maxId);
      // Entries whose list becomes empty are removed, so no empty list is left in the map.
      if (list.isEmpty()) {
        mapIt.remove();
      }
    }
  }

  @Override
  public void resetAndFlush() {
    // Clears the retry counter before scheduling a send.
    mRetryCount = 0;
    scheduleSend();
  }

  @Override
  public void flush() {
    scheduleSend();
  }

  /**
   * Builds scheme, host, base path, subPath, and the merged query from a base URL stored under a
   * key; any exception yields the empty string.
   */
  private String buildUrl(String subPath, String query) {
    String url = "";
    try {
      String urlBase =
          AppUtils.getByKey(
              AppContext.getContext(), strings.StringDecoder.decode(new byte[] {}, ""), "");
      if (DebugLog.getDebug()) {
        Log.v(TAG, strings.StringDecoder.decode(new byte[] {}, "") + urlBase);
      }
      Uri uri = Uri.parse(urlBase);
      String scheme = uri.getScheme();
      String host = uri.getHost();
      String path = uri.getPath();
      String queryString = uri.getQuery();

      // The caller's query replaces an empty base query or is appended to an existing one.
      if (!TextUtils.isEmpty(query)) {
        if (TextUtils.isEmpty(queryString) || TextUtils.equals(queryString, strings.StringDecoder.decode(new byte[] {}, ""))) {
          queryString = query;
        } else {
          queryString += strings.StringDecoder.decode(new byte[] {}, "") + query;
        }
      }

      if (DebugLog.getDebug()) {
        Log.v(
            TAG,
            strings.StringDecoder.decode(new byte[] {}, "")
                + scheme
                + strings.StringDecoder.decode(new byte[] {}, "")
                + host
                + strings.StringDecoder.decode(new byte[] {}, "")
                + path
                + strings.StringDecoder.decode(new byte[] {}, "")
                + queryString);
      }

      // Example: a base path "/api/" becomes "/api" before subPath is joined, which avoids a
      // double slash.
      if (!TextUtils.isEmpty(path) && path.length() > 0) {
        if (path.charAt(path.length() - 1) == '/') {
          path = path.substring(0, path.length() - 1);
        }
      }

      url =
          scheme
              + strings.StringDecoder.decode(new byte[] {}, "")
              + host
              + path
              + subPath
              + (TextUtils.isEmpty(queryString) ? "" : strings.StringDecoder.decode(new byte[] {}, "") + queryString);
      if (DebugLog.getDebug()) {
        Log.v(TAG, strings.StringDecoder.decode(new byte[] {}, "") + subPath + strings.StringDecoder.decode(new byte[] {}, "") + url);
      }
    } catch (Exception e) {
    }
    return url;
  }

  private String buildPathUrl(String query) {
    return buildUrl(strings.StringDecoder.decode(new byte[] {}, ""), query);
  }

  private String buildUrlForSend(String query) {
    return buildUrl(strings.StringDecoder.decode(new byte[] {}, ""), query);
  }

  private void requestConfig() {

    // Returns early if config is already loaded or a request is in flight, so repeated
    // processQueue runs issue only one request.
    if (mReady || mRequesting) {
      return;
    }

    if (!NetworkUtils.isConnected(mContext)) {
      return;
    }

    try {
      String url =
          buildPathUrl(
              strings.StringDecoder.decode(new byte[] {}, "")
                  + SdkConfig.getAppId()
                  + strings.StringDecoder.decode(new byte[] {}, "")
                  + SdkConfig.getAppKey()
                  + strings.StringDecoder.decode(new byte[] {}, "")
                  + System.currentTimeMillis());
      final String requestUrl = url;
      // Set before the asynchronous call so a second caller sees it at once; both callbacks and
      // the outer catch reset it.
      mRequesting = true;
      calviNex.HttpHelper.getAsync(
          url,
          new okhttp3.Callback() {
            @Override
            public void onFailure(final okhttp3.Call call, final IOException e) {
              mRequesting = false;
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response)
                throws IOException {
              mRequesting = false;
              try {
                final String result = response.body().string();
                if (result != null) {
                  JSONObject obj = new JSONObject(result);
                  long replyCode = obj.getLong(strings.StringDecoder.decode(new byte[] {}, ""));
                  if (replyCode == 0) {
                    JSONObject syncObj = obj.getJSONObject(strings.StringDecoder.decode(new byte[] {}, ""));
                    long maxId = syncObj.getLong(strings.StringDecoder.decode(new byte[] {}, ""));
                    // The server's highest id seeds local numbering, so the first batch starts
                    // above it; mReady and scheduleSend then release the queued events.
                    updateSequence(maxId);
                    mReady = true;
                    scheduleSend();
                    Log.v(strings.StringDecoder.decode(new byte[] {}, ""), strings.StringDecoder.decode(new byte[] {}, "") + maxId);
                  } else {
                    // A non-zero reply leaves mReady false, so the next processQueue run requests
                    // config again.
                    try {
                      calviNex.Reporter.report(AppContext.getContext(), strings.StringDecoder.decode(new byte[] {}, "") + replyCode);
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                } else {
                  try {
                    calviNex.Reporter.report(AppContext.getContext(), strings.StringDecoder.decode(new byte[] {}, "") + requestUrl);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              } catch (Exception e) {
                e.printStackTrace();
                mRequesting = false;
              }
            }
          });

    } catch (Exception e) {
      e.printStackTrace();
      mRequesting = false;
    }
  }

  /**
   * Example: with mSequence at 120, a value of 110 leaves it at 120 and is only logged.
   */
  private void updateSequence(long seq) {
    if (mSequence < seq) {
      mSequence = seq;
    } else {
      Log.d(TAG, strings.StringDecoder.decode(new byte[] {}, ""));
    }
  }

  private long getSequence() {
    return mSequence;
  }

  @Override
  public void setEnabled(boolean enable) {
    // Disabling only stops processQueue from draining; queued events are kept, and enabling sends
    // them at once.
    mEnabled = enable;
    if (enable) {
      scheduleSend();
    }
  }

  @Override
  public void restartTimer() {
    schedulePeriodic();
  }

  @Override
  public void onPause() {
    // Pausing triggers a send of whatever is queued.
    scheduleSend();
  }

  @Override
  public void onResume() {}
}
