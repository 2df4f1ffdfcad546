package unnamed

import android.app.Activity
import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.itextpdf.kernel.xmp.XMPVersionInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import net.raltatia.category_notes.MyApplication
import org.json.JSONException
import org.json.JSONObject
import java.io.EOFException
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

open class Variant(val variantId: Byte) : f00, zs5, go5, sl1, aq, lr0, vj0, aw2, XMPVersionInfo {


    override fun g(messageClass: Class<*>): Boolean =
        mm5::class.java.isAssignableFrom(messageClass)

    /**
     * Returns null both for types that are not mm5 and when the lookup fails; only the second case
     * is logged through v43.
     */
    override fun f(messageClass: Class<*>): to5? {
        if (mm5::class.java.isAssignableFrom(messageClass)) {
            return try {
                mm5.h(messageClass.asSubclass(mm5::class.java)).f(3) as to5
            } catch (e: Exception) {
                v43.m("Unable to get message info for " + messageClass.name, e)
                null
            }
        }
        g8.e("Unsupported message type: " + messageClass.name)
        return null
    }

    override fun s(factory: rf): rl1 {
        return when (variantId.toInt()) {
            12 -> fp(oy0(), 0)
            else -> oi2(
                factory.s(
                    Uri::class.java, ParcelFileDescriptor::class.java
                ), 0
            )
        }
    }

    open fun getScale(value: Float): Float {
        return 1.0f
    }

    override fun a(activity: Activity) {}

    /**
     * Throws if the range from offset for length bytes falls outside bytes, or if length is
     * negative.
     */
    override fun c(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        val copy = ByteArray(length)
        System.arraycopy(bytes, offset, copy, 0, length)
        return copy
    }

    override fun i(retriever: MediaMetadataRetriever, data: Any) {
        // data must be a ByteBuffer; anything else throws ClassCastException.
        retriever.setDataSource(zv2(data as ByteBuffer))
    }

    override fun j(): Any {
        return af1()
    }

    @Throws(JSONException::class)
    override fun k(json: JSONObject): ys5 {
        // "id", "path" and "last_access_time" are required and throw JSONException when missing;
        // only "model_name" has a default.
        val id: String = json.getString("id")
        val path: String = json.getString("path")
        val lastAccessTime: Long = json.getLong("last_access_time")
        return lq3(lastAccessTime, id, path, json.optString("model_name", "unknown"))
    }

    @Throws(IOException::class)
    override fun m(extractor: MediaExtractor, data: Any) {
        extractor.setDataSource(zv2(data as ByteBuffer))
    }


    override fun toString(): String {
        return when (variantId.toInt()) {
            28 -> "Adobe XMP Core 5.1.0-jc003"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Volatile so a value written on one thread is seen by others without locking.
         */
        @Volatile
        @JvmField
        var cachedInstance: Variant? = null

        @JvmField
        val VARIANT_1: Variant = Variant(1)
        @JvmField
        val VARIANT_2: Variant = Variant(2)
        @JvmField
        val VARIANT_3: Variant = Variant(3)
        @JvmField
        val VARIANT_4: Variant = Variant(4)
        @JvmField
        val VARIANT_5: Variant = Variant(5)
        @JvmField
        val VARIANT_6: Variant = Variant(6)
        @JvmField
        val VARIANT_7: Variant = Variant(7)
        @JvmField
        val VARIANT_8: Variant = Variant(8)
        @JvmField
        val VARIANT_9: Variant = Variant(9)
        @JvmField
        val VARIANT_10: Variant = Variant(10)

        @JvmStatic
        fun isDalvikVm(): Boolean {
            // A missing property compares unequal, so this returns false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        /**
         * Percent-encodes [input] between [start] and [end]; bits of [flags] select
         * the defaults for the range and the encoding options.
         */
        @JvmStatic
        fun percentEncode(start: Int, end: Int, flags: Int, input: String, reserved: String): String {
            var from = start
            var to = end
            // Bit 1 ignores start and begins at 0; bit 2 ignores end and runs to the input length.
            if (flags and 1 != 0) {
                from = 0
            }
            if (flags and 2 != 0) {
                to = input.length
            }
            // Bits 8, 16, 32 and 64 switch options off; with flags 0 every option is on.
            val percentAllowed = flags and 8 == 0
            val validatePercent = flags and 16 == 0
            val escapePlus = flags and 32 == 0
            val nonAsciiAllowed = flags and 64 == 0
            var index = from
            while (index < to) {
                val codePoint = input.codePointAt(index)
                // Fast path: if every code point may stay as it is, the substring is returned
                // without building a new string.
                if (codePoint >= 32 && codePoint != 127 && (codePoint < 128 || nonAsciiAllowed) &&
                    !reserved.contains(codePoint.toChar()) &&
                    (codePoint != 37 || percentAllowed && (!validatePercent || isPercentEncodedAt(index, input, to))) &&
                    (codePoint != 43 || !escapePlus)
                ) {
                    index += Character.charCount(codePoint)
                    continue
                }
                val out = eo()
                // Copies the unchanged prefix from "from" up to the first character that needs
                // work.
                out.F(from, input, index)
                var utf8: eo? = null
                while (index < to) {
                    val current = input.codePointAt(index)
                    // Tabs and line breaks are dropped when percent signs are kept as they are
                    if (!percentAllowed || current != 9 && current != 10 && current != 12 && current != 13) {
                        if (current == 43 && escapePlus) {
                            // With escapePlus set, '+' is written literally when percent signs are
                            // allowed and as "%2B" otherwise.
                            out.H(if (percentAllowed) "+" else "%2B")
                        } else if (current >= 32 && current != 127 && (current < 128 || nonAsciiAllowed) &&
                            !reserved.contains(current.toChar()) &&
                            (current != 37 || percentAllowed && (!validatePercent || isPercentEncodedAt(index, input, to)))
                        ) {
                            out.I(current)
                        } else {
                            if (utf8 == null) {
                                utf8 = eo()
                            }
                            // A rejected code point is written into utf8, and each byte taken back
                            // out is emitted as '%' and two hex digits.
                            utf8.I(current)
                            while (!utf8.a()) {
                                val b: Byte = utf8.d()
                                out.z(37)
                                val hexDigits = f11.j
                                // The byte is masked to 0..255 first so negative bytes index
                                // correctly; for example 0xC3 (-61) selects entries 12 and 3.
                                out.z(hexDigits[(b.toInt() and 0xff) shr 4 and 0xf].code)
                                out.z(hexDigits[b.toInt() and 0xf].code)
                            }
                        }
                    }
                    index += Character.charCount(current)
                }
                return out.n(out.b_2, Charsets.UTF_8)
            }
            return input.substring(from, to)
        }

        @JvmStatic
        fun isPercentEncodedAt(index: Int, input: String, limit: Int): Boolean {
            // Needs two characters after '%' inside limit; for "%4" at the end this returns false.
            return index + 2 < limit && input[index] == '%' && (yu2.p(input[index + 1]) != -1 && yu2.p(input[index + 2]) != -1)
        }

        @JvmStatic
        fun parseQuery(query: String): ArrayList<String?> {
            // The result alternates name and value; a pair without '=' gets a null value. For
            // "a=1&b" the result is ["a", "1", "b", null].
            val arrayList = ArrayList<String?>()
            var pos = 0
            // Using <= makes an empty query yield ["", null], and a trailing '&' adds another
            // empty name.
            while (pos <= query.length) {
                var ampersand = query.indexOf('&', pos)
                if (ampersand == -1) {
                    ampersand = query.length
                }
                val equals = query.indexOf('=', pos)
                // An '=' past the next '&' belongs to a later pair, so this pair has no value.
                if (equals == -1 || equals > ampersand) {
                    arrayList.add(query.substring(pos, ampersand))
                    arrayList.add(null)
                } else {
                    arrayList.add(query.substring(pos, equals))
                    arrayList.add(query.substring(equals + 1, ampersand))
                }
                pos = ampersand + 1
            }
            return arrayList
        }

        @JvmStatic
        @Throws(EOFException::class)
        fun toByteArray(list: List<*>): ByteArray {
            val eo1 = eo()
            for (protocolName in protocolNames(list)) {
                val name = protocolName as String
                // Each name is written after its length, so "h2" gives 2 followed by the two
                // characters.
                eo1.z(name.length)
                eo1.H(name)
            }
            return eo1.e(eo1.b_2)
        }

        @JvmStatic
        fun protocolNames(list: List<*>): ArrayList<Any?> {
            val arrayList = ArrayList<Any?>()
            for (obj in list) {
                // HTTP_1_0 entries are dropped before the values of field a are collected.
                if (obj as fz1 != fz1.HTTP_1_0) {
                    arrayList.add(obj)
                }
            }
            val arrayList2 = ArrayList<Any?>(hv.i(arrayList))
            val it = arrayList.iterator()
            while (it.hasNext()) {
                arrayList2.add((it.next() as fz1).a)
            }
            return arrayList2
        }

        /**
         * Decodes percent escapes in [input] between [start] and [end]; bits of [flags]
         * select the defaults for the range and whether '+' becomes a space.
         */
        @JvmStatic
        fun percentDecode(start: Int, end: Int, flags: Int, input: String): String {
            var from = start
            var to = end
            if (flags and 1 != 0) {
                from = 0
            }
            if (flags and 2 != 0) {
                to = input.length
            }
            val plusIsSpace = flags and 4 == 0
            var index = from
            while (index < to) {
                val charAt = input[index]
                // Fast path: with no '%' and no '+' to turn into a space, the substring is
                // returned unchanged.
                if (charAt != '%' && (charAt != '+' || !plusIsSpace)) {
                    index++
                    continue
                }
                val out = eo()
                out.F(from, input, index)
                while (index < to) {
                    val codePoint = input.codePointAt(index)
                    // A truncated escape such as "%4" at the end is copied literally.
                    if (codePoint == 37 && index + 2 < to) {
                        val high: Int = yu2.p(input[index + 1])
                        val low: Int = yu2.p(input[index + 2])
                        if (high != -1 && low != -1) {
                            // "%41" gives 4 * 16 + 1 = 65.
                            out.z((high shl 4) + low)
                            // Skips '%' and both hex digits.
                            index = Character.charCount(codePoint) + index + 2
                            continue
                        }
                    } else if (codePoint == 43 && plusIsSpace) {
                        out.z(32)
                        index++
                        continue
                    }
                    out.I(codePoint)
                    index += Character.charCount(codePoint)
                }
                return out.n(out.b_2, Charsets.UTF_8)
            }
            return input.substring(from, to)
        }
    }
}
