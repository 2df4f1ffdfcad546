package unnamed;

/**
 * The library kinds merged into ActionDispatcher: kotlin's AbstractCollection.toString element
 * (0), a position lookup (12), kotlinx.coroutines' Mutex unlock (13), a coroutine frame holder.
 */
public final class ActionDispatcherLib implements SuspendAction {
    public final byte kind;
    public final Object target;

    /**
     * Always uses kind 13; resumeDispatcher is not used.
     */
    public ActionDispatcherLib(Chain chain, ResumeDispatcher resumeDispatcher) {
        this.kind = 13;
        this.target = chain;
    }

    @Override // unnamed.SuspendAction
    public final Object invoke(Object obj) {
        Marker marker = Marker.INSTANCE;
        switch (this.kind) {
            case 0:
                // Prints the collection as a placeholder when it contains itself, so its string
                // form does not recurse.
                if (obj == ((CollectionBase) this.target)) {
                    return "(this Collection)";
                }
                return String.valueOf(obj);
            case 12:
                return ((PositionLookup) this.target).get((Integer) obj);
            case 13:
                ((Chain) this.target).complete(null);
                return marker;
            default:
                // Any kind not listed above stores the argument as the holder's frame.
                FrameHolder frameHolder = (FrameHolder) this.target;
                frameHolder.frame = (CoroutineFrame) obj;
                return marker;
        }
    }
}
