/*
 * Keeps two class-to-encoder maps, built-in and custom, with each class held in at most one of
 * them, since adding a class to one side removes it from the other. String, Boolean and Date start
 * with built-in serializers.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class SerializerRegistry implements EncoderRegistrar {
    public final HashMap customSerializers;
    public final HashMap builtInSerializers;
    public final NullSerializer fallbackSerializer;

    public boolean strictMode;

    public static final NullSerializer nullSerializer = new NullSerializer((byte) 0);

    public static final PrimitiveSerializer stringSerializer = new PrimitiveSerializer((byte) 0);

    public static final PrimitiveSerializer booleanSerializer = new PrimitiveSerializer((byte) 1);

    public static final DateSerializer dateSerializer = new DateSerializer();

    public SerializerRegistry() {
        customSerializers = new HashMap();
        builtInSerializers = new HashMap();
        fallbackSerializer = nullSerializer;
        strictMode = false;

        builtInSerializers.put(String.class, stringSerializer);
        customSerializers.remove(String.class);
        builtInSerializers.put(Boolean.class, booleanSerializer);
        customSerializers.remove(Boolean.class);
        builtInSerializers.put(Date.class, dateSerializer);
        customSerializers.remove(Date.class);
    }

    /**
     * Overrides any built-in serializer for `cls`; a second registration replaces the first, and
     * returning this allows chained calls.
     */
    @Override
    public final EncoderRegistrar registerEncoder(Class cls, uq1 encoder) {
        customSerializers.put(cls, encoder);
        builtInSerializers.remove(cls);
        return this;
    }
}
