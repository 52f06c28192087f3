/*
 * Sends the same request to every task's URL at once and keeps the first successful response.
 * prepare must run before the calls start, since it creates one RequestCall per task and
 * updateState reads every task's call. The first success goes to callback.onSuccess. Once no call
 * is running, or a winner exists and at most one call runs, endpoint weights are adjusted by
 * arrival order, non-winning calls are cancelled and callback.onFinish fires once.
 */
package dispatch;

import http.HttpCall;
import http.HttpResponse;
import http.ResponseListener;

/**
 * Race
 */
public class RequestRace extends RequestStrategy {

    @Override
    String getName() {
        return crypto.StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Gives each successful response a 1-based arrival order; order 0 means that task never
     * succeeded.
     */
    private int orderCounter = 0;
    private int responseCount;
    private boolean finished;


    RequestRace(RequestConfig config) {
        super(config);
    }

    ResponseListener listener = new ResponseListener() {
        @Override
        public void onSuccess(HttpCall call, HttpResponse response) {
            for (int i = 0; i < tasks.length; i++) {
                RequestStrategy.Task task = tasks[i];
                if (task == null || task.call == null) {
                    continue;
                }
                if (task.call == call) {
                    responseCount++;
                    task.order = ++orderCounter;
                    if (!hasWinner) {
                        hasWinner = true;
                        winner = task;
                        // A failure in markChosen is swallowed so the winning response still
                        // reaches the callback.
                        try {
                            ((RequestCall) call).markChosen();
                        } catch (Exception e) {

                        }
                        callback.onSuccess(RequestRace.this, (RequestCall) call, response);
                    }
                }
            }
            updateState();
        }

        @Override
        public void onError(HttpCall call, int code, String message) {
            updateState();
            handleFailure();
        }

        @Override
        public void onFailure(HttpCall call, Throwable error, HttpResponse response) {
            updateState();
            handleFailure();
        }
    };

    private void updateState() {
        // Stops later responses from adjusting weights or calling onFinish a second time.
        if (finished) {
            return;
        }
        int count = 0;
        for (RequestStrategy.Task task : tasks) {
            if (task.call.getState() == RequestCall.State.RUNNING) {
                count++;
            }
        }

        if ((hasWinner && count <= 1)
                || count == 0) {
            finished = true;
            for (RequestStrategy.Task task : tasks) {
                // Example: three tasks with two successes get orders 1 and 2 and responseCount 2,
                // so the adjustments are 6-1-2-1=2 and 6-2-2-1=1. A task with order 0, or with
                // order equal to tasks.length, is skipped.
                if (task.order != 0
                        && task.order != tasks.length) {
                    // earlier responders get a larger adjustment
                    task.endpoint.adjustWeight(tasks.length * 2 - task.order - responseCount - 1);
                }
                if (task != winner) {
                    task.call.cancel();
                }
            }
            callback.onFinish();
        }
    }

    @Override
    public void prepare() {
        super.prepare();
        for (RequestStrategy.Task task : tasks) {
            task.call = new RequestCall(task.url, listener);
        }
    }
}
