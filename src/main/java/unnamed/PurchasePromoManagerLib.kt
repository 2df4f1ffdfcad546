package unnamed

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.concurrent.Executor

/**
 * The library roles merged into PurchasePromoManager (Glide, profileinstaller, Tink, Firebase,
 * Okio). Each companion instance stands in for one interface; most members are no-ops or thin
 * adapters, so behaviour depends on the role the caller uses.
 */
class PurchasePromoManagerLib : FileCache, ByteArrayConverter, ListenerLifecycle, AlgorithmFactory,
    InstallDiagnostics, DependencyFactory, MediaSourceInitializer, LoaderFactory {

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

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun build(registry: LoaderRegistry): Loader {
        return DelegatingLoader(registry.build(Uri::class.java, AssetFileDescriptor::class.java), 0.toByte())
    }

    companion object {

        @JvmField
        val FILE_CACHE = PurchasePromoManagerLib()

        @JvmField
        val BYTE_BUFFER_CONVERTER = PurchasePromoManagerLib()

        @JvmField
        val APPLICATION_LIFECYCLE = PurchasePromoManagerLib()

        @JvmField
        val SIGNATURE_FACTORY = PurchasePromoManagerLib()

        @JvmField
        val PROFILE_INSTALL_LOGGER = PurchasePromoManagerLib()

        @JvmField
        val BACKGROUND_DISPATCHER_FACTORY = PurchasePromoManagerLib()

        @JvmField
        val ASSET_MEDIA_INITIALIZER = PurchasePromoManagerLib()

        @JvmField
        val ASSET_LOADER_FACTORY = PurchasePromoManagerLib()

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
