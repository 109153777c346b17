// Stand-in for the UMP SDK's FormError (com.google.android.ump, not served): why a form operation failed.
package com.google.android.ump;

public class FormError {

    /** Error codes, with the values that the SDK documents. */
    public static final class ErrorCode {
        public static final int INVALID_OPERATION = 3;

        private ErrorCode() {
        }
    }

    public final int errorCode;
    public final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
