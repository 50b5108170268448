// Stand-in for the User Messaging Platform's FormError (com.google.android.ump:user-messaging-platform), which no
// reachable registry serves: an error code with its message.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
