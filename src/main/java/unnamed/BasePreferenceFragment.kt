package unnamed

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat

/**
 * Base of the app's preference screens: the app's preferences, the screen's XML made in
 * onCreatePreferences(rootKey), and preference changes reported while the screen is shown.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
    val prefs by lazy { AppPreferences(requireContext()) }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        onCreatePreferences(rootKey)
    }

    abstract fun onCreatePreferences(rootKey: String?)

    override fun onResume() {
        super.onResume()
        prefs.preferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        prefs.preferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }
}
