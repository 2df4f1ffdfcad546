/*
 * Holds the Ed25519 key variant and derives from it whether keys need an ID; equality and hashing
 * use only the variant, so instances with the same variant are interchangeable.
 */
package unnamed;

import java.util.Objects;

public final class Ed25519Parameters extends KeyParameters {
    public final Ed25519Variant variant;

    public Ed25519Parameters(Ed25519Variant variant) {
        this.variant = variant;
    }

    @Override
    public final boolean hasIdRequirement() {
        // Only NO_PREFIX needs no ID; every other variant requires one.
        return variant != Ed25519Variant.NO_PREFIX;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Ed25519Parameters && ((Ed25519Parameters) obj).variant == variant;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Ed25519Parameters.class, variant);
    }

    @Override
    public final String toString() {
        return "Ed25519 Parameters (variant: " + variant + ")";
    }

}
