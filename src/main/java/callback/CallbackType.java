package callback;

/** Kind of a {@link JsonCallback} result. */
public enum CallbackType {
}
