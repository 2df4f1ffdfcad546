/*
 * A message with a label, a detail, start and end times and a flag, whose setters record each
 * written field in presenceBits. A shared default instance, made and registered with vw3 when the
 * class loads, backs newBuilder and the lookups in s.
 */
package unnamed;

public final class EventRecord extends vw3 {
    private int presenceBits;
    private String label = "";
    private String detail = "";
    private long startTime;
    private long endTime;
    private boolean flag;

    private static final EventRecord defaultInstance;

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) defaultInstance.j();
    }

    static {
        EventRecord msg = new EventRecord();
        defaultInstance = msg;
        vw3.o(EventRecord.class, msg);
    }

    public final void setLabel(String value) {
        // Each setter ORs in its own bit: label 1, flag 2, detail 4, start time 8, end time 16.
        // Setting the label and the end time gives 1 | 16 = 17.
        presenceBits |= 1;
        label = value;
    }

    /**
     * Takes no argument, so it can only turn the flag on.
     */
    public final void setFlag() {
        presenceBits |= 2;
        flag = true;
    }

    public final void setDetail(String value) {
        presenceBits |= 4;
        detail = value;
    }

    public final void setStartTime(long value) {
        presenceBits |= 8;
        startTime = value;
    }

    public final void setEndTime(long value) {
        presenceBits |= 16;
        endTime = value;
    }

    // Returns the message artifact requested by the given method index.
    @Override
    public final Object s(int method) {
        switch (method) {
            case 3:
                Object[] fields = new Object[]{"", "", "", "", "", ""};
                return new wz3(defaultInstance, "", fields);
            case 4:
                return new EventRecord();
            case 5:
                return new MessageBuilder(defaultInstance);
            case 6:
                return defaultInstance;
            case 7:
                return vw3.m(EventRecord.class);
            default:
                return null;
        }
    }
}
