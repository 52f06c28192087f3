package callback;

/** Told when a ReportPageView finished loading its page. */
public interface LoadCallback {
}
