/*
 * Static helpers for recognizing MediaStore content URIs, deriving a per-device id, and null and
 * negative argument checks that build their own messages. getDeviceId stores its result in the
 * public cachedDeviceId field and is synchronized, so concurrent first callers wait and then see
 * the value stored by whichever ran first.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class CommonUtils {
    public static String cachedDeviceId;

    public static boolean isMediaUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    // Uppercase MD5 hex of the Android ID ("emulator" when unavailable or on an emulator), cached after the first call.
    public static synchronized String getDeviceId(Context context) {
        String deviceId = cachedDeviceId;
        if (deviceId != null) {
            return deviceId;
        }
        String androidId;
        ContentResolver cr = context.getContentResolver();
        if (cr == null) {
            androidId = null;
        } else {
            androidId = Settings.Secure.getString(cr, "android_id");
        }
        if (androidId == null || EmulatorDetector.isEmulator()) {
            androidId = "emulator";
        }
        // Up to three tries, and each NoSuchAlgorithmException uses one. If all three fail,
        // deviceId stays empty, and that empty value is cached like any other, so later calls
        // return it without retrying.
        int attempt = 3;
        deviceId = "";
        while (attempt > 0) {
            try {
                // Signum 1 makes the digest a non-negative number, and %032X pads with leading
                // zeros, so a digest whose first byte is 0x0A prints as 31 hex digits from
                // BigInteger but still comes out as 32 characters.
                deviceId = String.format("%032X", new Object[]{new BigInteger(1, MessageDigest.getInstance("MD5").digest(androidId.getBytes()))});
                break;
            } catch (NoSuchAlgorithmException e) {
                attempt--;
            } catch (ArithmeticException e2) {
                deviceId = "";
                break;
            }
        }
        cachedDeviceId = deviceId;
        return deviceId;
    }

    public static void checkEntry(Object key, Object value) {
        String str;
        if (key == null) {
            // When the key is null only this message is reported, even if the value is also null,
            // giving "null key in entry: null=null".
            Errors.report("null key in entry: null=".concat(String.valueOf(value)));
        } else if (value == null) {
            str = key.toString();
            // Capacity 26 is the 21 characters of the prefix plus the 5 of "=null", added to the
            // key's length.
            Errors.report(TextUtil.appendAll(new StringBuilder(str.length() + 26), "null value in entry: ", str, "=null"));
        }
    }

    public static void checkNonNegative(int value, String name) {
        // Zero passes. For example, (-1, "count") throws with the message "count cannot be
        // negative but was: -1".
        if (value < 0) {
            String valueOf = String.valueOf(value);
            // 29 is the length of " cannot be negative but was: ", so the builder never has to
            // grow.
            StringBuilder stringBuilder = new StringBuilder((name.length() + 29) + valueOf.length());
            stringBuilder.append(name).append(" cannot be negative but was: ").append(valueOf);
            throw new IllegalArgumentException(stringBuilder.toString());
        }
    }
}
