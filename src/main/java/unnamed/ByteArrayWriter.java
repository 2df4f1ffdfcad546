/*
 * Adapts a DataWriter to the ByteArrayConsumer interface: each apply call casts its argument to a
 * byte array and writes it with fresh write options, returning null.
 */
package unnamed;

import ads_mobile_sdk.DataWriter;

public final class ByteArrayWriter implements ByteArrayConsumer
{
    public final byte type;
    public final DataWriter writer;
    
    public ByteArrayWriter(final DataWriter writer, final byte type) {
        this.type = type;
        this.writer = writer;
    }
    
    @Override
    public final Object apply(final Object o) {
        // Type 0 passes false as the last write argument and every other type code passes true.
        switch (this.type) {
            default: {
                this.writer.write(new WriteOptions((byte) 8), (byte[])o, true);
                break;
            }
            case 0: {
                this.writer.write(new WriteOptions((byte) 8), (byte[])o, false);
                break;
            }
        }
        return null;
    }
}
