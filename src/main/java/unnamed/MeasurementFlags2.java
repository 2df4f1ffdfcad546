/*
 * Registers the boolean flag measurement.integration.disable_firebase_instance_id, defaulting to
 * false, when the class loads.
 */
package unnamed;

public final class MeasurementFlags2 {
    public static final Flag disableFirebaseInstanceIdFlag =
            FlagRegistry.instance.booleanFlag("measurement.integration.disable_firebase_instance_id", false);
}
