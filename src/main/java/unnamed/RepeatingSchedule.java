/*
 * Schedules a task repeatedly on the host's executor, wrapping it with the schedule context in a
 * ScheduledRunnable. Type 0 uses fixed-rate timing with runnable variant 0; any other type uses
 * fixed-delay timing with variant 2.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class RepeatingSchedule implements Scheduler {
    public final TimeUnit unit;
    public final byte type;
    public final Runnable task;
    public final SchedulerHost scheduler;
    public final long initialDelay;
    public final long period;

    public RepeatingSchedule(SchedulerHost schedulerHost, Runnable runnable, long j, long j2, TimeUnit timeUnit, byte b) {
        this.type = b;
        this.scheduler = schedulerHost;
        this.task = runnable;
        this.initialDelay = j;
        this.period = j2;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(ScheduleContext scheduleContext) {
        switch (this.type) {
            case 0:
                // Fixed rate spaces the starts by the period: with period 10 and a 3-unit run,
                // runs still start every 10 units after the initial delay.
                return this.scheduler.executor.scheduleAtFixedRate(new ScheduledRunnable(this.scheduler, this.task, scheduleContext, (byte) 0), this.initialDelay, this.period, this.unit);
            default:
                SchedulerHost schedulerHost = this.scheduler;
                // Fixed delay counts the period from the end of each run, so the same case starts
                // every 13 units.
                return schedulerHost.executor.scheduleWithFixedDelay(new ScheduledRunnable(schedulerHost, this.task, scheduleContext, (byte) 2), this.initialDelay, this.period, this.unit);
        }
    }
}
