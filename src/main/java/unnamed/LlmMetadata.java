/*
 * Value object wrapping a non-null list of supported capabilities. Equality, hash code and text
 * form all derive from that list alone.
 */
package unnamed;

public final class LlmMetadata {
    public final ImmutableListBase capabilities;

    public LlmMetadata(ImmutableListBase immutableListBase) {
        // Null is refused at construction, so the other methods can use the list without checks.
        if (immutableListBase != null) {
            this.capabilities = immutableListBase;
        } else {
            Check.fail("Null supportedCapabilities");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LlmMetadata) {
            return this.capabilities.equals(((LlmMetadata) obj).capabilities);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The list's hash is XORed with the constant 1000003.
        return this.capabilities.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        String obj = this.capabilities.toString();
        int length = obj.length();
        // The 35 extra chars are "LlmMetadata{supportedCapabilities=" (34) plus the closing brace.
        return DescriptorBuilder.concat(new StringBuilder(length + 35), "LlmMetadata{supportedCapabilities=", obj, '}');
    }
}
