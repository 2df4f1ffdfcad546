/*
 * Feeds byte chunks through byteClassifier and keeps a verdict in status: a classifier result of 1
 * sets status 3 and a result of 2 sets status 2, each ending the chunk, while a result of 0 marks
 * a completed character counted in ratioTracker. lastBytes carries the final byte across calls so
 * a character split between chunks still counts. reset sets status 1 and clears the classifier,
 * tracker and carried bytes.
 */
package unnamed;

import java.util.Arrays;

public final class StreamingScanner extends StreamDecoder {

    public RollingStats ratioTracker;
    public ByteClassifier byteClassifier;
    public byte[] lastBytes;
    public int status;

    public static final ScanParameters DEFAULT_PARAMETERS =
            new ScanParameters(new BufferSource(ScanParameters.CLASS_TABLE), 7,
                    new BufferSource(ScanParameters.STATE_TABLE),
                    ScanParameters.LENGTH_TABLE,
                    AlgorithmNames.SCANNER_NAME);

    @Override
    public final String getName() {
        return AlgorithmNames.SCANNER_NAME;
    }

    @Override
    public final float getProgress() {
        return ratioTracker.getRatio();
    }

    @Override
    public final int update(int i, byte[] bytes) {
        byte[] last = lastBytes;
        ByteClassifier classifier = byteClassifier;
        Accumulator counter = ratioTracker;
        // i is the number of bytes to read and must be at least 1, since bytes[i - 1] is read
        // after the loop.
        for (int index = 0; index < i; index++) {
            int value = classifier.nextState(bytes[index]);
            if (value == 1) {
                status = 3;
                break;
            } else if (value == 2) {
                status = 2;
                break;
            } else if (value == 0) {
                int bits = classifier.charLength;
                // The counted window starts one byte before the byte that completed the character;
                // at index 0 that byte is in the previous chunk, so last[0], carried from the
                // previous call, and last[1] = bytes[0] stand in for it.
                if (index == 0) {
                    last[1] = bytes[0];
                    counter.add(last, 0, bits);
                } else {
                    counter.add(bytes, index - 1, bits);
                }
            }
        }
        // Keeps the chunk's final byte for the next call's index-0 case.
        last[0] = bytes[i - 1];
        // Only a status still at 1 is promoted: more than 1024 counted entries with a ratio above
        // 0.95, such as 1100 at 0.97, sets status 2.
        if (status == 1 && counter.count > 1024 && counter.getRatio() > 0.95f) {
            status = 2;
        }
        return status;
    }

    @Override
    public final void reset() {
        byteClassifier.state = 0;
        this.status = 1;
        ratioTracker.clear();
        java.util.Arrays.fill(lastBytes, (byte) 0);
    }
}
