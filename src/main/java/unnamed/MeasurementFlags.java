/*
 * Declares a boolean flag, default false, created through the shared FlagRegistry instance.
 */
package unnamed;

public final class MeasurementFlags {
    public static final Flag LAST_DEEP_LINK_REFERRER_CAMPAIGN_FLAG =
            FlagRegistry.instance.booleanFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
}
