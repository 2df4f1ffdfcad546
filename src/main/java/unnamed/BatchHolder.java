/*
 * Pairs a BatchSource with a raw ArrayList that starts empty for callers to fill.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchHolder {
  public final BatchSource source;
  public final ArrayList list = new ArrayList();

  public BatchHolder(BatchSource source) {
    this.source = source;
  }
}
