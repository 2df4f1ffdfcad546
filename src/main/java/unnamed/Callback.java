/*
 * Receives each Event through its single onEvent method.
 */
package unnamed;

public interface Callback {

  void onEvent(Event ev);
}
