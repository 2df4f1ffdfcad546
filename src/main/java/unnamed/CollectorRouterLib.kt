package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The androidx.datastore collectors merged into CollectorRouter (kind 2: data-flow mapping, other:
 * update collector).
 */
class CollectorRouterLib(
    @JvmField val target: Any?,
    @JvmField val kind: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // 0 and 1 refresh an activity's AI menu, 2 forwards store data downstream, and any other
        // kind rereads the store.
        when (kind.toInt()) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val downstream = target as FlowCollector<Any?>
                // Only StoreData reaches downstream; a read error is rethrown into the collecting
                // coroutine.
                when (val result = value as StoreState) {
                    is StoreReadError -> {
                        throw result.error
                    }

                    is StoreData -> downstream.emit(result.value)

                    is StoreUninitialized,
                    is StoreFinal -> {
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                }
                return
            }
            else -> {
                val store = target as ManagedStore
                // Skipped while uninitialized; otherwise the store is read again with true.
                if (store.stateHolder.currentState() !is StoreUninitialized) {
                    store.readState(true)
                }
                return
            }
        }
    }
}
