/*
 * Holds two boolean flags read once from the shared registry, with defaults false and true.
 */
package unnamed;

public final class FeatureFlags {
    public static final FeatureFlag featureFlagOff;
    public static final FeatureFlag featureFlagOn;

    static {
        ConfigSource configSource = ConfigRegistry.registry;
        featureFlagOff = configSource.booleanFlag("45831662", false);
        featureFlagOn = configSource.booleanFlag("45788520", true);
    }
}
