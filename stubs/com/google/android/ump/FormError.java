// Stand-in for the consent SDK's (UMP) FormError: no network work; the stand-in never reports one.
package com.google.android.ump;

public class FormError {
    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
