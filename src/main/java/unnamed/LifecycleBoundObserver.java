/*
 * Binds a data observer to an owner's lifecycle. The observer counts as active while the owner is
 * STARTED or later. It removes itself from the data once the owner reaches DESTROYED, and detach
 * unregisters it from the owner's lifecycle.
 */
package unnamed;

public final class LifecycleBoundObserver extends ObserverEntry implements StateChangeObserver {
    public final ObservableData data;
    public final StateOwner owner;

    public LifecycleBoundObserver(ObservableData data, StateOwner owner, DataObserver dataObserver) {
        super(data, dataObserver);
        this.data = data;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(StateOwner stateOwner, LifecycleEvent event) {
        LifecycleState state = this.owner.lifecycle().state;
        if (state == LifecycleState.DESTROYED) {
            // A destroyed owner removes the observer from the data, and setActive is not called.
            this.data.removeObserver(this.observer);
            return;
        }
        LifecycleState previousState = null;
        // Re-reads the owner's state after each setActive and repeats until two reads agree. A
        // state change made during setActive is therefore applied as well.
        while (previousState != state) {
            setActive(isActiveState());
            previousState = state;
            state = this.owner.lifecycle().state;
        }
    }

    @Override
    public final void detach() {
        this.owner.lifecycle().removeObserver(this);
    }

    @Override
    public final boolean isBoundTo(StateOwner stateOwner) {
        return this.owner == stateOwner;
    }

    @Override
    public final boolean isActiveState() {
        // Relies on enum order: STARTED and every later constant count as active.
        return this.owner.lifecycle().state.compareTo(LifecycleState.STARTED) >= 0;
    }
}
