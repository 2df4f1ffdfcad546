/*
 * Runs database work either on the current connection or under the coroutine context of the
 * database's scope. The blocking path checks the thread and the transaction state before it hands
 * a TransactionBlock to BlockingRunner. The suspending path reuses the connection directly only
 * inside an active suspending transaction, and otherwise switches context first.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

object DatabaseCoroutineUtils {

    var defaultFlag: Byte = 2

    suspend fun getTransactionContext(
        database: RoomDatabaseWrapper
    ): CoroutineContext {
        return if (database.isOpenInTransaction()) {
            val element = coroutineContext[TransactionElement]
            val scope = database.coroutineScope
            scope.coroutineContext
        } else {
            val scope = database.coroutineScope
            scope.coroutineContext
        }
    }

    fun performTransaction(
        database: RoomDatabaseWrapper,
        useWriter: Boolean,
        canReuseExisting: Boolean,
        block: TransactionCallback
    ): Any? {
        database.assertNotMainThread()

        // The call throws instead of running the block when a transaction is open but is not a
        // suspending one and transactionHolder still holds a value.
        if (database.isOpenInTransaction() &&
            !database.isInSuspendingTransaction()
        ) {
            val existing = database.transactionHolder.get()
            if (existing != null) {
                throw IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.")
            }
        }

        val descriptor = TransactionBlock(null, block, database, useWriter, canReuseExisting)
        return BlockingRunner.run(descriptor)
    }

    suspend fun executeSuspendingBlock(
        block: SuspendingBlock,
        database: RoomDatabaseWrapper,
        useWriter: Boolean
    ): Any? {
        // The connection is reused only when all three checks hold; otherwise the block is wrapped
        // in a ContextSwitchBlock and run under the context from getTransactionContext.
        if (database.isOpenInTransaction() && database.isConnectionActive() && database.isInSuspendingTransaction()) {
            return database.runWithConnection(useWriter, ConnectionBlock(block, null, database, useWriter))
        }
        val context = getTransactionContext(database)
        return withContext(context, ContextSwitchBlock(block, null, database, useWriter))
    }
}
