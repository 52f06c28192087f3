package http;

/** One HTTP request in flight. */
public interface HttpCall {

    void cancel();
}
