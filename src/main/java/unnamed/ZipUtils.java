/*
 * Locates a ZIP end-of-central-directory record by reading the file's tail into a little-endian
 * buffer and scanning backwards. It returns the record as a buffer slice paired with its absolute
 * file offset, or null. A separate helper reports a failure to a ResultReceiver through a flagged
 * Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ZipUtils {
    public static Pair findEndOfCentralDirectory(RandomAccessFile randomAccessFile, int i) throws IOException {
        // The comment length is a 16-bit field, so values outside 0 to 65535 are rejected with a
        // log entry and null.
        if (i < 0 || i > 65535) {
            Logger2.error(ChannelFactoryKt.formatSource(i, "maxCommentSize: "));
            return null;
        }
        long length = randomAccessFile.length();
        // Any file shorter than the record's fixed 22-byte part cannot contain it.
        if (length < 22) {
            return null;
        }
        // Reads at most 22 bytes plus the comment limit, never more than the file. A 1000-byte
        // file with limit 100 reads 122 bytes from offset 878.
        ByteBuffer allocate = ByteBuffer.allocate((int) Math.min(i, length - 22) + 22);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        long capacity = length - allocate.capacity();
        randomAccessFile.seek(capacity);
        randomAccessFile.readFully(allocate.array(), allocate.arrayOffset(), allocate.capacity());
        if (allocate.order() != ByteOrder.LITTLE_ENDIAN) {
            Logger2.error("ByteBuffer byte order must be little endian");
            return null;
        }
        int capacity2 = allocate.capacity();
        int i2 = -1;
        if (capacity2 >= 22) {
            int min = Math.min(capacity2 - 22, 65535);
            int i3 = 0;
            while (true) {
                if (i3 > min) {
                    break;
                }
                // i3 is the candidate comment length, so the record would start i3 bytes before
                // the last 22. Shorter comments are tried first, and the match nearest the end
                // wins.
                int i4 = (capacity2 - 22) - i3;
                // End-of-central-directory signature whose comment length matches the distance scanned.
                if (allocate.getInt(i4) == 101010256 && (allocate.getShort(i4 + 20) & 65535) == i3) {
                    i2 = i4;
                    break;
                }
                i3++;
            }
        }
        if (i2 != -1) {
            ((Buffer) allocate).position(i2);
            ByteBuffer slice = allocate.slice();
            slice.order(ByteOrder.LITTLE_ENDIAN);
            // The slice starts at the record and keeps little-endian order. The offset is the
            // buffer's file position plus the record index.
            return Pair.create(slice, Long.valueOf(capacity + i2));
        }
        return null;
    }

    public static void sendFailure(ResultReceiver resultReceiver, String str, String str2) {
        // Fails with NullPointerException when the receiver is null, before anything is built.
        resultReceiver.getClass();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FAILURE_RESPONSE", true);
        bundle.putString("EXCEPTION_TYPE", str);
        bundle.putString("EXCEPTION_MESSAGE", str2);
        // The result code is Integer.MAX_VALUE; the bundle carries the failure flag, the exception
        // type and the message.
        resultReceiver.send(Integer.MAX_VALUE, bundle);
    }
}
