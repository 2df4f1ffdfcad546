// Stand-in for the User Messaging Platform (consent) SDK's error, which is not served.
package com.google.android.ump;

public final class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
