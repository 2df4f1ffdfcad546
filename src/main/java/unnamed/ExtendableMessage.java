/*
 * Computes the encoded size of a protocol-buffer field and writes it, both keyed by FieldType:
 * computeFieldSize returns tag bytes plus value bytes, and writeField emits the tag and then the
 * value, so for each type the two must agree byte for byte. Instances wrap an ExtensionMap with a
 * one-way built flag; ensureBuilt marks the map immutable and then sets built. Each of equals,
 * clone and ensureBuilt calls refresh() on a map before reading its entryCount.
 */
package unnamed;

import java.util.Map;

public final class ExtendableMessage {
    /**
     * Starts false and is set true only at the end of ensureBuilt, after which ensureBuilt returns
     * at once.
     */
    public boolean built;
    public final ExtensionMap extensions;

    static {
        // Class loading runs the building constructor once, so an exception from ensureBuilt
        // surfaces as a class-initialization error.
        new ExtendableMessage(0);
    }

    public ExtendableMessage() {
        this.extensions = new ExtensionMap();
    }

    public ExtendableMessage(int i) {
        ExtensionMap extensionMap = new ExtensionMap();
        this.extensions = extensionMap;
        ensureBuilt();
        // The second call finds built already true and returns at once.
        ensureBuilt();
    }

    public static int computeFieldSize(FieldType fieldType, int i, Object obj) {
        int size;
        int length;
        // The field number is shifted left 3 bits to leave room for the wire type, as in a
        // protobuf tag, before the helper derives the tag's size from it.
        int tagSize = LogFormatter.leadingZeroTerm(i << 3, 9, 352) >>> 6;
        if (fieldType == FieldType.GROUP) {
            // A group is framed by a start tag and an end tag (see writeField), so the tag cost
            // counts twice.
            tagSize <<= 1;
        }
        JavaType javaType = JavaType.INT;
        switch (fieldType.ordinal()) {
            case 0:
                ((Double) obj).getClass();
                // The getClass() call above only forces the cast, so a wrong type or null throws;
                // this fixed-width type takes 8 bytes, like the other 64-bit fixed cases.
                size = 8;
                break;
            case 1:
                ((Float) obj).getClass();
                size = 4;
                break;
            case 2:
                // Varint size for 64-bit values is (640 - 9 * leading zeros) >>> 6. Value 0 has 64
                // leading zeros, giving 64 >>> 6 = 1 byte; any negative value has none, giving 640
                // >>> 6 = 10 bytes.
                size = (640 - (Long.numberOfLeadingZeros(((Long) obj).longValue()) * 9)) >>> 6;
                break;
            case 3:
                size = (640 - (Long.numberOfLeadingZeros(((Long) obj).longValue()) * 9)) >>> 6;
                break;
            case 4:
                size = LogFormatter.leadingZeroTermLong(9, ((Integer) obj).intValue(), 640) >>> 6;
                break;
            case 5:
                ((Long) obj).getClass();
                size = 8;
                break;
            case 6:
                ((Integer) obj).getClass();
                size = 4;
                break;
            case 7:
                ((Boolean) obj).getClass();
                size = 1;
                break;
            case 8:
                if (obj instanceof LazyFieldLite) {
                    length = ((LazyFieldLite) obj).size();
                } else {
                    length = Utf8.encodedLength((String) obj);
                }
                // A string costs a length prefix plus its UTF-8 byte count, or the lazy field's
                // size; the prefix itself is sized from that length.
                size = (LogFormatter.leadingZeroTerm(length, 9, 352) >>> 6) + length;
                break;
            case 9:
                // A group body has no length prefix; its framing is the doubled tag counted above.
                size = ((MessageLite) ((ProtoWritable) obj)).serializedSize(null);
                break;
            case 10:
                if (obj instanceof LazyMessage) {
                    throw null;
                }
                // Embedded messages carry a length prefix sized from their own serialized size,
                // matching the writeUInt32 in writeField.
                length = ((MessageLite) ((ProtoWritable) obj)).serializedSize(null);
                size = (LogFormatter.leadingZeroTerm(length, 9, 352) >>> 6) + length;
                break;
            case 11:
                if (obj instanceof LazyFieldLite) {
                    length = ((LazyFieldLite) obj).size();
                } else {
                    length = ((byte[]) obj).length;
                }
                size = (LogFormatter.leadingZeroTerm(length, 9, 352) >>> 6) + length;
                break;
            case 12:
                // Same formula for 32-bit values: 127 has 25 leading zeros, 352 - 225 = 127,
                // giving 1 byte; 128 has 24, 352 - 216 = 136, giving 2 bytes.
                size = (352 - (Integer.numberOfLeadingZeros(((Integer) obj).intValue()) * 9)) >>> 6;
                break;
            case 13:
                size = LogFormatter.leadingZeroTermLong(9, ((Integer) obj).intValue(), 640) >>> 6;
                break;
            case 14:
                ((Integer) obj).getClass();
                size = 4;
                break;
            case 15:
                ((Long) obj).getClass();
                size = 8;
                break;
            case 16:
                int intValue = ((Integer) obj).intValue();
                // Zigzag maps signed to unsigned before sizing: -1 becomes (-2) ^ (-1) = 1 and 1
                // becomes 2, so small negatives stay short.
                size = LogFormatter.leadingZeroTerm((intValue << 1) ^ (intValue >> 31), 9, 352) >>> 6;
                break;
            case 17:
                long longValue = ((Long) obj).longValue();
                size = LogFormatter.leadingZeroTermLong(9, (longValue << 1) ^ (longValue >> 63), 640) >>> 6;
                break;
            default:
                Check.throwIllegalState("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
        }
        return size + tagSize;
    }

    public static void writeField(CodedOutputStream codedOutputStream, FieldType fieldType, int i, Object obj) {
        if (fieldType == FieldType.GROUP) {
            ProtoWritable protoWritable = (ProtoWritable) obj;
            // Wire type 3 opens the group and 4 closes it under the same field number; no length
            // prefix is written.
            codedOutputStream.writeTag(i, 3);
            protoWritable.writeTo(codedOutputStream);
            codedOutputStream.writeTag(i, 4);
            return;
        }
        // Every non-group field starts with a tag built from the field number and the type's wire
        // type.
        codedOutputStream.writeTag(i, fieldType.wireType);
        JavaType javaType = JavaType.INT;
        switch (fieldType.ordinal()) {
            case 0:
                // Raw bits keep a NaN's exact bit pattern, instead of the canonical NaN that
                // doubleToLongBits would give.
                codedOutputStream.writeFixed64(Double.doubleToRawLongBits((Double) obj));
                return;
            case 1:
                codedOutputStream.writeFixed32(Float.floatToRawIntBits((Float) obj));
                return;
            case 2:
                codedOutputStream.writeUInt64(((Long) obj).longValue());
                return;
            case 3:
                codedOutputStream.writeUInt64(((Long) obj).longValue());
                return;
            case 4:
                codedOutputStream.writeInt32(((Integer) obj).intValue());
                return;
            case 5:
                codedOutputStream.writeFixed64(((Long) obj).longValue());
                return;
            case 6:
                codedOutputStream.writeFixed32(((Integer) obj).intValue());
                return;
            case 7:
                codedOutputStream.writeByte(((Boolean) obj).booleanValue() ? (byte) 1 : (byte) 0);
                return;
            case 8:
                if (obj instanceof LazyFieldLite) {
                    LazyFieldLite lazyFieldLite = (LazyFieldLite) obj;
                    // A lazy field writes its own size as the length prefix before its bytes, the
                    // same size computeFieldSize counted.
                    codedOutputStream.writeUInt32(lazyFieldLite.size());
                    lazyFieldLite.writeTo(codedOutputStream);
                    return;
                } else {
                    codedOutputStream.writeString((String) obj);
                    return;
                }
            case 9:
                ((ProtoWritable) obj).writeTo(codedOutputStream);
                return;
            case 10: {
                ProtoWritable protoWritable = (ProtoWritable) obj;
                // The length prefix comes from serializedSize, so it must equal the bytes writeTo
                // then emits.
                codedOutputStream.writeUInt32(((MessageLite) protoWritable).serializedSize(null));
                protoWritable.writeTo(codedOutputStream);
                return;
            }
            case 11:
                if (!(obj instanceof LazyFieldLite)) {
                    byte[] bArr = (byte[]) obj;
                    int length2 = bArr.length;
                    codedOutputStream.writeUInt32(length2);
                    codedOutputStream.writeBytes(bArr, 0, length2);
                    return;
                } else {
                    LazyFieldLite lazyFieldLite2 = (LazyFieldLite) obj;
                    codedOutputStream.writeUInt32(lazyFieldLite2.size());
                    lazyFieldLite2.writeTo(codedOutputStream);
                    return;
                }
            case 12:
                codedOutputStream.writeUInt32(((Integer) obj).intValue());
                return;
            case 13:
                codedOutputStream.writeInt32(((Integer) obj).intValue());
                return;
            case 14:
                codedOutputStream.writeFixed32(((Integer) obj).intValue());
                return;
            case 15:
                codedOutputStream.writeFixed64(((Long) obj).longValue());
                return;
            case 16:
                int intValue = ((Integer) obj).intValue();
                // Zigzag as in computeFieldSize: -1 is written as 1 and -2 as 3.
                codedOutputStream.writeUInt32((intValue << 1) ^ (intValue >> 31));
                return;
            case 17:
                long longValue = ((Long) obj).longValue();
                codedOutputStream.writeUInt64((longValue >> 63) ^ (longValue << 1));
                return;
            default:
                return;
        }
    }

    public final void ensureBuilt() {
        if (this.built) {
            return;
        }
        ExtensionMap extensionMap = this.extensions;
        extensionMap.refresh();
        if (extensionMap.entryCount > 0) {
            extensionMap.firstEntry();
            throw null;
        }
        // The immutable flag is checked first, so a map that is already immutable is not refreshed
        // or checked again.
        if (!extensionMap.immutable) {
            extensionMap.refresh();
            Object[] objArr = extensionMap.entries;
            if (objArr != null && extensionMap.entryCount > 0) {
                throw Strings.toThrowable(objArr[0]);
            }
            extensionMap.immutable = true;
        }
        this.built = true;
    }

    @Override
    public final Object clone() {
        // The copy gets its own new map with built left false.
        ExtendableMessage extendableMessage = new ExtendableMessage();
        ExtensionMap extensionMap = this.extensions;
        extensionMap.refresh();
        if (extensionMap.entryCount > 0) {
            extensionMap.firstEntry();
            throw null;
        }
        return extendableMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtendableMessage)) {
            return false;
        }
        ExtensionMap other = ((ExtendableMessage) obj).extensions;
        ExtensionMap extensionMap = this.extensions;
        // Each map is refreshed before its entryCount is read, the same order ensureBuilt and
        // clone use.
        extensionMap.refresh();
        int i = extensionMap.entryCount;
        other.refresh();
        if (i != other.entryCount) {
            return false;
        }
        if (!extensionMap.keySet().equals(other.keySet())) {
            return false;
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) extensionMap.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            other.get(key);
            if (value != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the extension map; built plays no part in equality or hashing.
        return this.extensions.hashCode();
    }
}
