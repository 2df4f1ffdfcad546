/*
 * Performance stats that report no data: every task-list and timing getter returns null, so
 * callers must handle null rather than empty values.
 */
package unnamed;

import java.util.List;

public final class NullPerformanceData implements PerformanceStats {
    @Override
    public final List getPendingTasks() {
        return null;
    }

    @Override
    public final List getCompletedTasks() {
        return null;
    }

    @Override
    public final Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }

    @Override
    public final Long getTotalTimeInUiThreadMillis() {
        return null;
    }
}
