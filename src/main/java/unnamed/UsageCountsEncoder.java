/*
 * Writes the three usage fields of a `UsageMetadataSnapshot` to a `vq1` encoder context, each
 * under a named descriptor tagged with field number 1, 2 or 3.
 */
package unnamed;

import java.io.IOException;

public final class UsageCountsEncoder implements uq1 {
    public static final UsageCountsEncoder INSTANCE = new UsageCountsEncoder();
    public static final kk0 thoughtCharactersCountDescriptor;
    public static final kk0 functionCallsCountDescriptor;
    public static final kk0 functionCallingStatusDescriptor;
    static {
        thoughtCharactersCountDescriptor = new kk0("thoughtCharactersCount", Ignored.copyOf(DescriptorBuilder.propertiesOf(SapiEventClass.class, new FieldEncoder(1))));
        functionCallsCountDescriptor = new kk0("functionCallsCount", Ignored.copyOf(DescriptorBuilder.propertiesOf(SapiEventClass.class, new FieldEncoder(2))));
        functionCallingStatusDescriptor = new kk0("functionCallingStatus", Ignored.copyOf(DescriptorBuilder.propertiesOf(SapiEventClass.class, new FieldEncoder(3))));
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        UsageMetadataSnapshot usageMetadataSnapshot = (UsageMetadataSnapshot) obj;
        vq1 objectEncoderContext = (vq1) obj2;
        objectEncoderContext.a(thoughtCharactersCountDescriptor, usageMetadataSnapshot.thoughtCharactersCount);
        objectEncoderContext.a(functionCallsCountDescriptor, usageMetadataSnapshot.functionCallsCount);
        objectEncoderContext.a(functionCallingStatusDescriptor, usageMetadataSnapshot.functionCallingStatus);
    }
}
