/*
 * Holds one event's name, origin, parameters, timestamp and duration as a Bundle-based record. It
 * converts to and from RawEvent.
 */
package unnamed;

import android.os.Bundle;

public final class EventRecord2 {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestampMillis;
    public final long durationMillis;

    /**
     * Copies every field, turning the event's params into a Bundle.
     */
    public static EventRecord2 fromEvent(RawEvent RawEvent) {
        String str = RawEvent.name;
        String str2 = RawEvent.origin;
        Bundle bundle = RawEvent.params.toBundle();
        long j = RawEvent.timestampMillis;
        long j2 = RawEvent.durationMillis;
        return new EventRecord2(j, j2, bundle, str, str2);
    }

    /**
     * The two longs come first, then the bundle, then name and origin; swapping the strings would
     * store them in the wrong fields.
     */
    public EventRecord2(long j, long j2, Bundle bundle, String str, String str2) {
        this.name = str;
        this.origin = str2;
        this.params = bundle;
        this.timestampMillis = j;
        this.durationMillis = j2;
    }

    public final RawEvent toEvent() {
        long j = this.durationMillis;
        String str = this.origin;
        String str2 = this.name;
        // A new Bundle is made from params, so the returned event does not share this record's
        // Bundle object.
        return new RawEvent(str2, new BundleData(new Bundle(this.params)), str, this.timestampMillis, j);
    }

    @Override
    public final String toString() {
        String bundle = this.params.toString();
        String str = this.origin;
        String str2 = this.name;
        int length = String.valueOf(str).length();
        // The 21 extra chars are the literals "origin=" (7), ",name=" (6) and ",params=" (8).
        StringBuilder sb = new StringBuilder(bundle.length() + String.valueOf(str2).length() + length + 21);
        LogFormatter.appendAll(sb, "origin=", str, ",name=", str2);
        return CommonUtils.appendAndBuild(sb, ",params=", bundle);
    }
}
