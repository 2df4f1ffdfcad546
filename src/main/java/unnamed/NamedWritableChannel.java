/*
 * Writable byte channel and data sink that can give a named variant.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface NamedWritableChannel extends DataSink, WritableByteChannel {
    NamedWritableChannel withName(String str);
}
