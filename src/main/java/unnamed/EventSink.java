/*
 * Receiver of coded serializable payloads that can be flushed.
 */
package unnamed;

import java.io.Serializable;

public interface EventSink {
    void send(int code, Serializable payload);

    void flush();
}
