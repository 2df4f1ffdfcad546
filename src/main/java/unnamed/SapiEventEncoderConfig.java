/*
 * Encodes a SapiEvent field by field into a vq1 context. Four descriptors are built once at class
 * load, naming the fields options, request, sapiInferenceCommonEvent and response. Each descriptor
 * carries an unmodifiable property map tagged with FieldEncoder numbers 1 to 4. accept passes each
 * field value with its descriptor in that fixed order. One shared INSTANCE can serve every caller
 * because the class keeps no per-call state.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class SapiEventEncoderConfig implements ObjectEncoder2 {
    public static final SapiEventEncoderConfig INSTANCE = new SapiEventEncoderConfig();
    public static final kk0 OPTIONS_DESCRIPTOR;
    public static final kk0 REQUEST_DESCRIPTOR;
    public static final kk0 SAPI_INFERENCE_COMMON_EVENT_DESCRIPTOR;
    public static final kk0 RESPONSE_DESCRIPTOR;

    static {
        // Each descriptor gets its own property map, so the four tags stay separate.
        HashMap optionsProperties = DescriptorBuilder.propertiesOf(SapiEventClass.class, new FieldEncoder(1));
        OPTIONS_DESCRIPTOR = new kk0("options", Ignored.unmodifiable(optionsProperties));
        HashMap requestProperties = DescriptorBuilder.propertiesOf(SapiEventClass.class, new FieldEncoder(2));
        REQUEST_DESCRIPTOR = new kk0("request", Ignored.unmodifiable(requestProperties));
        HashMap commonEventProperties = DescriptorBuilder.propertiesOf(SapiEventClass.class, new FieldEncoder(3));
        SAPI_INFERENCE_COMMON_EVENT_DESCRIPTOR = new kk0("sapiInferenceCommonEvent", Ignored.unmodifiable(commonEventProperties));
        HashMap responseProperties = DescriptorBuilder.propertiesOf(SapiEventClass.class, new FieldEncoder(4));
        RESPONSE_DESCRIPTOR = new kk0("response", Ignored.unmodifiable(responseProperties));
    }

    @Override
    public final void accept(Object obj, Object context) throws IOException {
        // Anything other than a SapiEvent and a vq1 fails here with ClassCastException.
        SapiEvent sapiEvent = (SapiEvent) obj;
        vq1 encoderContext = (vq1) context;
        encoderContext.a(OPTIONS_DESCRIPTOR, sapiEvent.options);
        encoderContext.a(REQUEST_DESCRIPTOR, sapiEvent.request);
        encoderContext.a(SAPI_INFERENCE_COMMON_EVENT_DESCRIPTOR, sapiEvent.sapiInferenceCommonEvent);
        encoderContext.a(RESPONSE_DESCRIPTOR, sapiEvent.response);
    }
}
