/*
 * Holds the saved state and label for a suspendable run of SuspendWork.execute; on resume it
 * stores the result, sets the top bit of label, and re-enters execute with itself.
 */
package unnamed;

public final class SuspendLambdaContinuation extends ContinuationImpl3 {
  public SuspendWork caller;
  public SuspendState state;
  public Object result;
  public int label;
  public final SuspendWork function;

  public SuspendLambdaContinuation(SuspendWork function, ContinuationImpl3 completion) {
    super(completion);
    this.function = function;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label |= Integer.MIN_VALUE;
    return function.execute(null, null, this);
  }
}
