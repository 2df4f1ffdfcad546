/*
 * Callable that checks a work item's stored state: type 0 reports whether the job should be
 * skipped or delayed, and any other type moves enqueued work to running.
 */
package unnamed;

import java.util.concurrent.Callable;

// The type selects which of the two state checks runs.
public final class ScheduleTask implements Callable<Object> {
    public final byte type;
    public final WorkExecution request;

    public ScheduleTask(WorkExecution request, byte type) {
        this.type = type;
        this.request = request;
    }

    @Override
    public final Object call() {
        WorkExecution request = this.request;
        switch(type) {
        case 0:
            JobSpec spec = request.spec;
            String id = spec.id;
            WorkState state = WorkState.ENQUEUED;
            // Returns true, meaning nothing to run now, when the job has left ENQUEUED.
            if (spec.state != state) {
                WorkLogger.get().debug(WorkerConstants.TAG, id+" is not in ENQUEUED state. Nothing more to do");
                return true;
            }
            // Periodic or retried work is delayed while the clock is before nextRunTime; e.g.
            // attemptCount 2 with a future nextRunTime returns true.
            boolean ok = (spec.isPeriodic() || spec.state==state && spec.attemptCount>0)
                ? System.currentTimeMillis()<spec.nextRunTime()
                : false;
            if (ok) {
                WorkLogger.get().debug(WorkerConstants.TAG,"Delaying execution for "+id+" because it is being executed before schedule.");
                return true;
            }
            
            return false;
        default:
            SpecDao dao2 = request.dao;
            String id2 = request.workId;
            // ENQUEUED work becomes RUNNING, a DAO call runs in a transaction and the status code
            // is set.
            if (dao2.getState(id2)==WorkState.ENQUEUED) {
                dao2.setState(WorkState.RUNNING,id2);
                ((Number) DbTransactions.perform(dao2.database, false, true, new DaoCall(id2, (byte) 15))).intValue();
                dao2.setStatusCode(-256,id2);
                return true;
            }
            
            return false;
        }
    }
}
