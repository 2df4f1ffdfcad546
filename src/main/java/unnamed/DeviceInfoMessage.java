/*
 * A lite protocol message that holds an int code, a label, a repeated list of DeviceInfoItem, a
 * DeviceDetails and several flags, with the presence of some fields tracked as bits in zzb. A
 * single default instance is created and registered in the static initializer. newBuilder and
 * dynamicMethod derive builders, fresh instances and the parser from that instance.
 */
package unnamed;

public final class DeviceInfoMessage extends LiteMessageBase {
    private static final DeviceInfoMessage DEFAULT_INSTANCE;
    // Field names are referenced by the message schema.
    private int zzb;
    private int zzd;
    private boolean zzg;
    private DeviceDetails zzh;
    private boolean zzi;
    private boolean zzj;
    private boolean zzk;
    private String zze = "";
    private ProtoList zzf = ArrayProtoList.EMPTY;

    static {
        DeviceInfoMessage defaultInstance = new DeviceInfoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessageBase.registerDefaultInstance(DeviceInfoMessage.class, defaultInstance);
    }

    public DeviceInfoMessage() {
    }

    public static DeviceInfoBuilder newBuilder() {
        return (DeviceInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final DeviceDetails getDetails() {
        // An unset zzh reads as the DeviceDetails default instance, never as null.
        DeviceDetails details = this.zzh;
        return details == null ? DeviceDetails.getDefaultInstance() : details;
    }

    public final boolean isPrimaryEnabled() {
        return this.zzi;
    }

    public final boolean isSecondaryEnabled() {
        return this.zzj;
    }

    public final boolean hasExtraEnabled() {
        return (this.zzb & 64) != 0;
    }

    public final boolean isExtraEnabled() {
        return this.zzk;
    }

    public final void setLabel(String label) {
        // Sets presence bit 2 in zzb along with the label; the has methods check bit 1 for the
        // code, bit 8 for the details and bit 64 for the extra flag.
        this.zzb |= 2;
        this.zze = label;
    }

    public final void setItems(int index, DeviceInfoItem item) {
        ProtoList list = this.zzf;
        // A list that is not mutable is first copied into a mutable one with twice its size as
        // capacity; for example, 3 items give capacity 6, and an empty list gets capacity 0.
        if (!((AbstractProtoList) list).isMutable) {
            list = list.mutableCopyWithCapacity(list.size() << 1);
            this.zzf = list;
        }
        list.set(index, item);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The method code is shifted down by one: code 1 returns 1, 3 the schema, 4 a new
        // instance, 5 a builder, 6 the default instance and 7 the parser; any other code,
        // including 2, returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new LiteMessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", DeviceInfoItem.class, "", "", "", "", ""});
            case 3:
                return new DeviceInfoMessage();
            case 4:
                return new DeviceInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return LiteMessageBase.parserFor(DeviceInfoMessage.class);
            default:
                return null;
        }
    }

    public final boolean hasCode() {
        return (this.zzb & 1) != 0;
    }

    public final int getCode() {
        return this.zzd;
    }

    public final String getLabel() {
        return this.zze;
    }

    public final ProtoList getItemsList() {
        return this.zzf;
    }

    public final int getItemsCount() {
        return this.zzf.size();
    }

    public final DeviceInfoItem getItems(int index) {
        return (DeviceInfoItem) this.zzf.get(index);
    }

    public final boolean hasDetails() {
        return (this.zzb & 8) != 0;
    }
}
