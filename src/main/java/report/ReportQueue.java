/*
 * Buffers analytics events in memory and uploads them in batches on a dedicated background thread.
 * Callers run init first so the handler exists, then enqueue events. Each enqueue posts one
 * coalesced message, and handling it runs flush, which waits while offline or without a uid and
 * otherwise drains the shared list under its lock and sends it. send builds one JSON body through
 * buildPayload, which numbers events from a persisted sequence counter and fetches a starting
 * value from the server when the counter is zero. On a build, network or parse failure the batch
 * goes back to the head of the list for the next flush.
 */
package report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.StringDecoder;
import payload.JsonPayload;
import common.DebugLog;
import SoltaTro.UserStore;
import billing.AppUtils;

/**
 *  处理缓存队列
 */

class ReportQueue {

    private static String TAG = StringDecoder.decode(new byte[]{
    }, "");
    /**
     * Shared between enqueue callers and the handler thread, so every access locks on the list
     * itself; failed batches are reinserted at index 0 so older events stay in front.
     */
    private final List<ReportItem> repItems = new LinkedList<>();
    /**
     * Bound to handlerThread's looper, so flush and every network call run off the caller's
     * thread; null until init.
     */
    private Handler handler;
    private HandlerThread handlerThread;
    private Context mContext;

    ReportQueue() {
        mContext = AppContext.getContext();
    }

    /**
     * Must run before enqueue or scheduleMessage, because both use handler without a null check.
     */
    public void init() {
        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{
        }, ""));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only code 1 is handled; any other code is ignored.
                switch (msg.what) {
                    case 1:
                        //队列上报
                        flush();
                        break;
                }
            }
        };
    }

    /**
     * Removes pending messages first so no queued flush starts, then stops the looper; items still
     * in repItems are kept in memory but not sent.
     */
    void close() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    /**
     * The item is added under the lock before the message is posted, so the flush that message
     * triggers always sees it.
     */
    void enqueue(String eventType, JsonPayload eventPayload) {
        synchronized (repItems) {
            repItems.add(new ReportItem(eventType, eventPayload));
        }
        DebugLog.v(TAG, StringDecoder.decode(new byte[]{
        }, ""));
        scheduleMessage(1);
    }

    /**
     * Removing before sending coalesces requests: if three enqueues arrive while a flush is
     * running, only one message stays queued, and that flush takes all three items.
     */
    void scheduleMessage(int msgWhat) {
        handler.removeMessages(msgWhat);
        handler.sendEmptyMessage(msgWhat);
    }

    //发送队列上报
    private void flush() {
        //无网络或者未注册
        if (!NetworkUtils.isConnected(mContext) || TextUtils.isEmpty(UserStore.getUid())) {
            // Items stay in the list until a later message 1 triggers another flush.
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }

        final List<ReportItem> itemList;
        // Snapshot and clear happen in one locked block, so events enqueued meanwhile land in the
        // emptied list and are neither lost nor sent twice; network work then runs without the
        // lock.
        synchronized (repItems) {
            if (repItems.size() == 0) {
                return;
            }
            itemList = new LinkedList<ReportItem>(repItems);
            repItems.clear();
        }

        send(itemList);
    }

    //发送
    private void send(List<ReportItem> itemList) {
        // Collected before buildPayload assigns numbers, so it holds exactly the items that had
        // seq 0 on entry.
        List<ReportItem> registerItems = new LinkedList<ReportItem>();//需要注册的event
        for (ReportItem item : itemList) {
            if (item.getSeq() == 0L) {
                //需要注册，加入到未注册队列
                registerItems.add(item);
            }
        }

        // Also assigns seq values to unnumbered items and persists the counter; null sends the
        // whole batch back for retry.
        JSONObject jsonObj = buildPayload(itemList);

        if (jsonObj == null) {
            DebugLog.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            synchronized (repItems) {
                //加入队列头部，后续伴随下一周期的event一同上传
                repItems.addAll(0, itemList);
            }
            return;
        }

        String content = jsonObj.toString();

        DebugLog.v(TAG, StringDecoder.decode(new byte[]{
        }, "") + content);

        String response = AppUtils.postHttp(
                buildUrl(StringDecoder.decode(new byte[]{
                }, "")), content);
        // A null response counts as a failed upload, and the batch goes back in front unchanged.
        if (response == null) {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{
            }, "") + content);
            synchronized (repItems) {
                repItems.addAll(0, itemList);
            }
            return;
        }

        // Only result code -1 triggers re-registration; other non-zero codes are logged and the
        // batch is not requeued.
        boolean cleanUnregisterItems = false;
        try {
            JSONObject jsonRes = new JSONObject(response);
            // getInt throws if the field is missing, which reaches the catch and requeues the
            // batch.
            int resCode = jsonRes.getInt(StringDecoder.decode(new byte[]{
            }, ""));
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{
            }, "") + response);
            if (resCode != 0) {
                Log.e(TAG, StringDecoder.decode(new byte[]{
                }, "") + response);
            }
            cleanUnregisterItems = resCode == -1;
        } catch (JSONException e) {
            e.printStackTrace();
            synchronized (repItems) {
                repItems.addAll(0, itemList);
            }
            return;
        }

        //服务器返回错误，未注册事件需要从新注册
        if (cleanUnregisterItems) {
            // A stored 0 makes the next buildPayload fetch a fresh base; only items first numbered
            // in this attempt are reset and requeued.
            saveSequence(0);
            for (ReportItem item : registerItems) {
                item.setSeq(0L);
            }
            synchronized (repItems) {
                repItems.addAll(0, registerItems);
            }
        }

    }

    //构建需要发送的json数据
    private JSONObject buildPayload(List<ReportItem> itemList) {

        String uid = UserStore.getUid();
        int ts = AppUtils.getCurrentTime();
        JSONArray eventsArray = new JSONArray();
        JSONObject jsonContent = new JSONObject();
        try {
            // A stored 0 means no base yet: the uid is posted and the server's value becomes the
            // base, while a null response or non-zero code returns null.
            long seq = loadSequence();

            if (seq == 0L) {
                JSONObject jsonReq = new JSONObject();
                jsonReq.put(StringDecoder.decode(new byte[]{
                }, ""), uid);

                DebugLog.v(TAG, StringDecoder.decode(new byte[]{
                }, ""));

                String res = AppUtils.postHttp
                        (buildUrl(
                                StringDecoder.decode(new byte[]{
                                }, "")), jsonReq.toString());
                if (res == null) {
                    DebugLog.e(TAG, StringDecoder.decode(new byte[]{
                    }, ""));
                    return null;
                }

                JSONObject jsonRes = new JSONObject(res);
                int code = jsonRes.optInt(StringDecoder.decode(new byte[]{
                }, ""));
                if (code != 0) {
                    DebugLog.e(TAG, StringDecoder.decode(new byte[]{
                    }, "") + code);
                    return null;
                }

                seq = jsonRes.optLong(StringDecoder.decode(new byte[]{
                }, ""));
            }

            // Holds the first number this batch can use; with stored seq 41 and three new items it
            // is 42, and the items get 42, 43 and 44.
            jsonContent.put
                    (StringDecoder.decode(new byte[]{
                    }, ""), seq + 1);
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{
            }, "") + (seq + 1) + StringDecoder.decode(new byte[]{
            }, "") + itemList.size());

            JSONObject eventObj;

            for (ReportItem item : itemList) {
                // Items keeping a seq from an earlier failed attempt reuse it, so a retried event
                // keeps its number.
                if (item.getSeq() == 0L) {
                    item.setSeq(++seq);
                }
                eventObj = new JSONObject();
                eventObj.put(StringDecoder.decode(new byte[]{
                }, ""), item.getSeq());
                eventObj.put(StringDecoder.decode(new byte[]{
                }, ""), item.getEventType());
                eventObj.put(StringDecoder.decode(new byte[]{
                }, ""), item.getTimestamp());
                eventObj.put(StringDecoder.decode(new byte[]{
                }, ""), item.getData().toJSONObject());
                eventsArray.put(eventObj);
            }

            // Saved before the upload is confirmed, so numbers handed out here are not reused even
            // if the post later fails.
            saveSequence(seq);

            jsonContent.put(StringDecoder.decode(new byte[]{
            }, ""), ts);
            jsonContent.put(StringDecoder.decode(new byte[]{
            }, ""), uid);
            jsonContent.put(StringDecoder.decode(new byte[]{
            }, ""), eventsArray);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return jsonContent;
    }

    /**
     * Prefixes the path with a server base read from stored settings, with an empty prefix when
     * none is stored.
     */
    private String buildUrl(String url) {
        String server = AppUtils.getByKey(mContext, StringDecoder.decode(new byte[]{
        }, ""), "");
        return server + url;
    }

    /**
     * Returns the last assigned event number, with 0 meaning none has been obtained.
     */
    private long loadSequence() {
        return AppUtils.getByKey(mContext, StringDecoder.decode(new byte[]{
        }, ""), 0L);
    }

    /**
     * Writes the value loadSequence reads; send writes 0 to force a new fetch.
     */
    private void saveSequence(long sequence) {

        AppUtils.putAndCommitKey(mContext, StringDecoder.decode(new byte[]{
        }, ""), sequence);
    }
}
