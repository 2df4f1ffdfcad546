/*
 * Declares the work a schema does on messages handed to it: creating one, merging from another
 * message, a byte range or a reader, freezing, checking initialization, writing, sizing, hashing
 * and comparing.
 */
package unnamed;

public interface MessageSchema {
    void mergeFrom(Object localObject, Object message);

    void makeImmutable(Object message);
    boolean isInitialized(Object message);

    Object newInstance();
    void writeTo(Object message, ScheduleContext writer);

    int serializedSizeOf(SchemaMessage message);

    int hashCodeOf(SchemaMessage message);

    void mergeFromBytes(Object message, byte[] data, int position, int limit, ParseRegisters registers);

    boolean messagesEqual(SchemaMessage first, SchemaMessage second);

    void mergeFromReader(Object message, ScrollOffsetState reader, ExtensionLookup extensionRegistry);
}
