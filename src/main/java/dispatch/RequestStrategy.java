package dispatch;

import http.HttpResponse;

/** Sends one request to several endpoints; subclasses decide which answer counts. */
public abstract class RequestStrategy {

    /** Hears the chosen answer, then the end of the whole request. */
    public interface Callback {
        void onSuccess(RequestStrategy strategy, RequestCall call, HttpResponse response);

        void onFinish();
    }

    static class Task {
        final RequestConfig.Endpoint endpoint;
        final String url;
        RequestCall call;
        int order;

        Task(RequestConfig.Endpoint endpoint, String url) {
            this.endpoint = endpoint;
            this.url = url;
        }
    }

    final RequestConfig config;
    final Callback callback;
    Task[] tasks;
    boolean hasWinner;
    Task winner;

    RequestStrategy(RequestConfig config) {
        this.config = config;
        this.callback = config.callback;
    }

    abstract String getName();

    public void prepare() {
        tasks = new Task[config.endpoints.size()];
        for (int i = 0; i < tasks.length; i++) {
            RequestConfig.Endpoint endpoint = config.endpoints.get(i);
            tasks[i] = new Task(endpoint, endpoint.baseUrl + config.path);
        }
    }

    // a failed call only drops out of the race; the answer left standing wins
    void handleFailure() {
    }

    public void execute() {
        prepare();
        for (Task task : tasks) {
            task.call.start();
        }
    }
}
