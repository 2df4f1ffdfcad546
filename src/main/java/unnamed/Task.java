/*
 * Declares a unit of work that runs through execute and exposes its outcome through getResult.
 */
package unnamed;

public interface Task {
	void execute();

	Object getResult();
}
