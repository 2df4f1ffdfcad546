/*
 * Presents a window of an existing byte array as a ByteSequence without copying. Reads add offset
 * to the caller's index, and substring builds another slice over the same array. Equality against
 * another slice or a ByteStringReader compares the backing arrays directly.
 */
package unnamed;

/**
 * A {@link ByteSequence} providing a view on a range of an underlying array.
 */
public final class ByteArraySlice extends ByteSequence {

  public final byte[] bytes;
  public final int offset;
  public final int length;

  public ByteArraySlice(byte[] bytes, int offset, int length) {
    // Checks the absolute range offset to offset + length against bytes.length before the fields
    // are stored.
    checkRange(offset, offset + length, bytes.length);
    this.bytes = bytes;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final byte byteAt(int index) {
    // Index is relative to the slice: offset 4, index 2 reads bytes[6]; it is not checked against
    // length here.
    return bytes[offset + index];
  }

  @Override
  public final int size() {
    return length;
  }

  @Override
  public final ByteSequence substring(int beginIndex, int endIndex) {
    // checkRange yields the length of the requested range; a zero-length range returns the shared
    // EMPTY sequence.
    int substringLength = checkRange(beginIndex, endIndex, length);
    if (substringLength == 0) {
      return ByteSequence.EMPTY;
    }
    // The new offset is absolute in the shared array: taking 2 to 5 of a slice at offset 4 gives
    // offset 6, length 3.
    int offset = this.offset + beginIndex;
    return new ByteArraySlice(bytes, offset, substringLength);
  }

  @Override
  public final void copyTo(int count, byte[] target) {
    // Copies the first count bytes of the slice into target from index 0.
    System.arraycopy(bytes, offset, target, 0, count);
  }

  @Override
  public final boolean equalsBytes(ByteSequence other) {
    boolean isReader;
    // Any other sequence type is asked to compare itself against this slice instead.
    if (!(isReader = (other instanceof ByteStringReader)) && !(other instanceof ByteArraySlice)) {
      return other.equalsBytes(this);
    }
    int otherSize = other.size();
    // A slice longer than the other is reported and treated as unequal; if the other is longer,
    // only its first length bytes are compared.
    if (length > otherSize) {
      ErrorReporter.lengthTooLarge(
          String.valueOf(length).length() + 18 + String.valueOf(length).length(), length);
      return false;
    }
    if (length > other.size()) {
      int currentSize = other.size();
      ErrorReporter.outOfRange(
          String.valueOf(length).length() + 27 + String.valueOf(currentSize).length(), length,
          currentSize);
      return false;
    }
    byte[] localBytes = bytes;
    int localOffset = offset;
    if (isReader) {
      return equalsRange(localOffset, 0, length, localBytes, ((ByteStringReader) other).bytes);
    } else if (other instanceof ByteArraySlice) {
      ByteArraySlice slice = (ByteArraySlice) other;
      return equalsRange(localOffset, slice.offset, length, localBytes, slice.bytes);
    }
    // Falls back to comparing substrings.
    return other.substring(0, length)
        .equals(substring(localOffset, localOffset + length));
  }

  @Override
  public final int partialHash(int hash, int index) {
    // Passes offset so hashing starts at the slice's first byte in the shared array.
    return ByteHashing.partialHash(hash, offset, index, bytes);
  }
}
