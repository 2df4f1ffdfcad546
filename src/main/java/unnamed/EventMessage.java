/*
 * A generated message whose slot zzf holds an EventPayload, with a timestamp whose presence is
 * marked by a bit in zzd. The default instance is registered in the static initializer and backs
 * both newBuilder and the builder that dynamicMethod creates.
 */
package unnamed;

public final class EventMessage extends GeneratedMessageBase {
    private static final EventMessage DEFAULT_INSTANCE;
    // Field names are referenced by the message schema.
    private int zzd;
    private int zze = 0;
    private Object zzf;
    private long zzg;
    private int zzh;

    static {
        EventMessage defaultInstance = new EventMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(EventMessage.class, defaultInstance);
    }

    public EventMessage() {
    }

    public static EventMessageBuilder newBuilder() {
        return (EventMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setPayload(EventMessage message, EventPayload payload) {
        message.zzf = payload;
        // zze is set to 38 together with zzf, so this setter always changes the two as a pair.
        message.zze = 38;
    }

    public static void setTimestamp(EventMessage message, long timestamp) {
        // Bit 1 in zzd records that the timestamp has been set.
        message.zzd |= 1;
        message.zzg = timestamp;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Code 1 returns 1, 3 the schema, 4 a new instance, 5 a builder and 6 the default
        // instance; any other code reaches throw null, which throws NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", "", EventPayloadOne.class, "", EventPayloadTwo.class, EventPayloadThree.class, EventPayloadFour.class,
                                EventPayloadFive.class, EventPayloadSix.class, EventPayloadSeven.class, EventPayloadEight.class, EventPayloadNine.class, EventPayloadTen.class,
                                EventPayloadEleven.class, EventPayloadTwelve.class, EventPayloadThirteen.class, EventPayloadFourteen.class, "", EventPayloadFifteen.class,
                                EventPayloadSixteen.class, EventPayloadSeventeen.class, EventPayloadEighteen.class, EventPayloadNineteen.class, EventPayloadTwenty.class, EventPayloadTwentyOne.class,
                                EventPayloadTwentyTwo.class, EventPayload.class});
            case 3:
                return new EventMessage();
            case 4:
                return new EventMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
