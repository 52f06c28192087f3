/*
 * Callback that receives one text message as a plain string.
 */
package listener;

public interface TextMessageListener {
    void onTextMessage(String msg);
}
