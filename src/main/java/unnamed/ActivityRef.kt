package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: an AppCompatActivity that carries the app's preferences.
 */
abstract class ActivityRef : AppCompatActivity() {
    val prefs by lazy { AppPreferences(this) }
}
