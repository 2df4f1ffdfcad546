/*
 * Runnable that hands one fixed form error to a DispatchTarget, with the error code and message
 * chosen by the kind byte given at construction.
 */
package unnamed;

public final class ErrorReportingRunnable implements Runnable {
    public final byte kind;
    public final DispatchTarget callback;

    public ErrorReportingRunnable(DispatchTarget onConsentInfoUpdateFailureListener, byte b) {
        this.kind = b;
        this.callback = onConsentInfoUpdateFailureListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        DispatchTarget onConsentInfoUpdateFailureListener = this.callback;
        switch (b) {
            // Only kind 0 reports code 1. Kinds 1 and 2 report code 3, each with its own message.
            case 0:
                onConsentInfoUpdateFailureListener.handleResult(new FormErrorBuilder(1, "No consentInformation.").build());
                return;
            case 1:
                onConsentInfoUpdateFailureListener.handleResult(new FormErrorBuilder(3, "No valid response received yet.").build());
                return;
            case 2:
                onConsentInfoUpdateFailureListener.handleResult(new FormErrorBuilder(3, "Privacy options form is not required.").build());
                return;
            // Any other kind lands here, negative bytes included, and also reports code 3.
            default:
                onConsentInfoUpdateFailureListener.handleResult(new FormErrorBuilder(3, "Privacy options form is being loading. Please try again later.").build());
                return;
        }
    }
}
