/*
 * When notified that it is available, consumes the "androidx:appcompat" entry of the activity's
 * saved-state registry inside a begin/finish pair on the activity's scoped state.
 */
package unnamed;

public final class AppCompatInitializer implements InitCallback {
    public final ActivityRef activity;

    public AppCompatInitializer(ActivityRef activity) {
        this.activity = activity;
    }

    @Override
    public final void onAvailable() {
        ActivityRef activityRef = this.activity;
        ScopedState p = activityRef.scopedState();
        // begin must come before the consume call and finish after it.
        p.begin();
        ((StateRegistry) activityRef.savedState.registry).consume("androidx:appcompat");
        p.finish();
    }
}
