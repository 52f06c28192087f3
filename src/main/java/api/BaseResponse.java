package api;

/**
 * Envelope of the server's JSON answers: a result code, a message and the payload.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;
}
