/*
 * Callback receiving either a username and password pair or an error message.
 */
package com.jaldavo.sdk.internal;

public interface CredentialsCallback {
    void onCredentialsRequestSuccess(String username, String password);

    void onCredentialsRequestFailed(String error);
}
