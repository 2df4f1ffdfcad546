package unnamed

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.withTimeout
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.time.Duration.Companion.milliseconds

/**
 * Each companion instance stands in for one interface; most members are no-ops or thin adapters,
 * so behaviour depends on the role the caller uses.
 */
class PurchasePromoManager : FileCache, ByteArrayConverter, ListenerLifecycle, AlgorithmFactory,
    InstallDiagnostics, DependencyFactory, MediaSourceInitializer, LoaderFactory, ClientListener {

    override fun get(key: CacheKey): File? {
        // Never returns a file, and put stores nothing, so every lookup misses.
        return null
    }

    override fun dataClass(): Class<*> {
        return ByteBuffer::class.java
    }

    override fun removeListener(listener: StartStopListener) {}

    override fun put(key: CacheKey, registry: LoaderRegistry) {}

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        if (provider == null) {
            // With no provider, the first installed provider supporting the algorithm is used.
            return Signature.getInstance(algorithm)
        }
        return Signature.getInstance(algorithm, provider)
    }

    override fun onResultReceived(code: Int, data: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only the failure results carry a Throwable
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
            return
        }
        // For codes 6 to 8, data must be a Throwable or null, or the cast throws.
        Log.e("ProfileInstaller", message, data as Throwable?)
    }

    override fun addListener(listener: StartStopListener) {
        // Listeners start at once and are never stopped, since removeListener does nothing.
        listener.onStart()
    }

    override fun convert(bytes: ByteArray): Any {
        return ByteBuffer.wrap(bytes)
    }

    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any) {
        val descriptor = source as AssetFileDescriptor
        // Offset and length limit reading to the asset's slice of a shared file.
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    override fun create(container: DependencyContainer): Any {
        val executor = container.get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java)) as Executor
        return ExecutorDispatchers.from(executor)
    }

    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any) {
        val descriptor = source as AssetFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * Builds a client, asks it for the promotion text for [promoKey] within a timeout and
     * closes the client again.
     *
     * Returns the text, or null if the request failed.
     */
    suspend fun fetchPromoText(activity: FragmentActivity, promoKey: String): String? {
        val builder = ClientBuilder(activity.applicationContext)
        builder.option = ClientOption(6.toByte())
        builder.listener = PurchasePromoManager()
        builder.enabled = true
        val client = builder.build()
        try {
            return withTimeout(FETCH_TIMEOUT_MS.milliseconds) {
                client.queryPromotionText(promoKey)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        } finally {
            // Runs on success, failure, timeout and cancellation, so the client never outlives
            // this call.
            client.close()
        }
    }

    /**
     * Checks whether the promotion may be shown, fetches its text and shows the dialog
     * built by [buildDialog].
     *
     * Dialog is not shown when:
     * - [availabilityChecker] returns true.
     * - The promotion has been shown [MAX_SHOW_COUNT] times already.
     * - The app was installed less than 30 days ago.
     * - The last show was less than 30 days ago.
     * - The activity is not in a state to show a dialog.
     * - The promotion text cannot be obtained.
     */
    suspend fun checkAndShowPromo(
        activity: FragmentActivity,
        promoKey: String,
        availabilityChecker: () -> Boolean,
        buildDialog: (String) -> DialogFragment,
    ) {
        val promoPrefs = activity.getSharedPreferences(
            PreferenceNames.promoPrefsName(activity), Context.MODE_PRIVATE
        )

        if (availabilityChecker()) return

        val showCount = promoPrefs.getInt(PREFS_KEY_COUNT, 0)
        if (showCount >= MAX_SHOW_COUNT) return

        val now = System.currentTimeMillis()
        @Suppress("DEPRECATION")
        val installDate = try {
            activity.packageManager.getPackageInfo(activity.packageName, 0).firstInstallTime
        } catch (e: Exception) {
            return
        }

        // A zero or future install time skips the promo. Installed 10 days ago gives 864,000,000
        // ms, below COOLDOWN_MS, so it returns.
        if (installDate !in 1..now || (now - installDate) < COOLDOWN_MS) return

        // Each show starts a new cooldown from the time it was shown
        if (showCount > 0) {
            val lastShownTime = promoPrefs.getLong(PREFS_KEY_LAST_SHOWN, 0)
            // With showCount above zero, a missing (0) or future timestamp blocks the promo rather
            // than bypassing the cooldown.
            if (lastShownTime !in 1..now || (now - lastShownTime) < COOLDOWN_MS) return
        }

        if (!canShowPurchasePromo(activity)) return

        val contentText = fetchPromoText(activity, promoKey) ?: return

        // The fetch may have suspended for up to FETCH_TIMEOUT_MS, so availability and activity
        // state are checked again.
        if (availabilityChecker()) return
        if (!canShowPurchasePromo(activity)) return

        try {
            val dialog = buildDialog(contentText)
            val fm = activity.supportFragmentManager
            dialog.showNow(fm, FRAGMENT_TAG)
            // showNow can return without a visible dialog; only a dialog actually on screen counts
            // toward MAX_SHOW_COUNT and the cooldown.
            if (dialog.dialog?.isShowing != true) return

            promoPrefs.edit {
                putInt(PREFS_KEY_COUNT, showCount + 1)
                // Taken after showing, not from now, so the next cooldown starts when the dialog
                // appeared.
                putLong(PREFS_KEY_LAST_SHOWN, System.currentTimeMillis())
            }
        } catch (e: IllegalStateException) {
        }
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun build(registry: LoaderRegistry): Loader {
        return DelegatingLoader(registry.build(Uri::class.java, AssetFileDescriptor::class.java), 0.toByte())
    }

    companion object {

        @JvmField
        val FILE_CACHE = PurchasePromoManager()

        @JvmField
        val BYTE_BUFFER_CONVERTER = PurchasePromoManager()

        @JvmField
        val APPLICATION_LIFECYCLE = PurchasePromoManager()

        @JvmField
        val SIGNATURE_FACTORY = PurchasePromoManager()

        @JvmField
        val PROFILE_INSTALL_LOGGER = PurchasePromoManager()

        @JvmField
        val BACKGROUND_DISPATCHER_FACTORY = PurchasePromoManager()

        @JvmField
        val ASSET_MEDIA_INITIALIZER = PurchasePromoManager()

        @JvmField
        val ASSET_LOADER_FACTORY = PurchasePromoManager()

        @JvmField
        val CLIENT_LISTENER = PurchasePromoManager()

        @JvmField
        val PROMOTION = PurchasePromoManager()

        private const val PREFS_KEY_COUNT = "purchase_promo_count"
        private const val PREFS_KEY_LAST_SHOWN = "purchase_promo_last_shown"
        const val FRAGMENT_TAG = "DIALOG_PURCHASE_PROMOTION"

        private const val MAX_SHOW_COUNT = 3

        private const val FETCH_TIMEOUT_MS = 10_000L

        /** 30 days in milliseconds */
        private const val COOLDOWN_MS = 30L * 24 * 60 * 60 * 1000

        /** Checks if the Activity is in an acceptable state to show a DialogFragment. */
        @JvmStatic
        fun canShowPurchasePromo(activity: FragmentActivity): Boolean {
            if (activity.isFinishing ||
                activity.isDestroyed ||
                activity.lifecycle.currentState != Lifecycle.State.RESUMED ||
                !activity.hasWindowFocus()) {
                return false
            }
            val fm = activity.supportFragmentManager
            if (fm.isStateSaved) {
                return false
            }

            // If there's already a dialog of this same type, bail.
            if (fm.findFragmentByTag(FRAGMENT_TAG) != null) return false

            // If another dialog is on screen, bail.
            for (frag in fm.fragments) {
                if (frag !is DialogFragment) continue
                val shownDialog = frag.dialog
                if (shownDialog != null && shownDialog.isShowing) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun decodeHex(hex: String): ByteData {
            // An odd length throws IllegalArgumentException. "1f" gives 1 shl 4 = 16 plus 15 = 31.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }
            val size = hex.length / 2
            val bytes = ByteArray(size)
            for (index in 0 until size) {
                val charIndex = index shl 1
                val high = HexDigits.decodeHexDigit(hex[charIndex]) shl 4
                bytes[index] = (HexDigits.decodeHexDigit(hex[charIndex + 1]) + high).toByte()
            }
            return ByteData(bytes)
        }

        @JvmStatic
        fun encodeUtf8(text: String): ByteData {
            val data = ByteData(text.toByteArray(TextCharsets.UTF_8))
            data.utf8Text = text
            return data
        }
    }
}
