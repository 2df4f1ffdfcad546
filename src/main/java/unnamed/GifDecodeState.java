/*
 * Mutable holder for the state of decoding a GIF into an iText GifImageData: the input stream,
 * palette and pixel buffers, code tables, and size and block counters. It has no behavior of its
 * own, so the code using it reads and writes these public fields directly.
 */
package unnamed;

import com.itextpdf.io.image.GifImageData;

import java.io.ByteArrayInputStream;

public final class GifDecodeState {
    public boolean interlaced;
    public boolean transparent;
    public GifImageData image;
    public ByteArrayInputStream input;

    public byte[]
        buffer,
        colors,
        pixels,
        frame;

    public short[] prefixes;
    public byte[] suffixes,
           stack;

    public int
        width,
        height,
        loopCount,
        frameCount,
        blockSize,
        blockIndex,
        transparentIndex,
        bitsPerPixel;

    public boolean hasGlobalPalette,
            hasLocalPalette;
}
