/*
 * Runs four different suspending bodies as one resumable state machine. invoke calls create to get
 * a fresh instance for the given completion, then starts it by calling invokeSuspend with xs2.a.
 * Before each call that may return COROUTINE_SUSPENDED, a body parks its locals in captured and
 * the saved* slots and sets resumeState. A later invokeSuspend with the resumed value then
 * restores those locals and continues after that call. Each slot means something different for
 * each kind. An unknown resumeState calls co.n with a message and returns null.
 */
package unnamed

import ads_mobile_sdk.BodyContent
import ads_mobile_sdk.HttpError
import ads_mobile_sdk.JobLaunchCoroutine
import ads_mobile_sdk.LatestJobLauncher
import ads_mobile_sdk.NetworkBridge
import ads_mobile_sdk.NetworkRequestBuilder
import ads_mobile_sdk.NetworkResponse
import ads_mobile_sdk.RequestFailure
import ads_mobile_sdk.RequestSuccess
import ads_mobile_sdk.SdkLog
import android.content.Context
import android.content.SharedPreferences
import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.Locale

/**
 * Several suspending blocks sharing one class; [kind] selects the block:
 * 0 runs shared-preference migrations, 1 replaces a running job under a mutex,
 * 2 performs a network request issued from JS, 3 opens a cache file for writing.
 */
class RequestCoroutine : ik2, os0<Any?, Any?, Any?> {
    /**
     * Marks which suspension point the running body last left from. 0 means it has not started
     * yet; the highest value is the state reached after the body's final call.
     */
    @JvmField var resumeState: Byte = 0
    /**
     * Resume slot whose contents depend on kind. It holds the migration iterator, the fn1 mutex,
     * the request id, or the cache key.
     */
    @JvmField var savedFirst: Any? = null
    /**
     * Resume slot. It holds the current migration, the LatestJobLauncher, the RequestSuccess, or
     * the target cache File, depending on kind.
     */
    @JvmField var savedSecond: Any? = null
    /**
     * Fixed at construction. create passes it on unchanged, so a copy always runs the same body.
     */
    @JvmField val kind: Byte
    /**
     * Input for kinds 0 and 1: create stores the value passed in here. While kind 0 runs, it
     * carries the cleanup list across suspensions. Kind 2 keeps the c81 request here, and kind 3
     * keeps the CacheFileManager.
     */
    @JvmField var captured: Any? = null
    /**
     * First constructor argument. It is read again by create, so it must stay set for the life of
     * the instance.
     */
    @JvmField val param: Any?
    @JvmField val param2: Any?
    @JvmField var savedThird: Any? = null

    /**
     * Builds a kind 2 instance. The request object goes into captured, and the bridge and engine
     * go into param and param2.
     */
    constructor(c: c81, bridge: NetworkBridge, engine: JsEngine, completion: rz<*>?) : super(2, completion) {
        kind = 2
        this.captured = c
        this.param = bridge
        this.param2 = engine
    }

    /**
     * Used by create for kinds 0 and 1. The caller chooses the kind, and captured starts as null
     * until create fills it.
     */
    constructor(first: Any?, second: Any?, completion: rz<*>?, continuationKind: Byte) : super(
        2,
        completion,
    ) {
        kind = continuationKind
        param = first
        param2 = second
    }

    /**
     * Builds a kind 3 instance. The entry is parked in savedThird, which kind 3 reads only at
     * state 0 and never overwrites.
     */
    constructor(
        entry: CacheEntry,
        resolver: CacheFileManager,
        context: Context,
        listener: CacheListener,
        completion: rz<*>?,
    ) : super(2, completion) {
        kind = 3
        this.savedThird = entry
        this.captured = resolver
        this.param = context
        this.param2 = listener
    }

    /**
     * Copies the stored arguments into a new instance bound to completion. Kinds 0 and 1 also keep
     * value as their captured input, and kind 1 casts it to q00 first. Kinds 2 and 3 ignore value.
     */
    override fun create(completion: rz<*>?, value: Any?): rz<*> = when (kind.toInt()) {
        0 -> RequestCoroutine(param as List<*>, param2 as ArrayList<*>, completion, 0)
            .also { it.captured = value }

        1 -> RequestCoroutine(
            param as LatestJobLauncher, param2 as os0<*, *, *>, completion, 1,
        ).also { it.captured = value as q00 }

        2 -> RequestCoroutine(captured as c81, param as NetworkBridge, param2 as JsEngine, completion)
        else -> RequestCoroutine(
            savedThird as CacheEntry, captured as CacheFileManager, param as Context, param2 as CacheListener, completion,
        )
    }

    /**
     * Kind 0 passes value through unchanged. Every other kind casts it to q00 first, so a value of
     * another type throws a ClassCastException even for kinds 2 and 3, whose create ignores it.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = xs2.a
        return when (kind.toInt()) {
            0 -> (create(completion as rz<*>, value) as RequestCoroutine).invokeSuspend(unit)
            else -> {
                val scope = value as q00
                (create(completion as rz<*>, scope) as RequestCoroutine).invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = xs2.a
        val suspended = r00.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            // Threads one value through a list of de2 entries. Each entry's a(current) decides
            // whether to apply it, and its b(...) returns the replacement value. The result is the
            // value after the last entry. An empty list returns the captured input unchanged.
            // Example: with entries A (a returns false) and B (a returns true), only B.b changes
            // the value, and cleanups gains one CleanupCoroutine.
            0 -> {
                var cleanups: MutableList<Any?>
                var migrations: Iterator<*>
                var current: Any?
                var migration: de2<Any?>? = null
                var shouldMigrate: Any? = null
                when (resumeState.toInt()) {
                    // Fresh start. current is the value create stored, and cleanups is the
                    // caller's list, filled in place.
                    0 -> {
                        gs3.b(result)
                        current = captured
                        val all = param as List<*>
                        cleanups = param2 as ArrayList<Any?>
                        migrations = all.iterator()
                    }

                    // Resumed after migration.a suspended. result is its Boolean verdict, so the
                    // loop skips calling a again because migration is still set.
                    1 -> {
                        current = savedThird
                        migration = savedSecond as de2<Any?>
                        migrations = savedFirst as Iterator<*>
                        cleanups = captured as MutableList<Any?>
                        gs3.b(result)
                        shouldMigrate = result
                    }

                    // Resumed after migration.b suspended. result is the new current value.
                    // migration stays null, so the loop moves to the next entry.
                    2 -> {
                        migrations = savedFirst as Iterator<*>
                        cleanups = captured as MutableList<Any?>
                        gs3.b(result)
                        current = result
                    }

                    else -> {
                        co.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    if (migration == null) {
                        if (!migrations.hasNext()) {
                            return current
                        }
                        migration = migrations.next() as de2<Any?>
                        // Parks every local before calling a, because state 1 must restore the
                        // iterator, cleanups, the entry and current.
                        captured = cleanups
                        savedFirst = migrations
                        savedSecond = migration
                        savedThird = current
                        resumeState = 1
                        shouldMigrate = migration.a(current, this)
                        if (shouldMigrate === suspended) {
                            return suspended
                        }
                    }
                    // A non-Boolean result from a throws a ClassCastException here.
                    if (shouldMigrate as Boolean) {
                        // Remember the migration so it can be cleaned up once all have run.
                        cleanups.add(CleanupCoroutine(migration, null, 0))
                        // Only the iterator and cleanups survive this suspension. State 2 takes
                        // current from result and no longer needs the entry, so savedSecond and
                        // savedThird are cleared.
                        captured = cleanups
                        savedFirst = migrations
                        savedSecond = null
                        savedThird = null
                        resumeState = 2
                        // The entry's e.value must be a SharedPreferences. It is wrapped with
                        // migration.f in he2 before being handed to b along with the current
                        // value.
                        val store = migration.e.value as SharedPreferences
                        current = migration.b.invoke(he2(store, migration.f), current, this)
                        if (current === suspended) {
                            return suspended
                        }
                    }
                    // Clearing the entry makes the next loop pass fetch the following one, or
                    // return when the iterator is exhausted.
                    migration = null
                }
            }

            // Runs the block passed in as param2 as the launcher's only job. The mutex calls
            // bracket the swap, and the previous f.job is awaited before the new one replaces it.
            // The body then waits for the new job, and returns unit only after that job finishes.
            1 -> {
                val state = resumeState.toInt()
                val scope: q00
                val f: LatestJobLauncher
                val mutex: fn1
                val block: os0<*, *, *>
                when (state) {
                    // Parks scope, mutex, launcher and block first, because mutex.c may suspend
                    // and state 1 resumes here.
                    0 -> {
                        gs3.b(result)
                        scope = captured as q00
                        f = param as LatestJobLauncher
                        mutex = f.mutex
                        block = param2 as os0<*, *, *>
                        captured = scope
                        savedFirst = mutex
                        savedSecond = f
                        savedThird = block
                        resumeState = 1
                        if (mutex.c(this) === suspended) {
                            return suspended
                        }
                    }

                    // State 1 resumes after mutex.c, and state 2 after the previous job's j. In
                    // state 2, a failure carried in result calls mutex.e(null) before it is
                    // rethrown.
                    1, 2 -> {
                        block = savedThird as os0<*, *, *>
                        f = savedSecond as LatestJobLauncher
                        mutex = savedFirst as fn1
                        scope = captured as q00
                        if (state == 1) {
                            gs3.b(result)
                        } else {
                            try {
                                gs3.b(result)
                            } catch (e: Throwable) {
                                mutex.e(null)
                                throw e
                            }
                        }
                    }

                    // Resumed after the launched job's j. Nothing is left to do.
                    3 -> {
                        gs3.b(result)
                        return unit
                    }

                    else -> {
                        co.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Cancel and wait for the previous job before starting a new one.
                if (state != 2) {
                    try {
                        // With no earlier job, the body skips straight to launching.
                        val previous = f.job
                        if (previous != null) {
                            captured = scope
                            savedFirst = mutex
                            savedSecond = f
                            savedThird = block
                            resumeState = 2
                            previous.b(null)
                            if (previous.j(this) === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        mutex.e(null)
                        throw e
                    }
                }
                // Each failure path between here and mutex.e(null) also calls mutex.e(null) before
                // rethrowing.
                val launched: z61 = try {
                    val job = vc4.d(scope, null, t00.UNDISPATCHED, JobLaunchCoroutine(f, block, null, 0), 1)
                    // Stored so that the next run of this body finds this job as the previous one.
                    f.job = job
                    job
                } catch (e: Throwable) {
                    mutex.e(null)
                    throw e
                }
                // Called before waiting on the new job, so the wait below happens after the
                // mutex.e call.
                mutex.e(null)
                // State 3 needs no saved locals, so the slots are cleared.
                captured = null
                savedFirst = null
                savedSecond = null
                savedThird = null
                resumeState = 3
                if ((launched as h71).j(this) === suspended) {
                    return suspended
                }
                return unit
            }

            // Reads a request description from the c81 object, sends it through the bridge's
            // client, and builds a c81 reply. The reply is passed to
            // globalThis.__handleNetworkResponse in the JS engine. Any throwable along the way is
            // turned into NetworkBridge.errorResponse for the same id.
            2 -> {
                val engine = param2 as JsEngine
                val bridge = param as NetworkBridge
                val c = captured as c81
                val state = resumeState.toInt()
                // Starts empty, so an error reply built before the id is read carries an empty id.
                var requestId = ""
                var requestResult: Any? = null
                var loadedBody: Any? = null
                var success: RequestSuccess? = null
                lateinit var response: c81
                when (state) {
                    0 -> gs3.b(result)
                    1 -> requestId = savedFirst as String
                    2 -> {
                        response = savedThird as c81
                        success = savedSecond as RequestSuccess
                        requestId = savedFirst as String
                    }

                    else -> {
                        co.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Collects a throwable from building, sending or converting. Once set, it switches
                // delivery to the error reply.
                var failure: Throwable? = null
                try {
                    if (state == 0) {
                        requestId = c.x("id").q()

                        val method = c.x("method").q()
                        val url = c.x("url").q()
                        // A missing or b81 entry falls back to "{}" for headers and to "" for the
                        // body.
                        val headersJson = c.x("headersJson").let { it?.takeUnless { e -> e is b81 } }
                            ?.q() ?: "{}"
                        val bodyJson = c.x("body").let { it?.takeUnless { e -> e is b81 } }
                            ?.q() ?: ""

                        // Each parsed header value is cast to v71. A value of another type throws
                        // a ClassCastException and goes down the failure path.
                        val parsedHeaders =
                            ((bridge.json as px0).b(headersJson, zr2<c81>(c81::class.java)) as c81).a
                                .mapValues { (_, value) -> (value as v71).q() }
                        // Example: method "post" with an empty body becomes POST, so it gets an
                        // empty array. GET with an empty body gets null.
                        val bodyBytes = if (bodyJson.isNotEmpty()) {
                            bodyJson.toByteArray(zs.a)
                        } else if (method.uppercase(Locale.ROOT) in setOf("POST", "PUT", "PATCH")) {
                            byteArrayOf()
                        } else {
                            null
                        }

                        val req = NetworkRequestBuilder().apply {
                            this.url = URL(url)
                            setMethod(method.uppercase(Locale.ROOT), bodyBytes)
                            this.headers.apply {
                                // Clears the builder's headers first, so the request carries only
                                // the headers parsed from headersJson.
                                clear()
                                for ((key, value) in parsedHeaders) {
                                    put(key, value)
                                }
                            }
                        }.build()

                        val client = bridge.client as NetworkClient
                        // The request id is parked before execute, because state 1 resumes without
                        // the parsed request data.
                        savedFirst = requestId
                        resumeState = 1
                        requestResult = NetworkClient.execute(client, req, null, this, 30)
                        if (requestResult === suspended) {
                            return suspended
                        }
                    } else {
                        // On resume, result is the request outcome in state 1 and the loaded body
                        // in state 2.
                        gs3.b(result)
                        if (state == 1) {
                            requestResult = result
                        } else {
                            loadedBody = result
                        }
                    }

                    // State 2 already restored success and response, so the outcome is not
                    // classified again.
                    if (state != 2) {
                        when (val outcome = requestResult as RequestResult) {
                            is RequestSuccess -> success = outcome
                            is HttpError -> {
                                // An HTTP error is still answered normally, with its status code
                                // and text, an empty body and no headers.
                                response = c81()
                                response.u("requestId", requestId)
                                response.t("statusCode", outcome.statusCode)
                                response.u("statusText", outcome.statusText ?: "")
                                response.u("body", "")
                                response.r("headers", c81())
                            }

                            is RequestFailure -> response = NetworkBridge.errorResponse(bridge, requestId)
                            else -> throw mw(4)
                        }
                    }

                    val ok = success
                    if (ok != null) {
                        val httpResponse = ok.response as NetworkResponse
                        var bodyText: String? = ""
                        // State 2 already built the response before suspending, so it goes
                        // straight to filling in the body.
                        var awaitedBody = state == 2
                        if (!awaitedBody) {
                            response = c81()
                            response.u("requestId", requestId)
                            response.t("statusCode", httpResponse.code)
                            var statusText = httpResponse.message
                            // A null message becomes "OK" for code 200 and "" for any other code.
                            if (statusText == null) {
                                statusText = if (httpResponse.code == 200) "OK" else ""
                            }
                            response.u("statusText", statusText)
                            val body = httpResponse.body
                            if (body != null) {
                                bodyText = BodyContent.asText(body)
                            } else {
                                // The body is not loaded yet; read it before answering.
                                val source = httpResponse.bodySource
                                if (source != null) {
                                    // The id, success and partly built response are parked,
                                    // because source.read may suspend and state 2 resumes here.
                                    savedFirst = requestId
                                    savedSecond = ok
                                    savedThird = response
                                    resumeState = 2
                                    loadedBody = source.read(this)
                                    if (loadedBody === suspended) {
                                        return suspended
                                    }
                                    awaitedBody = true
                                }
                            }
                        }
                        if (awaitedBody) {
                            // A null loaded body leaves bodyText as "". With neither a body nor a
                            // source, the reply body is also "".
                            val loaded = loadedBody as BodyContent?
                            if (loaded != null) {
                                bodyText = BodyContent.asText(loaded)
                            }
                        }
                        response.u("body", bodyText)
                        val headers = c81()
                        // Each header key and value is cast to String. A value of another type
                        // throws and leads to an error reply.
                        for ((key, value) in httpResponse.headers) {
                            headers.u(key as String, value as String)
                        }
                        response.r("headers", headers)
                    }
                } catch (e: Throwable) {
                    failure = e
                }

                if (failure == null) {
                    try {
                        // The reply's string form is inserted directly into the evaluated script.
                        engine.evaluate("globalThis.__handleNetworkResponse($response);")
                    } catch (e: Throwable) {
                        // A failed delivery is only logged as a warning. The error reply is sent
                        // only if logging itself throws.
                        try {
                            SdkLog.warning("Failed to deliver network response: ${e.message}", null)
                        } catch (e2: Throwable) {
                            failure = e2
                        }
                    }
                }
                if (failure != null) {
                    SdkLog.error("Error processing network request from JS", failure)
                    val error = NetworkBridge.errorResponse(bridge, requestId)
                    try {
                        // If delivering the error also fails, the body logs it and still returns
                        // unit.
                        engine.evaluate("globalThis.__handleNetworkResponse($error);")
                    } catch (e2: Throwable) {
                        SdkLog.warning("Failed to deliver network error to JS: ${e2.message}", null)
                    }
                }
                return unit
            }

            else -> {
                // Opens the file for a cache entry, write-only and created if absent, and returns
                // the ParcelFileDescriptor. The file is named entry.fileName, inside
                // resolver.cacheDir(context). resolver.prepare runs first. If opening fails, the
                // error is logged, a CacheTaskCoroutine for the key runs on the resolver's
                // dispatcher, and the body returns null.
                val context = param as Context
                val resolver = captured as CacheFileManager
                val file: File
                val key: String?
                when (resumeState.toInt()) {
                    0 -> {
                        gs3.b(result)
                        val entry = savedThird as CacheEntry
                        val entryKey = entry.key
                        val fileName = entry.fileName
                        // The target path is fixed before prepare and parked in savedSecond, so it
                        // is the same on resume.
                        file = File(resolver.cacheDir(context), fileName)
                        val listener = param2 as CacheListener
                        key = entryKey
                        val prepare = PrepareCacheCoroutine(key, resolver, context, entry, listener, null)
                        savedFirst = key
                        savedSecond = file
                        resumeState = 1
                        if (resolver.prepare(context, prepare, this) === suspended) {
                            return suspended
                        }
                    }

                    // Resumed after resolver.prepare, with the key and file restored. The prepare
                    // result itself is not used.
                    1 -> {
                        file = savedSecond as File
                        key = savedFirst as String?
                        gs3.b(result)
                    }

                    else -> {
                        // Resumed after the failure task. Its result must be a Boolean and is then
                        // discarded.
                        gs3.b(result)
                        result as Boolean
                        return null
                    }
                }

                try {
                    // Without MODE_TRUNCATE, an existing file keeps its old bytes beyond whatever
                    // is written.
                    return ParcelFileDescriptor.open(
                        file,
                        (ParcelFileDescriptor.MODE_WRITE_ONLY
                            or ParcelFileDescriptor.MODE_CREATE),
                    )
                } catch (e: IOException) {
                    Log.e("CacheFileManager", "Failed to open cache for writing", e)
                    // The key and file are no longer needed, so the slots are cleared before
                    // possibly suspending in state 2.
                    savedFirst = null
                    savedSecond = null
                    resumeState = 2
                    val handled = vc4.e(
                        (resolver.dispatchers as DispatcherHolder).dispatcher,
                        CacheTaskCoroutine(resolver, context, key, null, 8),
                        this,
                    )
                    if (handled === suspended) {
                        return suspended
                    }
                    // The task's Boolean result is only cast, and null is returned either way.
                    handled as Boolean
                }
                return null
            }
        }
    }
}
