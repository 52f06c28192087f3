/*
 * Callback that EventBus invokes, outside its lock, for each subscriber of a posted key.
 */
package LanvoTra;

public interface EventListener {
    public void onEvent(EventType event, Object values);
}
