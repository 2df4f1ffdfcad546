/*
 * Writes integers most significant byte first into a fixed buffer and advances the position by one
 * for each byte written.
 */
package unnamed;

/**
 * Writes big-endian integers into a byte buffer at the current position.
 */
public final class BigEndianWriter {
	public final byte[] buffer;
	public int position;

	public BigEndianWriter(final int n) {
		this.buffer = new byte[n];
		this.position = 0;
	}

	/**
	 * Wraps an existing buffer from the given offset; there is no bounds check, so writing past
	 * the end throws after position has already moved.
	 */
	public BigEndianWriter(final int position, final byte[] buffer) {
		this.position = position;
		this.buffer = buffer;
	}

	/**
	 * Example: 0x01020304 written at position 0 stores 01 02 03 04 and leaves position at 4.
	 */
	public final void writeInt(final int n) {
		final int start = this.position;
		this.position = start + 1;
		this.buffer[start] = (byte) (n >> 24);
		this.position = start + 2;
		this.buffer[start + 1] = (byte) (n >> 16);
		this.position = start + 3;
		this.buffer[start + 2] = (byte) (n >> 8);
		this.position = start + 4;
		this.buffer[start + 3] = (byte) n;
	}

	/**
	 * Only the low 16 bits of n are written; 0x12345 stores 23 45.
	 */
	public final void writeShort(final int n) {
		final int start = this.position;
		this.position = start + 1;
		this.buffer[start] = (byte) (n >> 8);
		this.position = start + 2;
		this.buffer[start + 1] = (byte) n;
	}
}
