/*
 * Callback contract taking event payloads and coded message payloads.
 */
package unnamed;

public interface EventListener {
    void onEvent(EventPayload event);

    void onMessage(int code, MessagePayload message);
}
