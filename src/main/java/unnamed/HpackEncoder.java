/*
 * Encodes lists of HTTP header fields into an output buffer using HPACK, the HTTP/2 header
 * compression format. For each field, encodeHeaders picks an index in the static or dynamic table,
 * or falls back to literals. Fields written with indexing join the dynamic table through addEntry,
 * which evicts the oldest entries to stay within maxTableSize bytes. Strings go through
 * encodeLiteral and numbers through encodeInteger, and both write to the shared out buffer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class HpackEncoder {
    public final BufferWriter out;

    /**
     * Sum of the size values of the entries now in the dynamic table; addEntry keeps it at or
     * below maxTableSize.
     */
    public int tableSize;
    /**
     * Slot the next entry goes into. Live entries run from headIndex + 1 to the end of the array,
     * newest first.
     */
    public int headIndex;
    public int entryCount;
    public boolean sizeUpdatePending;
    public int smallestPendingSize;
    public HeaderEntry[] table;

    public int maxTableSize;

    public HpackEncoder(BufferWriter out) {
        this.out = out;
        this.smallestPendingSize = Integer.MAX_VALUE;
        this.maxTableSize = 4096;
        this.table = new HeaderEntry[8];
        this.headIndex = this.table.length - 1;
    }

    /**
     * Removes the oldest entries, starting at the array end, until at least bytesToRecover bytes
     * are freed. It then shifts the survivors toward the end by the number removed, nulls the
     * freed slots, and advances headIndex. Zero or negative input does nothing.
     */
    public final void evictEntries(int bytesToRecover) {
        if (bytesToRecover > 0) {
            int length = this.table.length - 1;
            int evicted = 0;
            int remaining = bytesToRecover;
            for (int index = length; index >= this.headIndex && remaining > 0; index--) {
                HeaderEntry entry = this.table[index];
                entry.getClass();
                remaining -= entry.size;
                int currentSize = this.tableSize;
                HeaderEntry evictedEntry = this.table[index];
                evictedEntry.getClass();
                this.tableSize = currentSize - evictedEntry.size;
                this.entryCount--;
                evicted++;
            }
            HeaderEntry[] headerEntryArr = this.table;
            int head = this.headIndex;
            System.arraycopy(headerEntryArr, head + 1, headerEntryArr, head + 1 + evicted, this.entryCount);
            HeaderEntry[] headerEntryArr2 = this.table;
            int start = this.headIndex + 1;
            Arrays.fill(headerEntryArr2, start, start + evicted, (Object) null);
            this.headIndex += evicted;
        }
    }

    public final void addEntry(HeaderEntry entry) {
        int size = entry.size;
        int maxSize = this.maxTableSize;
        // An entry larger than the whole table empties the table and is not stored.
        if (size > maxSize) {
            Arrays.fill(this.table, 0, this.table.length, null);
            this.headIndex = this.table.length - 1;
            this.entryCount = 0;
            this.tableSize = 0;
            return;
        }
        // Evicts only the overflow. With tableSize 4000, an entry of size 200 and a maximum of
        // 4096, 104 bytes must go.
        evictEntries((this.tableSize + size) - maxSize);
        int newCount = this.entryCount + 1;
        HeaderEntry[] headerEntryArr = this.table;
        // When the array is full it doubles, and the old entries are copied into the upper half. A
        // table of 8 becomes 16 with the entries in slots 8 to 15 and headIndex at 7.
        if (newCount > headerEntryArr.length) {
            HeaderEntry[] headerEntryArr2 = new HeaderEntry[headerEntryArr.length << 1];
            System.arraycopy(headerEntryArr, 0, headerEntryArr2, headerEntryArr.length, headerEntryArr.length);
            this.headIndex = this.table.length - 1;
            this.table = headerEntryArr2;
        }
        HeaderEntry[] headerEntryArr3 = this.table;
        int head = this.headIndex;
        this.headIndex = head - 1;
        headerEntryArr3[head] = entry;
        this.entryCount++;
        this.tableSize += size;
    }

    // Writes the string Huffman-coded when that is shorter, otherwise as raw bytes.
    public final void encodeLiteral(Element data) {
        data.getClass();
        int[] codes = HuffmanCodes.CODES;
        int length = data.size();
        long bitCount = 0;
        for (int i = 0; i < length; i++) {
            bitCount += (long) HuffmanCodes.CODE_LENGTHS[data.getByte(i) & 0xff];
        }
        // Rounds the Huffman bit count up to whole bytes, so 13 bits need (13 + 7) >> 3 = 2 bytes.
        // Huffman is used only when this is strictly shorter.
        int encodedLength = (int) ((bitCount + 7) >> 3);
        int rawLength = data.size();
        BufferWriter readWriteBuffer = this.out;
        if (encodedLength < rawLength) {
            BufferWriter huffmanBuffer = new BufferWriter();
            int[] codes2 = HuffmanCodes.CODES;
            int count = data.size();
            long accumulator = 0;
            int bits = 0;
            for (int i = 0; i < count; i++) {
                int index = data.getByte(i) & 0xff;
                int code = HuffmanCodes.CODES[index];
                byte codeLength = HuffmanCodes.CODE_LENGTHS[index];
                // Codes are packed high bits first, and each full byte is written as soon as eight
                // bits are pending.
                accumulator = (accumulator << codeLength) | code;
                bits += codeLength;
                while (bits >= 8) {
                    bits -= 8;
                    huffmanBuffer.writeByte((int) (accumulator >> bits));
                }
            }
            if (bits > 0) {
                // The last partial byte is padded with one bits. With 3 bits left, the value
                // shifts up by 5 and 255 >>> 3 fills the low five bits.
                huffmanBuffer.writeByte((int) ((accumulator << (8 - bits)) | (255L >>> bits)));
            }
            Element encoded = huffmanBuffer.readByteString(huffmanBuffer.size);
            // The 0x80 flag in the 7-bit length prefix marks the string as Huffman coded; the raw
            // branch below uses flag 0.
            encodeInteger(encoded.size(), 127, 128);
            encoded.write(readWriteBuffer, encoded.size());
            return;
        }
        encodeInteger(data.size(), 127, 0);
        data.write(readWriteBuffer, data.size());
    }

    public final void encodeHeaders(ArrayList headers) {
        int headerIndex;
        // A pending size change is sent first, with a 5-bit prefix and flag 0x20. The smallest
        // pending size goes out only if it is below maxTableSize, then the current maximum
        // follows, and the pending state is reset.
        if (this.sizeUpdatePending) {
            if (this.smallestPendingSize < this.maxTableSize) {
                encodeInteger(this.smallestPendingSize, 31, 32);
            }
            this.sizeUpdatePending = false;
            this.smallestPendingSize = Integer.MAX_VALUE;
            encodeInteger(this.maxTableSize, 31, 32);
        }
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            HeaderEntry entry = (HeaderEntry) headers.get(i);
            Element name = entry.name.toAsciiLowercase();
            Element value = entry.value;
            Integer staticIndex = (Integer) StaticHeaderTable.NAME_TO_FIRST_INDEX.get(name);
            int nameIndex;
            if (staticIndex != null) {
                // NAME_TO_FIRST_INDEX is zero-based while HPACK indexes are one-based, hence the
                // +1.
                nameIndex = staticIndex.intValue() + 1;
                headerIndex = -1;
                // Only for first indexes 2 to 7 are values compared, and then both the entry found
                // and the one after it are checked. A value match gives a full index; otherwise
                // only the name index is kept.
                if (2 <= nameIndex && nameIndex < 8) {
                    HeaderEntry[] headerEntryArr = StaticHeaderTable.ENTRIES;
                    if (ThemeUtilsKt.equal(headerEntryArr[staticIndex.intValue()].value, value)) {
                        headerIndex = nameIndex;
                    } else if (ThemeUtilsKt.equal(headerEntryArr[nameIndex].value, value)) {
                        headerIndex = staticIndex.intValue() + 2;
                    }
                }
            } else {
                nameIndex = -1;
                headerIndex = -1;
            }
            // Only the dynamic table is searched when the static table has no full match.
            if (headerIndex == -1) {
                int index = this.headIndex + 1;
                int length = this.table.length;
                while (true) {
                    if (index >= length) {
                        break;
                    }
                    HeaderEntry existing = this.table[index];
                    existing.getClass();
                    if (ThemeUtilsKt.equal(existing.name, name)) {
                        HeaderEntry existingEntry = this.table[index];
                        existingEntry.getClass();
                        if (ThemeUtilsKt.equal(existingEntry.value, value)) {
                            // Dynamic indexes continue after the static table, so the newest
                            // entry, at headIndex + 1, gets ENTRIES.length + 1. A name-only match
                            // is kept only if the static table gave none.
                            headerIndex = (index - this.headIndex) + StaticHeaderTable.ENTRIES.length;
                            break;
                        } else if (nameIndex == -1) {
                            nameIndex = (index - this.headIndex) + StaticHeaderTable.ENTRIES.length;
                        }
                    }
                    index++;
                }
            }
            if (headerIndex != -1) {
                // A full match is written as a single indexed field, with flag 0x80 and a 7-bit
                // prefix.
                encodeInteger(headerIndex, 127, 128);
            } else if (nameIndex == -1) {
                // 0x40 alone starts a literal with incremental indexing and a new name, so the
                // name and the value both follow as literals and the field joins the dynamic
                // table.
                this.out.writeByte(64);
                encodeLiteral(name);
                encodeLiteral(value);
                addEntry(entry);
            } else {
                Element prefix = HeaderEntry.PSEUDO_PREFIX;
                name.getClass();
                prefix.getClass();
                // Pseudo-headers other than the authority are written without indexing.
                if (!name.startsWith(prefix, prefix.size()) || ThemeUtilsKt.equal(HeaderEntry.TARGET_AUTHORITY, name)) {
                    // An indexed name with incremental indexing uses flag 0x40 and a 6-bit prefix.
                    // The other branch uses no flag and a 4-bit prefix and adds nothing to the
                    // table.
                    encodeInteger(nameIndex, 63, 64);
                    encodeLiteral(value);
                    addEntry(entry);
                } else {
                    encodeInteger(nameIndex, 15, 0);
                    encodeLiteral(value);
                }
            }
        }
    }

    // Writes an integer with the given prefix mask and first-byte flag bits.
    public final void encodeInteger(int value, int prefixMask, int bits) {
        BufferWriter writer = this.out;
        // Values below the mask fit in the first byte. Larger values fill the prefix with ones and
        // write the rest seven bits at a time, low bits first, with 0x80 on every byte but the
        // last. For example, 1337 with mask 31 writes 31 | bits, then 154 and 10, since 1306 = 10
        // * 128 + 26.
        if (value < prefixMask) {
            writer.writeByte(value | bits);
            return;
        }
        writer.writeByte(bits | prefixMask);
        int remaining = value - prefixMask;
        while (remaining >= 128) {
            writer.writeByte((remaining & 127) | 128);
            remaining >>>= 7;
        }
        writer.writeByte(remaining);
    }
}
