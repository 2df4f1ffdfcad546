/*
 * Forwards a lifecycle event to the observer. During the callback, currentState holds the lower of
 * the old and target states; afterwards it holds the target. For example, going from CREATED to
 * STARTED reports CREATED during the callback.
 */
package unnamed;

public final class LifecycleCoordinator {
    public LifecycleState currentState;
    public StateChangeObserver observer;

    public final void dispatchStateChange(StateOwner owner, LifecycleEvent event) {
        LifecycleState targetState = event.targetState();
        LifecycleState current = this.currentState;
        this.currentState = targetState.compareTo(current) < 0 ? targetState : current;
        this.observer.onStateChanged(owner, event);
        this.currentState = targetState;
    }
}
