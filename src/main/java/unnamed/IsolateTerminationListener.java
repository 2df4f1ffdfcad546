/*
 * Handles a JavaScript isolate's termination: it logs a message naming the reason, reports it to
 * the engine's f as an IsolateError under an onIsolateTerminated label, then calls the engine's
 * a() with the held callback and a flag.
 */
package unnamed;

import ads_mobile_sdk.SandboxJavascriptEngine;

public final class IsolateTerminationListener implements ResultConsumer {
    public final SandboxJavascriptEngine engine;
    public final IsolateHandle callback;

    public IsolateTerminationListener(SandboxJavascriptEngine sandboxJavascriptEngine, IsolateHandle isolateHandle) {
        this.engine = sandboxJavascriptEngine;
        this.callback = isolateHandle;
    }

    @Override
    public final void accept(Object obj) {
        IsolateTerminationReason isolateTerminationReason = (IsolateTerminationReason) obj;
        String str = "JavaScriptIsolate terminated: " + isolateTerminationReason;
        boolean z = false;
        ads_mobile_sdk.f11.c(str, null);
        SandboxJavascriptEngine sandboxJavascriptEngine = this.engine;
        sandboxJavascriptEngine.f.a("SandboxJavascriptEngine.onIsolateTerminated", new IsolateError(str, null));
        int i = isolateTerminationReason.status;
        // Only status 2 or 3 sets the flag true; every other status passes false.
        if (i == 2 || i == 3) {
            z = true;
        }
        sandboxJavascriptEngine.a(this.callback, z);
    }
}
