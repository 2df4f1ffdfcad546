/*
 * Encodes an OptionsHolder by writing its options value to an EncoderSink under one static field
 * descriptor named "options". The descriptor's properties map SapiEventClass to FieldEncoder(1).
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class OptionsEncoder implements BiConsumerCallback {
    public static final OptionsEncoder INSTANCE = new OptionsEncoder();
    public static final EncodedField optionsKey;

    static {
        HashMap hashMap = CommonUtils.mapOf(SapiEventClass.class, new FieldEncoder(1));
        optionsKey = new EncodedField("options", Ignored.wrapProperties(hashMap));
    }

    /**
     * If the value is not an OptionsHolder or the sink is not an EncoderSink, the cast throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object value, Object sink) throws IOException {
        OptionsHolder holder = (OptionsHolder) value;
        ((EncoderSink) sink).add(optionsKey, holder.options);
    }
}
