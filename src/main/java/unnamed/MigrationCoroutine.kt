/*
 * Private helpers: one removes migrated keys from a preferences store and deletes the store once
 * empty; the others await one suspend call and return its result.
 */
package unnamed

import ads_mobile_sdk.d4
import ads_mobile_sdk.j10

private fun migrateKeys(de: MigrationState) {
    val editor = de.prefs.value!!.edit()
    val remaining = de.keys
    // With no key set, every entry is cleared instead of removing keys one by one.
    if (remaining == null) {
        editor.clear()
    } else {
        for (key in remaining) {
            editor.remove(key)
        }
    }
    // On a failed commit the store file is kept and the key set is left unchanged.
    if (!editor.commit()) {
        ErrorLog2.fail("Unable to delete migrated keys from SharedPreferences.")
        return
    }
    // The file is deleted only when no entries at all remain after the commit.
    if (de.prefs.value!!.all.isEmpty()) {
        PrefsCleaner.deleteSharedPreferences(de.context, de.fileName)
    }
    remaining?.clear()
}

private suspend fun runAction(action: SuspendAction2): Any? {
    return action()
}

private suspend fun runRequestHandler(d: d4): Any? {
    return d.l.C()
}

private suspend fun runChainedRequest(h: ChainedRequestHandler): Any? {
    return h.handle()
}

private suspend fun runDataTask(j: j10): Any? {
    return CoroutineHelper.runInContext(j.c, DataTask(j, true, null, null))
}
