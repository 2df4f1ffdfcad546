package unnamed;

/**
 * The Play services location feature table that was merged into NoteExporter.
 */
public abstract class NoteExporterLib {
    public static final FeatureFlag[] features = {
            new FeatureFlag("name_ulr_private", 1),
            new FeatureFlag("name_sleep_segment_request", 1),
            new FeatureFlag("get_last_activity_feature_id", 1),
            new FeatureFlag("support_context_feature_id", 1),
            new FeatureFlag("get_current_location", 2),
            new FeatureFlag("get_last_location_with_request", 1),
            new FeatureFlag("set_mock_mode_with_callback", 1),
            new FeatureFlag("set_mock_location_with_callback", 1),
            new FeatureFlag("inject_location_with_callback", 1),
            new FeatureFlag("location_updates_with_callback", 1),
            new FeatureFlag("use_safe_parcelable_in_intents", 1),
            new FeatureFlag("flp_debug_updates", 1),
            new FeatureFlag("google_location_accuracy_enabled", 1),
            new FeatureFlag("geofences_with_callback", 1),
            new FeatureFlag("location_enabled", 1)
    };
}
