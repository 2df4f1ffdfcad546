package unnamed;

import android.app.Application;

/**
 * The app's start: applies the saved night mode before the first screen is made.
 */
public final class AppInitializer {
    public final Application application;

    public AppInitializer(Application application) {
        this.application = application;
    }

    public void initialize() {
        new AppPreferences(application).applyNightMode();
    }
}
