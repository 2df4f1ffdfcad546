/*
 * Presents several random-access sources as one continuous source, each source covering the span
 * of positions that starts where the previous one ended. Reads and single-byte gets map a global
 * position to the span that holds it, and a read that crosses a boundary continues in the next
 * span. One span is current at a time: moving to another closes the old source through the
 * subclass's closeSource and opens the new one through OpenableSource. Subclasses also supply
 * findIndex, the span index where the search for a position starts.
 */
package unnamed;

import com.itextpdf.commons.logs.LazyLogger;
import com.itextpdf.io.source.IRandomAccessSource;

import java.io.IOException;

public abstract class ConcatenatedRandomAccessSource implements IRandomAccessSource {

    public static final LazyLogger LOGGER = new LazyLogger(ConcatenatedRandomAccessSource.class);
    public final SourceSpan[] sources;
    public final long totalLength;
    /**
     * Span that was last opened; positions inside it are served without a search.
     */
    public SourceSpan currentSource;

    public ConcatenatedRandomAccessSource(IRandomAccessSource[] sources) {
        this.sources = new SourceSpan[sources.length];
        // Spans are laid out back to back, so source lengths 10 and 20 give first bytes 0 and 10
        // and a total length of 30.
        long totalOffset = 0L;
        for (int i = 0; i < sources.length; i++) {
            this.sources[i] = new SourceSpan(i, sources[i], totalOffset);
            totalOffset += sources[i].length();
        }
        this.totalLength = totalOffset;
        // At least one source is required, since an empty array makes this index -1; the last span
        // starts as current and is opened.
        this.currentSource = this.sources[sources.length - 1];
        openSource((IRandomAccessSource) this.currentSource.source);

    }

    /**
     * Copies up to length bytes into bytes from offset on and returns the count copied, or -1 when
     * the position is at or past the end or nothing was read.
     */
    @Override
    public final int a(long position, byte[] bytes, int offset, int length) {
        SourceSpan startingSourceClass = findSource(position);
        if (startingSourceClass != null) {
            long positionRelativeToSource = position - startingSourceClass.firstByte;
            int remainingLength = length;
            while (remainingLength > 0) {
                // Stops once the position passes the end of any span or the span's source reports
                // -1.
                if (startingSourceClass == null
                        || positionRelativeToSource > ((IRandomAccessSource) startingSourceClass.source).length()) {
                    break;
                }
                int bytesRead = ((IRandomAccessSource) startingSourceClass.source)
                        .a(positionRelativeToSource, bytes, offset, remainingLength);
                if (bytesRead == -1) {
                    break;
                }
                offset += bytesRead;
                position += bytesRead;
                remainingLength -= bytesRead;
                // Later chunks start at offset 0 of the span that holds the new position; with
                // spans of 10 and 20 bytes, 5 bytes from position 8 can come as 2 from the first
                // span and 3 from the second.
                startingSourceClass = findSource(position);
                positionRelativeToSource = 0L;
            }
            return remainingLength == length ? -1 : length - remainingLength;
        } else {
            return -1;
        }
    }

    /**
     * Maps the position into its span and returns that source's result there, or -1 at or past the
     * end.
     */
    @Override
    public final int b(long position) {
        SourceSpan sourceClass = findSource(position);
        if (sourceClass == null) return -1;
        long positionRelativeToSource = position - sourceClass.firstByte;
        return ((IRandomAccessSource) sourceClass.source).b(positionRelativeToSource);
    }

    /**
     * Returns the span covering offset, switching the current span when offset lies outside it, or
     * null when offset is at or past the total length.
     */
    public final SourceSpan findSource(long offset) {
        if (offset >= this.totalLength)
            return null;
        // The current source is closed before the search starts.
        if (offset < this.currentSource.firstByte || offset > this.currentSource.lastByte) {
            closeSource((IRandomAccessSource) this.currentSource.source);
            int startIndex = findIndex(offset);
            for (int i = startIndex; i < this.sources.length; i++) {
                SourceSpan thisSource = this.sources[i];
                if (offset >= thisSource.firstByte && offset <= thisSource.lastByte) {
                    this.currentSource = thisSource;
                    openSource((IRandomAccessSource) this.currentSource.source);
                    return this.currentSource;
                }
            }
            // Reached when no span from findIndex onward covers the offset.
            return null;
        }
        return this.currentSource;

    }

    public abstract int findIndex(long offset);

    public final void openSource(IRandomAccessSource source) {
        ((OpenableSource) source).open();
    }

    public abstract void closeSource(IRandomAccessSource source);

    /**
     * Closes every source even when some fail: the first IOException is rethrown after the loop,
     * while later IOExceptions and other exceptions are only logged.
     */
    @Override
    public void close() {
        try {
            IOException mainException = null;
            LazyLogger logger = LOGGER;

            for (SourceSpan sourceClass : this.sources) {
                try {
                    // keeps the IOException handler valid although close() declares no checked exception
                    if (false) {
                        throw (IOException) null;
                    }
                    ((IRandomAccessSource) sourceClass.source).close();
                } catch (IOException ioException) {
                    if (mainException == null) {
                        mainException = ioException;
                    } else {
                        logger.c(new DeferredMessage((byte) 3), ioException);
                    }
                } catch (Exception exception) {
                    logger.c(new DeferredMessage((byte) 4), exception);
                }
            }

            if (mainException != null) {
                throw mainException;
            }
        } catch (Throwable thrown) {
            // Rethrows whatever escaped without wrapping it and without declaring a checked
            // exception.
            throw sneakyThrow(thrown);
        }
    }


    @Override
    public final long length() {
        return totalLength;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
