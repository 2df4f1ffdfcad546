package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager

/**
 * The app's default SharedPreferences, with the settings that act on more than one screen.
 */
class AppPreferences(context: Context) {
    @JvmField
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** "night_mode" holds an AppCompatDelegate night mode; it follows the system by default. */
    fun applyNightMode() {
        val mode = preferences.getString("night_mode", null)?.toIntOrNull()
            ?: AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    fun setAdsRemoved(removed: Boolean) {
        preferences.edit().putBoolean("ads_removed", removed).apply()
    }
}
