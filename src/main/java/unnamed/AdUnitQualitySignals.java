/*
 * Holds two optional ad unit figures, a prior click count and a load duration, each tagged with a
 * short key by wc2. Both are fixed at construction and are the only inputs to equality, hashing
 * and the text form.
 */
package unnamed;

/**
 * Ad unit quality signals.
 */
public final class AdUnitQualitySignals {
    @wc2(value = "pcc")
    public final Integer priorClickCount;

    @wc2(value = "dload")
    public final Long loadDuration;

    public AdUnitQualitySignals(Integer priorClickCount, Long loadDuration) {
        this.priorClickCount = priorClickCount;
        this.loadDuration = loadDuration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdUnitQualitySignals)) {
            return false;
        }
        AdUnitQualitySignals that = (AdUnitQualitySignals) other;
        return c51.a(priorClickCount, that.priorClickCount) && c51.a(loadDuration, that.loadDuration);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 times the first hash plus the second, treating null as 0;
        // priorClickCount 2 and loadDuration 5L give 2*31 + 5 = 67.
        int hash = (priorClickCount != null) ? priorClickCount.hashCode() : 0;
        hash *= 31;
        return hash + ((loadDuration != null) ? loadDuration.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AdUnitQualitySignals(priorClickCount=");
        builder.append(priorClickCount);
        builder.append(", loadDuration=");
        builder.append(loadDuration);
        builder.append(")");
        return builder.toString();
    }
}
