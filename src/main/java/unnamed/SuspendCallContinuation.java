/*
 * Holds the saved fields and the label for one suspendable run of SuspendCall.call; on resume it
 * stores the result in input, sets the top bit of label, and calls call again with itself.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationImpl3 {
  public SuspendCall caller;
  public Object savedResult;
  public Object context;
  public CallFrame frame;
  public Object input;
  public int label;
  public final SuspendCall function;

  public SuspendCallContinuation(SuspendCall function, ContinuationImpl3 completion) {
    super(completion);
    this.function = function;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.input = result;
    label |= Integer.MIN_VALUE;
    return function.call(null, this);
  }
}
