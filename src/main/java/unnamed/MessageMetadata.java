/*
 * Holds a schema, an info string and an object array, and decodes an int of flags from the leading
 * chars of the info string, which getCardinality then reads.
 */
package unnamed;

public final class MessageMetadata {
    public final Schema schema;
    public final int flags;
    public final String info;
    public final Object[] objects;

    public MessageMetadata(Schema messageInfo, String str, Object[] objArr) {
        this.schema = messageInfo;
        this.info = str;
        this.objects = objArr;
        // A first char below 0xD800 is the whole flags value; info must be non-empty or charAt
        // throws.
        char charAt = str.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // Chars from 0xD800 up carry 13 bits each, lowest bits first.
        int value = charAt & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int next = index + 1;
            char charAt2 = str.charAt(index);
            if (charAt2 < 55296) {
                // Worked case: chars 0xD801 then 0x0002 give 1 | (2 << 13) = 16385.
                this.flags = value | (charAt2 << shift);
                return;
            }
            value |= (charAt2 & 8191) << shift;
            shift += 13;
            index = next;
        }
    }

    public final int getCardinality() {
        int i = this.flags;
        // Bit 0 wins over bit 2: flags 5 gives 1, flags 4 gives 3, flags 0 gives 2.
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }
}
