/*
 * Declares a Binder interface for the JavaScript sandbox isolate, whose descriptor is built by
 * turning '$' into '.'.
 */
package unnamed;

import android.os.IInterface;

/**
 * Javascript Sandbox isolate interface.
 */
public interface JsSandboxIsolateInterface extends IInterface {
    public static final java.lang.String DESCRIPTOR = "org$chromium$android_webview$js_sandbox$common$IJsSandboxIsolate".replace('$','.');
}
