/*
 * Carries the failure message given to the onAdFailed callbacks; the message is stored as given
 * and may be null.
 */
package com.jaldavo.sdk.api.utils;

public class JaldavoError {

    private String message;

    public JaldavoError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
